/*
 * Runs the export and import views end to end: a table is copied from the default context to a
 * second one and exported again, and a bad row or missing file must show in the import log.
 */
package zt.verip.sqlwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExportImportTest {

	/**
	 * Covers each kind of value the export formats, from int to double.
	 */
	private static final String TABLE = "create table exp_t(id int primary key, s varchar(9), n decimal(6,2), d date,"
			+ " t time, ts timestamp, f double)";

	/**
	 * Without act the XML comes back as the answer body, which the copy test compares with a
	 * download.
	 */
	private static String export(String contextName, String table) throws Exception {
		return Host.call("admin", "view", "export", "db", "demo", "contextName", contextName, "sql",
				"select '" + table + "'").getContentAsString();
	}

	private static String importFile(String contextName, String xml) throws Exception {
		Files.writeString(new File(Host.ROOT, "import.xml").toPath(), xml);
		return Host.call("admin", "view", "importData", "contextName", contextName, "fileName", "import.xml", "act", "1")
				.getContentAsString();
	}

	private static Object sessions() throws Exception {
		// Counts open H2 sessions, so a test can check that an import closes its connection.
		Host.call("admin", "view", "query", "sql", "select count(*) from information_schema.sessions");
		return Host.request.getAttribute("list");
	}

	@Test
	public void aTableIsCopiedToAnotherDatabase() throws Exception {
		Host.call("admin", "op", "add", "name", "copy", "driver", "org.h2.Driver", "url",
				"jdbc:h2:mem:copy;DB_CLOSE_DELAY=-1");
		Host.call("admin", "view", "query", "sql", TABLE);
		Host.call("admin", "view", "query", "contextName", "copy", "sql", TABLE);
		Host.call("admin", "view", "query", "sql", "insert into exp_t values(1, 'a&<b', 1.5, '2024-03-05', '13:45:07', '2024-03-05 13:45:07',"
				+ " 123456.789)");
		Host.call("admin", "view", "query", "sql", "insert into exp_t values(2, null, -3, '1999-12-31', null, '2000-01-01 00:00:00', null)");
		// With act=1 the export is sent as a download, its file name demo-data.xml following
		// db=demo.
		MockHttpServletResponse download = Host.call("admin", "view", "export", "db", "demo", "contextName", "default",
				"sql", "select 'EXP_T'", "act", "1");
		assertEquals("attachment;filename=demo-data.xml", download.getHeader("Content-Disposition"));
		String xml = download.getContentAsString();
		assertTrue(xml.contains("<col name=\"S\">a&amp;&lt;b</col>"));
		assertTrue(xml.contains("<col name=\"D\">2024-03-05</col>"));
		assertTrue(xml.contains("<col name=\"T\">13:45:07</col>"));
		assertTrue(xml.contains("<col name=\"F\">123456.789</col>"));
		assertTrue(xml.contains("<col null=\"true\" name=\"S\" />"));
		assertTrue(importFile("copy", xml).contains("<import table=\"EXP_T\" success=\"2\" errors=\"0\" total=\"2\"/>"));
		// Exporting the copy gives the same XML, so import keeps every value and null.
		assertEquals(xml, export("copy", "EXP_T"));
	}

	@Test
	public void aBadRowIsCountedAndTheOthersImported() throws Exception {
		Host.call("admin", "view", "query", "sql", "create table bad_t(id int)");
		Object sessions = sessions();
		// Type 4 is java.sql.Types.INTEGER, so the text x fails while the row 7 still goes in.
		String log = importFile("default", "<database><table name=\"BAD_T\"><header><field type=\"4\" name=\"ID\""
				+ " allownull=\"false\"/></header><row><col name=\"ID\">x</col></row><row><col name=\"ID\">7</col>"
				+ "</row></table></database>");
		assertTrue(log.contains("<import table=\"BAD_T\" success=\"1\" errors=\"1\" total=\"2\"/>"));
		assertTrue(log.contains("<error>java.lang.NumberFormatException"));
		// The session count is unchanged, so the failed row did not leave a connection open.
		assertEquals(sessions, sessions());
		assertTrue(export("default", "BAD_T").contains("<col name=\"ID\">7</col>"));
		// A missing file is reported in the log rather than thrown.
		assertTrue(Host.call("admin", "view", "importData", "fileName", "/nosuch.xml").getContentAsString()
				.contains("<error>java.io.FileNotFoundException"));
	}
}
