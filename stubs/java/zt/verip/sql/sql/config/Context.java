// Stand-in for the framework's zt.verip.sql.sql.config.Context: the table factories of the contexts.
package zt.verip.sql.sql.config;

public final class Context {

	private static final Context INSTANCE = new Context();

	public static Context getInstance() {
		return INSTANCE;
	}

	public TableFactory getFactory(String contextName) {
		return new TableFactory(contextName);
	}
}
