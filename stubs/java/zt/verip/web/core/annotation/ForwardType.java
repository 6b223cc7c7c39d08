// Stand-in for the framework's zt.verip.web.core.annotation.ForwardType: ADMIN_JSP is a JSP under /WEB-INF/admin/.
package zt.verip.web.core.annotation;

public enum ForwardType {
	ADMIN_JSP
}
