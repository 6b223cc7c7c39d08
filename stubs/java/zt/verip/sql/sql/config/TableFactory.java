// Stand-in for the framework's zt.verip.sql.sql.config.TableFactory: tables and columns from the database's metadata,
// in the connection's own catalog and schema.
package zt.verip.sql.sql.config;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zt.verip.sql.sql.DBContext;

public class TableFactory {

	private final String contextName;

	public TableFactory(String contextName) {
		this.contextName = contextName;
	}

	/**
	 * The names of the tables.
	 */
	public List<String> getTables() {
		try (Connection c = DBContext.createDBFactory(contextName).createManager().getConnection();
				ResultSet rs = c.getMetaData().getTables(c.getCatalog(), c.getSchema(), "%",
						new String[] { "TABLE", "BASE TABLE" })) {
			List<String> tables = new ArrayList<String>();
			while (rs.next()) {
				tables.add(rs.getString("TABLE_NAME"));
			}
			return tables;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The columns of a table, each with its name, type, size and nullable.
	 */
	public List<Map<String, Object>> getTableByTableName(String tableName) {
		try (Connection c = DBContext.createDBFactory(contextName).createManager().getConnection();
				ResultSet rs = c.getMetaData().getColumns(c.getCatalog(), c.getSchema(), tableName, "%")) {
			List<Map<String, Object>> columns = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> col = new LinkedHashMap<String, Object>();
				col.put("name", rs.getString("COLUMN_NAME"));
				col.put("type", rs.getString("TYPE_NAME"));
				col.put("size", rs.getInt("COLUMN_SIZE"));
				col.put("nullable", rs.getInt("NULLABLE") == DatabaseMetaData.columnNullable);
				columns.add(col);
			}
			return columns;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
