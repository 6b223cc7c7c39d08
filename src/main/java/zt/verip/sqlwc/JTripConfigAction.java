/*
 * Admin web actions for database contexts. They edit the list of connection configs, which is
 * persisted to WEB-INF/verip/jtrip.xml under the app path, and browse a context's tables and
 * columns through its TableFactory. They also run ad hoc SQL with paging and hand import and
 * export off to ImportData and ExportData. Results travel to the view as request attributes: the
 * "xml" forward renders the "xml" attribute, and the JSP forwards read attributes such as
 * showsection, tables, columns, header, list and sqltype.
 */
package zt.verip.sqlwc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zt.verip.commons.core.DataList;
import zt.verip.sql.config.DBContextConfig;
import zt.verip.sql.config.TripConfigFactory;
import zt.verip.sql.sql.DBContext;
import zt.verip.sql.sql.DBObjectManager;
import zt.verip.sql.sql.DBObjectManagerFactory;
import zt.verip.sql.sql.DBQuery;
import zt.verip.sql.sql.JTrip;
import zt.verip.sql.sql.RowMapping;
import zt.verip.sql.sql.config.Context;
import zt.verip.sql.sql.config.TableFactory;
import zt.verip.web.core.Sys;
import zt.verip.web.core.VeripRequestContext;
import zt.verip.web.core.annotation.Forward;
import zt.verip.web.core.annotation.ForwardType;
import zt.verip.web.core.annotation.OMSAction;
import zt.verip.web.core.annotation.OMSView;
import zt.verip.web.jsp.RequestAdapter;

@OMSAction(key = "jtrip", module = "core", name = "/jtripconfig", forwards = {
		@Forward(name = "jtrip-config", type = ForwardType.ADMIN_JSP, uri = "jtrip-cofig.jsp"),
		@Forward(name = "jtrip-query", type = ForwardType.ADMIN_JSP, uri = "jtrip-query.jsp") })
public final class JTripConfigAction {

	@OMSView(action = "jtrip", name = "default")
	public String config(HttpServletRequest request, VeripRequestContext ctx) {
		String op = request.getParameter("op");
		if ("remove".equals(op)) {
			removeConfig(request, ctx);
			return "xml";
		}
		if ("update".equals(op)) {
			updateConfig(request, ctx);
			return "xml";
		}
		if ("add".equals(op)) {
			addConfig(request, ctx);
			return "xml";
		}
		ctx.checkRolesForward("admin,root");
		request.setAttribute("showsection", 0);
		request.setAttribute("configs", TripConfigFactory.getTripConfig());
		return "jtrip-config";
	}

	private void addConfig(HttpServletRequest request, VeripRequestContext ctx) {
		try {
			// The role check sits inside the try. Any exception it raises is reported the same way
			// as a save failure, as <c>400</c>.
			ctx.checkRolesForward("admin,root");
			// Builds the config bean from request parameters. The whole config list is then
			// rewritten to jtrip.xml, so the in-memory change and the file stay in step.
			DBContextConfig db = (DBContextConfig) Sys.mappingx(request, DBContextConfig.class);
			TripConfigFactory.getTripConfig().addDBContext(db);
			TripConfigFactory.getTripConfig().saveDbContext(Sys.get("app.path") + "/WEB-INF/verip/jtrip.xml");
			request.setAttribute("xml", "<c>200</c>");
		} catch (Exception e) {
			request.setAttribute("xml", "<c>400</c>");
		}
	}

	private void removeConfig(HttpServletRequest request, VeripRequestContext ctx) {
		try {
			ctx.checkRolesForward("admin,root");
			String name = request.getParameter("name");
			TripConfigFactory.getTripConfig().removeContext(name);
			TripConfigFactory.getTripConfig().saveDbContext(Sys.get("app.path") + "/WEB-INF/verip/jtrip.xml");
			request.setAttribute("xml", "<c>200</c>");
		} catch (Exception e) {
			request.setAttribute("xml", "<c>400</c>");
		}
	}

