/*
 * Runs at application startup to load SQL finder definitions from WEB-INF/verip/sqlfinders under
 * the app path. Any Throwable is ignored so startup continues. The annotations register an admin
 * menu entry that links to jtripconfig.oms.
 */
package zt.verip.sqlwc;

import java.io.File;

import zt.verip.commons.GlobalContext;
import zt.verip.commons.annotation.Init;
import zt.verip.commons.core.InitObject;
import zt.verip.sql.finder.DBFinderFactory;
import zt.verip.web.core.Sys;
import zt.verip.web.core.annotation.MenuNode;
import zt.verip.web.core.annotation.MenuNodes;

@Init
@MenuNodes(menus = {
		@MenuNode(id = "4", name = "oms.sysmenu.jtrip", url = "jtripconfig.oms", type = 1, order = 5) }, module = "core")
public class JTripWebConfigInit implements InitObject {

	public void init(GlobalContext globalContext) {
		try {
			DBFinderFactory.getInstance().loadFromDir(new File(Sys.get("app.path") + "/WEB-INF/verip/sqlfinders/"));
		} catch (Throwable tx) {
			// ignore
		}
	}
}
