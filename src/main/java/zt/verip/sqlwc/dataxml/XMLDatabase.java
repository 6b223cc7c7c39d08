/*
 * Holds one database element taken from a DOM node, with its name attribute and one XMLTable for
 * each node that selectNodes("table") returns. The node constructor parses right away, so the
 * table list and everything under it are built before the constructor returns.
 */
package zt.verip.sqlwc.dataxml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

import zt.verip.commons.util.SimpleNode;

/**
 * Database的节点
 * 
 */
public final class XMLDatabase extends SimpleNode {

	private static final long serialVersionUID = -61349178855801630L;
	
	/**
	 * 数据库的名称
	 */
	String name;
	
	public XMLDatabase(){
		
	}
	
	/**
	 * Runs parse right after the superclass constructor, so the database name and tables are ready
	 * as soon as the object exists; the no-argument constructor leaves the name null and the table
	 * list empty until the setters fill them.
	 */
	public XMLDatabase(Node n){		
		super(n);
		parse();
	}
	
	/**
	 * 属于此数据库的表
	 */
	List<XMLTable> tables = new ArrayList<XMLTable>();

	@Override
	protected void parse() {
		if (node == null) 
			return;
		
		this.name = this.getAttribute("name");				
		
		Node[] tns = this.selectNodes("table");
		// A null result leaves the list empty but keeps the name already read.
		if (tns == null) 
			return;
		
		for (Node n : tns) 
			this.tables.add(new XMLTable(n));
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<XMLTable> getTables() {
		return tables;
	}

	public void setTables(List<XMLTable> tables) {
		this.tables = tables;
	}
	
	
	

}
