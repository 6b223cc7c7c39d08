// Stand-in for the framework's zt.verip.sql.sql.JTrip: runs a statement on a context's database.
package zt.verip.sql.sql;

import java.sql.PreparedStatement;

public final class JTrip {

	/**
	 * The count of rows that the statement changed.
	 */
	public static int ddl(String sql, String contextName, Object[] params) throws Exception {
		DBObjectManager manager = DBContext.createDBFactory(contextName).createManager();
		try (PreparedStatement ps = manager.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		} finally {
			manager.close();
		}
	}
}
