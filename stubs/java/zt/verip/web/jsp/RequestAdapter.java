// Stand-in for the framework's zt.verip.web.jsp.RequestAdapter: reads request parameters.
package zt.verip.web.jsp;

import javax.servlet.http.HttpServletRequest;

public final class RequestAdapter {

	public static String getString(String name, HttpServletRequest request) {
		return request.getParameter(name);
	}
}
