// Stand-in for the framework's zt.verip.commons.util.DateTimeUtil: formats and reads dates.
package zt.verip.commons.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeUtil {

	public static String dateFormat(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "HH:mm:ss".
	 */
	public static Date string2Date(String s) throws ParseException {
		String pattern = s.indexOf(':') < 0 ? "yyyy-MM-dd" : s.indexOf('-') < 0 ? "HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(pattern).parse(s.trim());
	}
}
