// Stand-in for the framework's zt.verip.web.core.VeripRequestContext: the signed-in user of a request.
package zt.verip.web.core;

import javax.servlet.http.HttpServletRequest;

public class VeripRequestContext {

	private final HttpServletRequest request;

	public VeripRequestContext(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Passes when the user has one of the comma-separated roles, else throws a SecurityException.
	 */
	public void checkRolesForward(String roles) {
		for (String role : roles.split(",")) {
			if (request.isUserInRole(role.trim())) {
				return;
			}
		}
		throw new SecurityException("one of the roles " + roles + " is needed");
	}
}
