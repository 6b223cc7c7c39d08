/*
 * Holds one data row as XMLCol values read from col nodes and binds them to a PreparedStatement
 * prepared from XMLHeader.getInsertSQL. Each column is paired with the header field at the same
 * position, and that field's java.sql.Types code picks the setter and the text conversion.
 */
package zt.verip.sqlwc.dataxml;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Node;

import zt.verip.commons.util.DateTimeUtil;
import zt.verip.commons.util.SimpleNode;

public final class XMLRow extends SimpleNode {

	
	private static final long serialVersionUID = 2032193708968725536L;
	
	List<XMLCol> cols = new ArrayList<XMLCol>();
	
	
	public XMLRow(){
		
	}
	
	public XMLRow(Node n){
		super(n);
		this.parse();
	}
	
	/**
	 * Does nothing unless the row has exactly as many columns as the header has fields; otherwise
	 * it clears old parameters and binds field i to 1-based parameter i+1.
	 */
	public void setValues(PreparedStatement ps, XMLHeader hd) throws Exception{
		if(hd.getFields().size() != this.cols.size()) return;
		
		ps.clearParameters();
		for(int i = 0; i < hd.getFields().size() ; i++){
			XMLCol col = this.cols.get(i);
			XMLField f = hd.getFields().get(i);
			
			if(col.isNullValue() || col.getStringValue() == null){
				if(f.isAllownull())
					ps.setNull(i + 1, f.getType());
				else{
					switch(f.getType()){
						case Types.BIT:
						case Types.TINYINT:
						case Types.INTEGER:
						case Types.SMALLINT:
							ps.setInt(i + 1, 0);
							break;
						case Types.BIGINT:
							ps.setLong(i + 1, 0L);
							break;
						case Types.DECIMAL:
						case Types.NUMERIC:
							ps.setBigDecimal(i + 1, new BigDecimal(0));
							break;
						case Types.FLOAT:
						case Types.DOUBLE:
							ps.setDouble(i + 1, 0);
							break;
						case Types.DATE:
							Date md = new Date();
							ps.setDate(i + 1, new java.sql.Date(md.getTime()));
							break;
						case Types.TIME:
							Date mdt = new Date();
							ps.setTime(i + 1, new Time(mdt.getTime()));
							break;
						case Types.TIMESTAMP:
							Date mdts = new Date();
							ps.setTimestamp(i + 1, new Timestamp(mdts.getTime()));
							break;
						default:
							ps.setString(i + 1, "");
					}
					
					
				}
			}
			else{
				// Conversion errors propagate out of the method; for example, "12a" in an INTEGER
				// field throws NumberFormatException, leaving earlier parameters of this row
				// already bound.
				switch(f.getType()){
				case Types.BIT:
				case Types.TINYINT:
				case Types.INTEGER:
				case Types.SMALLINT:
					ps.setInt(i + 1, Integer.parseInt(col.getStringValue()));					
					break;
				case Types.BIGINT:
					ps.setLong(i + 1, Long.parseLong(col.getStringValue()));
					break;
				case Types.DECIMAL:
				case Types.NUMERIC:
					ps.setBigDecimal(i + 1, new BigDecimal(col.getStringValue()));
					break;
				case Types.FLOAT:
				case Types.DOUBLE:
					ps.setDouble(i + 1, Double.parseDouble(col.getStringValue()));
					break;
					
				case Types.DATE:
					// DATE, TIME and TIMESTAMP all parse through DateTimeUtil.string2Date and keep
					// only its milliseconds.
					Date md = DateTimeUtil.string2Date(col.getStringValue());
					ps.setDate(i + 1, new java.sql.Date(md.getTime()));
					break;
				case Types.TIME:
					Date mdt = DateTimeUtil.string2Date(col.getStringValue());
					ps.setTime(i + 1, new Time(mdt.getTime()));
					break;
				case Types.TIMESTAMP:
					Date mdts = DateTimeUtil.string2Date(col.getStringValue());
					ps.setTimestamp(i + 1, new Timestamp(mdts.getTime()));
					break;
					
				// Any other type code, such as VARCHAR, is bound as the unchanged text.
				default:
					ps.setString(i + 1, col.getStringValue());
				}
			}
		}
	}
	

	@Override
	protected void parse() {
		if(this.node == null) return;
		
		Node[] ns = this.selectNodes("col");
		// A null result leaves the row with no columns, so setValues binds nothing unless the
		// header also has no fields.
		if(ns == null) return;
		
		for(Node n : ns)
			this.cols.add(new XMLCol(n));

	}

	public List<XMLCol> getCols() {
		return cols;
	}

	public void setCols(List<XMLCol> cols) {
		this.cols = cols;
	}

	

}
