/*
 * Holds one field of a table header, parsed from a field element as soon as it is built; a null
 * node leaves name null, type 0 and allownull false.
 */
package zt.verip.sqlwc.dataxml;

import org.w3c.dom.Node;

import zt.verip.commons.util.SimpleNode;

/**
 * 表的一个字段: the &lt;field type name allownull .../&gt; of a header
 * 
 */
public final class XMLField extends SimpleNode {

	private static final long serialVersionUID = 3169804510347316271L;

	String name;

	/**
	 * java.sql.Types
	 */
	int type;

	boolean allownull;

	public XMLField(Node n) {
		super(n);
		this.parse();
	}

	@Override
	protected void parse() {
		if (this.node == null)
			return;

		this.name = this.getAttribute("name");
		// A missing or non-numeric type attribute throws NumberFormatException out of the
		// constructor.
		this.type = Integer.parseInt(this.getAttribute("type"));
		this.allownull = "true".equals(this.getAttribute("allownull"));
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public boolean isAllownull() {
		return allownull;
	}
}
