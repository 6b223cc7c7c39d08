// Stand-in for the framework's zt.verip.sql.sql.DBObjectManagerFactory: makes managers of one context.
package zt.verip.sql.sql;

import zt.verip.sql.config.DBContextConfig;

public class DBObjectManagerFactory {

	private final DBContextConfig config;

	public DBObjectManagerFactory(DBContextConfig config) {
		this.config = config;
	}

	public DBObjectManager createManager() {
		return new DBObjectManager(config);
	}
}
