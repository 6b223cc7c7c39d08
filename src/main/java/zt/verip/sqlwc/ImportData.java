/*
 * Reads an XML file in the layout ExportData writes and inserts its rows into the database of a
 * named context. The method returns an import-logs document recording each insert statement, each
 * error and the per-table counts. Each table's header supplies one insert statement, and each row
 * binds its values to a new PreparedStatement inside its own begin/commit pair, so one bad row
 * does not stop the rest. Failures outside the row loop are logged as a single error, and the
 * closing tag is always appended.
 */
package zt.verip.sqlwc;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.w3c.dom.Document;

import zt.verip.commons.util.SimpleNode;
import zt.verip.commons.util.XML;
import zt.verip.sql.sql.DBContext;
import zt.verip.sql.sql.DBObjectManager;
import zt.verip.sql.sql.DBObjectManagerFactory;
import zt.verip.sql.sql.DBTransaction;
import zt.verip.sqlwc.dataxml.XMLDatabase;
import zt.verip.sqlwc.dataxml.XMLRow;
import zt.verip.sqlwc.dataxml.XMLTable;
import zt.verip.web.core.Sys;

public final class ImportData {

	public static String importData(String contextName, String fileName) {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append("<import-logs>\r\n");
			Document doc = XML.transformXmlToDom(fileName);
			XMLDatabase db = new XMLDatabase(doc.getDocumentElement());
			DBObjectManagerFactory fac = DBContext.createDBFactory(contextName);
			DBObjectManager manager = fac.createManager();
			DBTransaction dbt = null;
			try {
				dbt = manager.getTransaction();
				// Tables are processed in file order. If a failure occurs between rows, for
				// example in getInsertSQL, the remaining tables are skipped and the error goes to
				// the outer log entry.
				for (int i = 0; i < db.getTables().size(); i++) {
					int rows = 0;
					int errs = 0;
					XMLTable table = db.getTables().get(i);
					String sql = table.getHeader().getInsertSQL();
					sb.append("	<sql>" + SimpleNode.escape(SimpleNode.xmlFade(sql)) + "</sql>\r\n");

					for (int j = 0; j < table.getRows().size(); j++) {
						try {
							XMLRow row = table.getRows().get(j);
							// One transaction per row. For example, with 10 rows of which 2 throw,
							// the log records success="8" errors="2" total="10".
							dbt.begin();
							Connection conn = dbt.getConnection();
							try (PreparedStatement ps = conn.prepareStatement(sql)) {
								row.setValues(ps, table.getHeader());
								ps.executeUpdate();
							}
							rows++;
						} catch (Exception ext) {
							errs++;
							String ers = Sys.printExceptionToString(ext);
							sb.append("	<error>" + SimpleNode.escape(SimpleNode.xmlFade(ers)) + "</error>\r\n");
						} finally {
							// Commit runs whether or not the insert threw. A failure of the commit
							// itself is swallowed, so it is not counted in errs.
							try {
								dbt.commit();
							} catch (Exception ex) {
							}
						}
					}
					sb.append("	<import table=\"" + table.getName() + "\" success=\"" + rows + "\" errors=\"" + errs
							+ "\" total=\"" + table.getRows().size() + "\"/>\r\n");
				}
			} catch (Exception tr) {
				String ers = Sys.printExceptionToString(tr);
				sb.append("	<error>" + SimpleNode.escape(SimpleNode.xmlFade(ers)) + "</error>\r\n");
			} finally {
				// The manager is only created after the file has parsed. A parse failure is
				// therefore caught by the outer handler without any manager to close.
				manager.close();
			}
		} catch (Exception ex) {
			String ers = Sys.printExceptionToString(ex);
			sb.append("	<error>" + SimpleNode.escape(SimpleNode.xmlFade(ers)) + "</error>\r\n");
		}
		sb.append("</import-logs>\r\n");
		return sb.toString();
	}
}
