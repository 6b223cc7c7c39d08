// Stand-in for the framework's zt.verip.sql.sql.RowMapping: turns the current row into an object.
package zt.verip.sql.sql;

import java.sql.ResultSet;

public interface RowMapping {

	Object mapping(ResultSet rs) throws Exception;
}
