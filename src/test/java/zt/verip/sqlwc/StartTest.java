/*
 * Checks that starting the host loads finder files and that the views check the caller's role.
 */
package zt.verip.sqlwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import zt.verip.sql.finder.DBFinderFactory;

public class StartTest {

	@Test
	public void startLoadsTheFinderFiles() {
		assertNotNull(Host.SERVLET); // started once, here or by an earlier test
		// demo.xml is the finder file Host writes before start.
		assertNotNull(DBFinderFactory.getInstance().getFinder("demo.xml"));
	}

	@Test
	public void aViewIsRefusedWithoutTheAdminRole() throws Exception {
		assertEquals(403, Host.call("user", "view", "entity").getStatus());
		assertEquals(200, Host.call("root", "view", "entity").getStatus());
	}
}
