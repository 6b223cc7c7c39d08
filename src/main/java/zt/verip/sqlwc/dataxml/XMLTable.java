/*
 * Represents one table element: its name attribute, an XMLHeader built from the single header node
 * with a back reference to this table, and one XMLRow for each row node. Callers use the header to
 * get the INSERT text and to bind each row's values.
 */
package zt.verip.sqlwc.dataxml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

import zt.verip.commons.util.SimpleNode;

/**
 * 出现数据库表的一个节点
 * 
 * 
 */
public final class XMLTable extends SimpleNode {

	private static final long serialVersionUID = -5918502437859826908L;

	/**
	 * 表的名字
	 */
	String name;

	/**
	 * 表的字段
	 */
	XMLHeader header = null;

	/**
	 * 表的数据域
	 */
	List<XMLRow> rows = new ArrayList<XMLRow>();
	
	public XMLTable(){
		
	}
	

	public XMLTable(Node n) {
		super(n);
		this.parse();
	}

	@Override
	protected void parse() {
		if(this.node == null) return;
		
		this.name = this.getAttribute("name");
		// Passing this lets the header read the table name when getInsertSQL runs, so the name is
		// looked up at call time rather than copied here.
		this.header = new XMLHeader(this.selectSingleNode("header"), this);
		Node[] tns = this.selectNodes("row");
		
		// A null result leaves the row list empty while the name and header stay set.
		if(tns == null) return;
		
		for(Node n : tns)
			this.rows.add(new XMLRow(n));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public XMLHeader getHeader() {
		return header;
	}

	public void setHeader(XMLHeader header) {
		this.header = header;
	}

	public List<XMLRow> getRows() {
		return rows;
	}

	public void setRows(List<XMLRow> rows) {
		this.rows = rows;
	}
	
	
}
