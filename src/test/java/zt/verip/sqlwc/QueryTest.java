/*
 * Runs SQL through the query view and checks the request attributes it sets for the query page.
 */
package zt.verip.sqlwc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class QueryTest {

	/**
	 * Prepends view=query, checks the forward to the query page and returns one attribute of that
	 * request.
	 */
	private static Object query(String attribute, String... params) throws Exception {
		String[] all = Arrays.copyOf(new String[] { "view", "query" }, 2 + params.length);
		System.arraycopy(params, 0, all, 2, params.length);
		assertEquals("/WEB-INF/admin/jtrip-query.jsp", Host.call("admin", all).getForwardedUrl());
		return Host.request.getAttribute(attribute);
	}

	@Test
	public void rowsAreInsertedAndPaged() throws Exception {
		// sqltype is 0 for DDL and 1 for a select.
		assertEquals(0, query("sqltype", "sql", "create table q_t(id int, s char(3))"));
		for (int i = 1; i <= 3; i++) {
			assertEquals(1, query("affect", "sql", "insert into q_t values(" + i + ", 'r" + i + "')"));
		}
		// Page 2 of size 2 over three rows holds only the third row.
		assertEquals(Arrays.asList(Arrays.asList(3L, "r3")), query("list", "sql", "select * from q_t", "p", "2", "ps", "2"));
		assertEquals(Arrays.asList("ID", "S"), Host.request.getAttribute("header"));
		assertEquals(1, Host.request.getAttribute("sqltype"));
	}

	@Test
	public void aMistakeShowsItsError() throws Exception {
		// A failing statement gives sqltype 3 and the database's message; with no sql at all
		// sqltype is 2.
		assertEquals(3, query("sqltype", "sql", "insert into nosuch_t values(1)"));
		assertTrue(((String) Host.request.getAttribute("errorstring")).contains("NOSUCH_T"));
		assertEquals(3, query("sqltype", "sql", "select * from nosuch_t"));
		assertEquals(2, query("sqltype"));
	}
}
