// Stand-in for the framework's zt.verip.commons.util.XML: reads an XML file into a DOM.
package zt.verip.commons.util;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public final class XML {

	public static Document transformXmlToDom(String fileName) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
	}
}