	private void updateConfig(HttpServletRequest request, VeripRequestContext ctx) {
		try {
			ctx.checkRolesForward("admin,root");
			DBContextConfig db = (DBContextConfig) Sys.mappingx(request, DBContextConfig.class);
			TripConfigFactory.getTripConfig().updateContext(db);
			TripConfigFactory.getTripConfig().saveDbContext(Sys.get("app.path") + "/WEB-INF/verip/jtrip.xml");
			request.setAttribute("xml", "<c>200</c>");
		} catch (Exception e) {
			request.setAttribute("xml", "<c>400</c>");
		}
	}

	@OMSView(action = "jtrip", name = "entity")
	public String listEntity(HttpServletRequest request, VeripRequestContext ctx) {
		ctx.checkRolesForward("admin,root");
		// showsection selects which part of the jtrip-config page is shown: 0 is the config list,
		// 1 the table list and 2 one table's columns.
		request.setAttribute("showsection", 1);
		String contextName = request.getParameter("contextName");
		// A missing or empty contextName falls back to "default". query applies the same rule.
		if (contextName == null || "".equals(contextName)) {
			contextName = "default";
		}
		TableFactory tf = Context.getInstance().getFactory(contextName);
		request.setAttribute("tables", tf.getTables());
		return "jtrip-config";
	}

	@OMSView(action = "jtrip", name = "column")
	public String listColumn(HttpServletRequest request, VeripRequestContext ctx) {
		ctx.checkRolesForward("admin,root");
		request.setAttribute("showsection", 2);
		String contextName = request.getParameter("contextName");
		if (contextName == null || "".equals(contextName)) {
			contextName = "default";
		}
		String entity = request.getParameter("entity");
		TableFactory tf = Context.getInstance().getFactory(contextName);
		request.setAttribute("columns", tf.getTableByTableName(entity));
		return "jtrip-config";
	}

	@OMSView
	public String importData(HttpServletRequest request, HttpServletResponse response, VeripRequestContext ctx) {
		ctx.checkRolesForward("admin,root");
		int act = Sys.getInt(request, "act", 0);
		String contextName = Sys.v(request, "contextName");
		String fileName = Sys.v(request, "fileName");
		// With act=1 the fileName is resolved relative to the app path. Otherwise it is passed to
		// the XML loader as given.
		if (act == 1) {
			fileName = Sys.get("app.path") + "/" + fileName;
		}
		String ret = ImportData.importData(contextName, fileName);
		// The import log document is wrapped in a c element for the xml view.
		request.setAttribute("xml", "<c>" + ret + "</c>");
		return "xml";
	}

	@OMSView
	public String export(HttpServletRequest request, HttpServletResponse response, VeripRequestContext ctx) {
		ctx.checkRolesForward("admin,root");
		int act = Sys.getInt(request, "act", 0);
		String databaseName = Sys.v(request, "db");
		String contextName = Sys.v(request, "contextName");
		String tableSql = Sys.v(request, "sql");
		// With act=1 the response is sent as a file download. An empty or missing db name gives
		// the file name unknown-name.xml, while db=shop gives shop-data.xml, URL-encoded.
		if (act == 1) {
			response.setContentType("application/x-download");
			String name = databaseName + "-data.xml";
			if (databaseName == null || "".equals(databaseName)) {
				name = "unknown-name.xml";
			}
			try {
				response.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				// ignore
			}
		}
		String xml = ExportData.getDatabaseData(contextName, tableSql, databaseName);
		request.setAttribute("xml", xml);
		return "xml";
	}

