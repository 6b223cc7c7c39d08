// Stand-in for the framework's zt.verip.sql.finder.DBFinderFactory: keeps the SQL finder files by name.
package zt.verip.sql.finder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;

import zt.verip.commons.util.XML;

public final class DBFinderFactory {

	private static final DBFinderFactory INSTANCE = new DBFinderFactory();

	private final Map<String, Document> finders = new ConcurrentHashMap<String, Document>();

	public static DBFinderFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads each .xml file of the folder, kept under its file name.
	 */
	public void loadFromDir(File dir) throws Exception {
		for (File f : dir.listFiles((d, name) -> name.endsWith(".xml"))) {
			finders.put(f.getName(), XML.transformXmlToDom(f.getPath()));
		}
	}

	public Document getFinder(String name) {
		return finders.get(name);
	}
}
