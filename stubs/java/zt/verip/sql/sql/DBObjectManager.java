// Stand-in for the framework's zt.verip.sql.sql.DBObjectManager: one JDBC connection, opened when first used.
package zt.verip.sql.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import zt.verip.sql.config.DBContextConfig;

public class DBObjectManager {

	private final DBContextConfig config;
	private Connection connection;

	public DBObjectManager(DBContextConfig config) {
		this.config = config;
	}

	public Connection getConnection() throws Exception {
		if (connection == null) {
			Class.forName(config.getDriver());
			connection = DriverManager.getConnection(config.getUrl(), config.getUser(), config.getPassword());
		}
		return connection;
	}

	public DBQuery createDBQuery(String sql) throws Exception {
		return new DBQuery(getConnection(), sql);
	}

	public DBTransaction getTransaction() throws Exception {
		return new DBTransaction(getConnection());
	}

	public void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			// ignore
		}
	}
}
