/*
 * Holds a table's ordered list of XMLField columns read from a header node and turns it into a
 * parameterised INSERT statement. The field order is the contract that XMLRow.setValues uses to
 * pair row columns with statement parameters by index.
 */
package zt.verip.sqlwc.dataxml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

import zt.verip.commons.util.SimpleNode;

public final class XMLHeader extends SimpleNode {

	private static final long serialVersionUID = 7451074101829334482L;
	
	List<XMLField> fields = new ArrayList<XMLField>();
	XMLTable table;
	
	public XMLHeader(){
		
	}
	
	/**
	 * The table reference is kept only so getInsertSQL can read the table name.
	 */
	public XMLHeader(Node n, XMLTable t) {
		super(n);
		this.table = t;
		this.parse();
	}


	/**
	 * Builds matching column and placeholder lists in one pass; for example, fields id and name in
	 * table t give "INSERT INTO t(id,name) values(?,?)", and no fields give "INSERT INTO t()
	 * values()".
	 */
	public String getInsertSQL(){
		String fs = "";
		String ask = "";
		for(int i = 0; i < this.fields.size() ; i++){
			XMLField f = this.fields.get(i);
			if(i == 0){
				fs = f.getName();
				ask = "?";
			}
			else{
				fs += "," + f.getName();
				ask += ",?";
			}
		}
		
		return "INSERT INTO " + this.table.getName() + "(" + fs  + ") values(" + ask + ")";
	}
	

	@Override
	protected void parse() {
		if(this.node == null) return;
		Node[] ns = this.selectNodes("field");
		if(ns == null) return;
		
		for(Node n : ns)
			this.fields.add(new XMLField(n));
	}

	public List<XMLField> getFields() {
		return fields;
	}

	public void setFields(List<XMLField> fields) {
		this.fields = fields;
	}
	
	

	
	

}
