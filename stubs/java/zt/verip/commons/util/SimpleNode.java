// Stand-in for the framework's zt.verip.commons.util.SimpleNode: the base of objects read from a DOM element.
package zt.verip.commons.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SimpleNode {

	protected Node node;

	public SimpleNode() {
	}

	public SimpleNode(Node node) {
		this.node = node;
	}

	protected abstract void parse();

	/**
	 * The attribute's value, null when it is absent.
	 */
	public String getAttribute(String name) {
		Element e = (Element) node;
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	/**
	 * The child elements of that name.
	 */
	public Node[] selectNodes(String name) {
		List<Node> ns = new ArrayList<Node>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name)) {
				ns.add(n);
			}
		}
		return ns.toArray(new Node[0]);
	}

	public Node selectSingleNode(String name) {
		Node[] ns = selectNodes(name);
		return ns.length == 0 ? null : ns[0];
	}

	public static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Drops the characters that XML 1.0 cannot hold.
	 */
	public static String xmlFade(String s) {
		return s.replaceAll("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]", "");
	}
}
