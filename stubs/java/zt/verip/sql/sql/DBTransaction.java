// Stand-in for the framework's zt.verip.sql.sql.DBTransaction: a transaction on the manager's connection.
package zt.verip.sql.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class DBTransaction {

	private final Connection connection;

	public DBTransaction(Connection connection) {
		this.connection = connection;
	}

	public void begin() throws SQLException {
		connection.setAutoCommit(false);
	}

	public Connection getConnection() {
		return connection;
	}

	public void commit() throws SQLException {
		connection.commit();
	}
}
