// Stand-in for the framework's settings of database contexts, kept in a jtrip.xml file.
package zt.verip.sql.config;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import zt.verip.commons.util.SimpleNode;
import zt.verip.commons.util.XML;

public class TripConfig {

	private final Map<String, DBContextConfig> contexts = new LinkedHashMap<String, DBContextConfig>();

	/**
	 * Reads the file's &lt;context name driver url user password/&gt; elements.
	 */
	public TripConfig(String fileName) {
		try {
			NodeList ns = XML.transformXmlToDom(fileName).getElementsByTagName("context");
			for (int i = 0; i < ns.getLength(); i++) {
				Element e = (Element) ns.item(i);
				DBContextConfig db = new DBContextConfig();
				db.setName(e.getAttribute("name"));
				db.setDriver(e.getAttribute("driver"));
				db.setUrl(e.getAttribute("url"));
				db.setUser(e.getAttribute("user"));
				db.setPassword(e.getAttribute("password"));
				contexts.put(db.getName(), db);
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + fileName, e);
		}
	}

	public synchronized List<DBContextConfig> getContexts() {
		return new ArrayList<DBContextConfig>(contexts.values());
	}

	public synchronized DBContextConfig getContext(String name) {
		DBContextConfig db = contexts.get(name);
		if (db == null) {
			throw new IllegalArgumentException("no context " + name);
		}
		return db;
	}

	public synchronized void addDBContext(DBContextConfig db) {
		if (db.getName() == null || "".equals(db.getName()) || contexts.containsKey(db.getName())) {
			throw new IllegalArgumentException("no name, or a context of that name already");
		}
		contexts.put(db.getName(), db);
	}

	public synchronized void updateContext(DBContextConfig db) {
		getContext(db.getName());
		contexts.put(db.getName(), db);
	}

	public synchronized void removeContext(String name) {
		getContext(name);
		contexts.remove(name);
	}

	public synchronized void saveDbContext(String fileName) throws Exception {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fileName), "utf-8")) {
			w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<jtrip>\r\n");
			for (DBContextConfig db : contexts.values()) {
				w.write("	<context name=\"" + attr(db.getName()) + "\" driver=\"" + attr(db.getDriver()) + "\" url=\""
						+ attr(db.getUrl()) + "\" user=\"" + attr(db.getUser()) + "\" password=\""
						+ attr(db.getPassword()) + "\"/>\r\n");
			}
			w.write("</jtrip>\r\n");
		}
	}

	private static String attr(String s) {
		return s == null ? "" : SimpleNode.escape(s);
	}
}