	@OMSView
	public String query(HttpServletRequest request, VeripRequestContext ctx) {
		ctx.checkRolesForward("admin,root");
		String contextName = request.getParameter("contextName");
		if (contextName == null || "".equals(contextName)) {
			contextName = "default";
		}
		TableFactory tf = Context.getInstance().getFactory(contextName);
		request.setAttribute("tables", tf.getTables());

		String sql = RequestAdapter.getString("sql", request);
		int affect = 0;
		// sqltype tells the view the outcome: 1 means a select ran and rows are in list, 0 means
		// another statement ran with its count in affect, 3 means an error with errorstring set,
		// and 2 means no SQL was given.
		if (sql != null && !"".equals(sql)) {
			// Paging defaults are 20 rows per page and page 1, read from ps and p.
			int pageSize = Sys.getInt(request, "ps", 20);
			int page = Sys.getInt(request, "p", 1);
			sql = sql.trim();
			// Only the lowercase prefix decides the branch. For example, "  SELECT id FROM t" is
			// trimmed and lowered to "select id from t" and is paged through doquery, while
			// anything else goes to JTrip.ddl with no parameters.
			String sqltemp = sql.toLowerCase();
			try {
				if (sqltemp.startsWith("select")) {
					doquery(sql, request, page, pageSize, contextName);
					affect = 0;
					request.setAttribute("sqltype", 1);
				} else {
					affect = JTrip.ddl(sql, contextName, new Object[0]);
					request.setAttribute("sqltype", 0);
				}
			} catch (Exception ex) {
				request.setAttribute("errorstring", Sys.printExceptionToString(ex));
				request.setAttribute("sqltype", 3);
			}
		} else {
			request.setAttribute("sqltype", 2);
		}
		request.setAttribute("sql", sql);
		request.setAttribute("affect", affect);
		request.setAttribute("contextName", contextName);
		return "jtrip-query";
	}

	private void doquery(String sql, HttpServletRequest request, int page, int pageSize, String contextName)
			throws Exception {
		DBObjectManagerFactory fac = DBContext.createDBFactory(contextName);
		DBObjectManager manager = fac.createManager();
		try {
			DBQuery query = manager.createDBQuery(sql);
			// The column names are collected from the first mapped row only. The same list object
			// is put on the request before getList runs, so the view sees it filled afterwards,
			// and an empty result leaves it empty.
			final DataList<String> header = new DataList<String>();
			query.setRowMapping(new RowMapping() {
				public Object mapping(ResultSet rs) throws Exception {
					int c = rs.getMetaData().getColumnCount();
					if (header.size() == 0) {
						for (int i = 1; i <= c; i++) {
							header.add(rs.getMetaData().getColumnName(i));
						}
					}
					List values = new ArrayList();
					for (int i = 1; i <= c; i++) {
						int sqlType = rs.getMetaData().getColumnType(i);
						try {
							// All integer types, including BIT, are shown as long values.
							if (sqlType == Types.BIGINT || sqlType == Types.BIT || sqlType == Types.INTEGER
									|| sqlType == Types.TINYINT || sqlType == Types.SMALLINT) {
								values.add(rs.getLong(i));
							} else if (sqlType == Types.DOUBLE || sqlType == Types.FLOAT || sqlType == Types.NUMERIC
									|| sqlType == Types.REAL) {
								values.add(rs.getDouble(i));
							} else if (sqlType == Types.DECIMAL) {
								values.add(rs.getBigDecimal(i));
							} else if (sqlType == Types.BINARY || sqlType == Types.BLOB
									|| sqlType == Types.LONGVARBINARY) {
								values.add("BLOG-Data");
							} else if (sqlType == Types.NCLOB || sqlType == Types.CLOB || sqlType == Types.LONGNVARCHAR
									|| sqlType == Types.LONGVARCHAR || sqlType == Types.VARCHAR) {
								// long text is cut to 100 characters
								String s = rs.getString(i).trim();
								if (s.length() > 100) {
									s = s.substring(0, 100) + "...";
								}
								values.add(s);
							} else if (sqlType == Types.BOOLEAN) {
								values.add(rs.getBoolean(i));
							} else if (sqlType == Types.CHAR || sqlType == Types.NCHAR) {
								values.add(rs.getString(i).trim());
							} else {
								values.add("");
							}
						} catch (Exception ex) {
							values.add("");
						}
					}
					return values;
				}
			});
			request.setAttribute("header", header);
			request.setAttribute("list", query.getList(page, pageSize));
		} catch (Exception e) {
			throw e;
		} finally {
			if (manager != null) {
				manager.close();
			}
		}
	}

}
