// Stand-in for the framework's zt.verip.sql.sql.DBQuery: a select whose rows go through a RowMapping.
package zt.verip.sql.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import zt.verip.commons.core.DataList;

public class DBQuery {

	private final Connection connection;
	private final String sql;
	private RowMapping rowMapping;

	public DBQuery(Connection connection, String sql) {
		this.connection = connection;
		this.sql = sql;
	}

	public void setRowMapping(RowMapping rowMapping) {
		this.rowMapping = rowMapping;
	}

	public DataList<Object> getList() throws Exception {
		return getList(1, Integer.MAX_VALUE);
	}

	/**
	 * The rows of one page, pages counted from 1.
	 */
	public DataList<Object> getList(int page, int pageSize) throws Exception {
		DataList<Object> list = new DataList<Object>();
		long from = (long) (page - 1) * pageSize;
		try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			for (long i = 0; i < from + pageSize && rs.next(); i++) {
				if (i >= from) {
					list.add(rowMapping.mapping(rs));
				}
			}
		}
		return list;
	}
}
