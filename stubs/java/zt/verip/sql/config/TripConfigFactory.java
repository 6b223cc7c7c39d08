// Stand-in for the framework's zt.verip.sql.config.TripConfigFactory: the settings of WEB-INF/verip/jtrip.xml.
package zt.verip.sql.config;

import zt.verip.web.core.Sys;

public final class TripConfigFactory {

	private static TripConfig config;

	public static synchronized TripConfig getTripConfig() {
		if (config == null) {
			config = new TripConfig(Sys.get("app.path") + "/WEB-INF/verip/jtrip.xml");
		}
		return config;
	}
}
