// Stand-in for the framework's request dispatcher, the host that loads this module: at start it runs the @Init
// class and prints its @MenuNodes; then it sends each *.oms request to a view of the @OMSAction of that name.
package zt.verip.web.core;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import zt.verip.commons.GlobalContext;
import zt.verip.commons.core.InitObject;
import zt.verip.web.core.annotation.Forward;
import zt.verip.web.core.annotation.ForwardType;
import zt.verip.web.core.annotation.MenuNode;
import zt.verip.web.core.annotation.MenuNodes;
import zt.verip.web.core.annotation.OMSAction;
import zt.verip.web.core.annotation.OMSView;

public class OMSServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private final Map<String, Class<?>> actions = new HashMap<String, Class<?>>();

	/**
	 * Reads the init parameters "init" (the @Init class) and "action" (the @OMSAction class).
	 */
	@Override
	public void init() throws ServletException {
		Sys.set("app.path", getServletContext().getRealPath("/"));
		try {
			Class<?> init = Class.forName(getInitParameter("init"));
			((InitObject) init.getDeclaredConstructor().newInstance()).init(new GlobalContext());
			MenuNodes menus = init.getAnnotation(MenuNodes.class);
			for (MenuNode m : menus.menus()) {
				log("menu of " + menus.module() + ": " + m.id() + " " + m.name() + " -> " + m.url());
			}
			Class<?> action = Class.forName(getInitParameter("action"));
			actions.put(action.getAnnotation(OMSAction.class).name(), action);
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("utf-8");
		String path = request.getServletPath();
		Class<?> action = actions.get(path.substring(0, path.length() - ".oms".length()));
		String view = request.getParameter("view") == null ? "default" : request.getParameter("view");
		Method method = null;
		for (Method m : action == null ? new Method[0] : action.getMethods()) {
			OMSView v = m.getAnnotation(OMSView.class);
			if (v != null && view.equals("".equals(v.name()) ? m.getName() : v.name())) {
				method = m;
			}
		}
		if (method == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no view " + view);
			return;
		}
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			args[i] = types[i] == HttpServletRequest.class ? request
					: types[i] == HttpServletResponse.class ? response : new VeripRequestContext(request);
		}
		String answer;
		try {
			answer = (String) method.invoke(action.getDeclaredConstructor().newInstance(), args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof SecurityException) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN, e.getCause().getMessage());
				return;
			}
			throw new ServletException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
		if ("xml".equals(answer)) {
			if (response.getContentType() == null) {
				response.setContentType("text/xml");
			}
			response.setCharacterEncoding("utf-8");
			response.getWriter().write(String.valueOf(request.getAttribute("xml")));
			return;
		}
		for (Forward f : action.getAnnotation(OMSAction.class).forwards()) {
			if (f.name().equals(answer) && f.type() == ForwardType.ADMIN_JSP) {
				request.getRequestDispatcher("/WEB-INF/admin/" + f.uri()).forward(request, response);
			}
		}
	}
}
