// Stand-in for the framework's zt.verip.sql.sql.DBContext: the database of a context of jtrip.xml.
package zt.verip.sql.sql;

import zt.verip.sql.config.TripConfigFactory;

public final class DBContext {

	public static DBObjectManagerFactory createDBFactory(String contextName) {
		return new DBObjectManagerFactory(TripConfigFactory.getTripConfig().getContext(contextName));
	}
}
