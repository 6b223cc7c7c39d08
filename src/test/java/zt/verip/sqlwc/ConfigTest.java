/*
 * Drives the admin view of database contexts through Host and checks both the answers and the
 * jtrip.xml file each change rewrites; as Host is shared, each test uses its own names.
 */
package zt.verip.sqlwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import zt.verip.sql.config.TripConfig;

public class ConfigTest {

	private static String saved() throws Exception {
		return Files.readString(new File(Host.ROOT, "WEB-INF/verip/jtrip.xml").toPath());
	}

	@Test
	public void aContextIsAddedUpdatedAndRemoved() throws Exception {
		// Each op call answers with a c element holding 200 on success or 400 when refused.
		assertEquals("<c>200</c>", Host.call("admin", "op", "add", "name", "cfg", "driver", "org.h2.Driver", "url",
				"jdbc:h2:mem:cfg1", "user", "sa").getContentAsString());
		assertTrue(saved().contains("name=\"cfg\" driver=\"org.h2.Driver\" url=\"jdbc:h2:mem:cfg1\" user=\"sa\""));
		assertEquals("<c>200</c>", Host.call("admin", "op", "update", "name", "cfg", "driver", "org.h2.Driver", "url",
				"jdbc:h2:mem:cfg2").getContentAsString());
		assertTrue(saved().contains("url=\"jdbc:h2:mem:cfg2\""));
		// With no view parameter the default view forwards to the config page and puts the current
		// TripConfig under configs.
		assertEquals("/WEB-INF/admin/jtrip-cofig.jsp", Host.call("admin").getForwardedUrl());
		assertEquals("jdbc:h2:mem:cfg2", ((TripConfig) Host.request.getAttribute("configs")).getContext("cfg").getUrl());
		assertEquals("<c>200</c>", Host.call("admin", "op", "remove", "name", "cfg").getContentAsString());
		assertFalse(saved().contains("cfg"));
	}

	@Test
	public void anAddIsRefusedWithoutTheRoleOrAName() throws Exception {
		assertEquals("<c>400</c>", Host.call("user", "op", "add", "name", "cfg3").getContentAsString());
		// Refused once for the user role and once for a missing name; neither leaves anything in
		// the file.
		assertEquals("<c>400</c>", Host.call("admin", "op", "add", "url", "jdbc:h2:mem:cfg4").getContentAsString());
		assertFalse(saved().contains("cfg"));
	}

	@Test
	public void theTablesAndColumnsOfAContextAreListed() throws Exception {
		Host.call("admin", "view", "query", "sql", "create table cfg_t(id int not null, s varchar(9))");
		Host.call("admin", "view", "entity");
		// H2 keeps unquoted names in upper case, so the table is listed as CFG_T.
		assertTrue(((List<?>) Host.request.getAttribute("tables")).contains("CFG_T"));
		Host.call("admin", "view", "column", "contextName", "default", "entity", "CFG_T");
		List<?> columns = (List<?>) Host.request.getAttribute("columns");
		assertEquals(2, columns.size());
		assertEquals("ID", ((Map<?, ?>) columns.get(0)).get("name"));
		// Columns come in declaration order, and H2 reports varchar as CHARACTER VARYING.
		assertEquals("CHARACTER VARYING", ((Map<?, ?>) columns.get(1)).get("type"));
	}
}
