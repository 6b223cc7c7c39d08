/*
 * Holds one value of a data row, parsed from a col element as soon as it is built; a null node
 * leaves the defaults false and null.
 */
package zt.verip.sqlwc.dataxml;

import org.w3c.dom.Node;

import zt.verip.commons.util.SimpleNode;

/**
 * 一行的一个值: the &lt;col name&gt;value&lt;/col&gt; of a row, or &lt;col null="true" name/&gt;
 * 
 */
public final class XMLCol extends SimpleNode {

	private static final long serialVersionUID = -2405118520563391757L;

	boolean nullValue;

	String stringValue;

	public XMLCol(Node n) {
		super(n);
		this.parse();
	}

	@Override
	protected void parse() {
		if (this.node == null)
			return;

		// Only the exact text true sets the flag.
		this.nullValue = "true".equals(this.getAttribute("null"));
		this.stringValue = this.node.getTextContent();
	}

	public boolean isNullValue() {
		return nullValue;
	}

	public String getStringValue() {
		return stringValue;
	}
}
