/*
 * Builds an XML dump of a database: a caller-supplied query yields table names, and each table is
 * read with select * and written as a table element holding a header of column metadata followed
 * by one row element per record. getDatabaseData drives the work by calling getTableList once and
 * then getTableDatas for each name. Each of those two methods opens its own manager from the named
 * context and closes it in finally. The per-row callback appends straight into a shared buffer, so
 * the list returned by the query is not used.
 */
package zt.verip.sqlwc;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.HashSet;

import zt.verip.commons.core.DataList;
import zt.verip.commons.util.DateTimeUtil;
import zt.verip.commons.util.SimpleNode;
import zt.verip.sql.sql.DBContext;
import zt.verip.sql.sql.DBObjectManager;
import zt.verip.sql.sql.DBObjectManagerFactory;
import zt.verip.sql.sql.DBQuery;
import zt.verip.sql.sql.RowMapping;

public final class ExportData {

	/**
	 * The query's first column is taken as the table name and trimmed. Any exception yields null
	 * instead of a list, which getDatabaseData treats as no tables.
	 */
	public static DataList<?> getTableList(String contextName, final String sql) {
		DBObjectManagerFactory fac = DBContext.createDBFactory(contextName);
		DBObjectManager manager = fac.createManager();
		try {
			DBQuery query = manager.createDBQuery(sql);
			query.setRowMapping(new RowMapping() {
				public Object mapping(ResultSet rs) throws Exception {
					String tableName = rs.getString(1);
					if (tableName != null) {
						tableName = tableName.trim();
					}
					return tableName;
				}
			});
			return query.getList();
		} catch (Exception e) {
			return null;
		} finally {
			if (manager != null) {
				manager.close();
			}
		}
	}

	/**
	 * The database element is always opened and closed, so a failed or empty table-name query
	 * still produces a well-formed but empty database element. A failure inside any single table
	 * propagates out of getTableDatas as a RuntimeException and aborts the whole dump.
	 */
	public static String getDatabaseData(String contextName, String tableSql, String databaseName) {
		StringBuffer sb = new StringBuffer();
		DataList<?> tables = getTableList(contextName, tableSql);
		sb.append("<database name=\"" + databaseName + "\">\r\n");
		if (tables != null) {
			for (Object table : tables) {
				// The "+ \"\"" turns each mapped name into a string, so a null name becomes the
				// text "null".
				sb.append(getTableDatas(contextName, table + ""));
			}
		}
		sb.append("</database>\r\n");
		return sb.toString();
	}

	public static String getTableDatas(String contextName, String table) {
		StringBuffer sb = new StringBuffer();
		DBObjectManagerFactory fac = DBContext.createDBFactory(contextName);
		DBObjectManager manager = fac.createManager();
		sb.append("	<table name=\"" + table + "\">\r\n");
		try {
			String sql = "select * from " + table;
			// Acts only as a flag for "header already written", because the anonymous callback
			// cannot reassign a local boolean. A table with no rows never enters the callback, so
			// it gets no header element.
			final HashSet<Integer> createHeader = new HashSet<Integer>();
			DBQuery query = manager.createDBQuery(sql);
			query.setRowMapping(new RowMapping() {
				public Object mapping(ResultSet rs) throws Exception {
					if (createHeader.size() <= 0) {
						int c = rs.getMetaData().getColumnCount();
						sb.append("		<header>\r\n");
						for (int i = 1; i <= c; i++) {
							sb.append("			<field type=\"" + rs.getMetaData().getColumnType(i) + "\" "
									+ "name=\"" + rs.getMetaData().getColumnName(i) + "\" " + "label=\""
									+ rs.getMetaData().getColumnLabel(i) + "\" " + "displaysize=\""
									+ rs.getMetaData().getColumnDisplaySize(i) + "\" " + "allownull=\""
									+ (rs.getMetaData().isNullable(i) == ResultSetMetaData.columnNullable) + "\" " + "scale=\""
									+ rs.getMetaData().getScale(i) + "\" " + "precision=\""
									+ rs.getMetaData().getPrecision(i) + "\" " + "/>\r\n");
						}
						sb.append("		</header>\r\n");
						createHeader.add(1);
					}
					sb.append("		<row>\r\n");
					// Declared outside the column loop, so in the DATE, TIME and TIMESTAMP
					// branches a SQL NULL leaves the previous column's text in place until the
					// wasNull check below clears it.
					String value = null;
					try {
						int c = rs.getMetaData().getColumnCount();
						for (int i = 1; i <= c; i++) {
							switch (rs.getMetaData().getColumnType(i)) {
							case Types.DATE:
								Date d = rs.getDate(i);
								if (d != null) {
									value = DateTimeUtil.dateFormat("yyyy-MM-dd", d);
								}
								break;
							case Types.TIME:
								Date t = rs.getTime(i);
								if (t != null) {
									value = DateTimeUtil.dateFormat("HH:mm:ss", t);
								}
								break;
							case Types.BIGINT:
								value = rs.getLong(i) + "";
								break;
							// BIT, TINYINT and SMALLINT all go through getInt. A bit column is
							// therefore written as 0 or 1, not as true or false.
							case Types.BIT:
							case Types.TINYINT:
							case Types.INTEGER:
							case Types.SMALLINT:
								value = rs.getInt(i) + "";
								break;
							case Types.TIMESTAMP:
								Timestamp ts = rs.getTimestamp(i);
								if (ts != null) {
									value = DateTimeUtil.dateFormat("yyyy-MM-dd HH:mm:ss", ts);
								}
								break;
							case Types.FLOAT:
							case Types.DOUBLE:
								value = rs.getDouble(i) + "";
								break;
							case Types.DECIMAL:
							case Types.NUMERIC:
								value = rs.getBigDecimal(i) + "";
								break;
							default:
								value = rs.getString(i);
								if (value != null) {
									value = value.trim();
								}
								break;
							}
							// This check is needed because getInt, getLong and getDouble return 0
							// for SQL NULL. Without it a null INTEGER cell would be written as "0"
							// rather than as null="true". It also clears the value carried over
							// from the previous column.
							if (rs.wasNull()) {
								value = null;
							}
							if (value == null) {
								sb.append("			<col null=\"true\" name=\"" + rs.getMetaData().getColumnName(i)
										+ "\" " + "/>\r\n");
							} else {
								// The text is passed through SimpleNode.xmlFade and then
								// SimpleNode.escape before it is placed inside the col element.
								// Column names are inserted as they are.
								sb.append("			<col name=\"" + rs.getMetaData().getColumnName(i) + "\">"
										+ SimpleNode.escape(SimpleNode.xmlFade(value)) + "</col>\r\n");
							}
						}
					} catch (Exception ex) {
						throw ex;
					}
					sb.append("		</row>\r\n");
					return 0;
				}
			});
			// The returned list only holds the 0 from each callback and is ignored. Calling
			// getList is what walks every row and fills sb.
			query.getList();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (manager != null) {
				manager.close();
			}
		}
		sb.append("	</table>\r\n");
		return sb.toString();
	}
}
