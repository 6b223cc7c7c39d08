// Stand-in for the framework's zt.verip.web.core.Sys: system settings and request helpers.
package zt.verip.web.core;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

public final class Sys {

	private static final Map<String, String> settings = new ConcurrentHashMap<String, String>();

	public static String get(String key) {
		return settings.get(key);
	}

	public static void set(String key, String value) {
		settings.put(key, value);
	}

	public static int getInt(HttpServletRequest request, String name, int defaultValue) {
		try {
			return Integer.parseInt(request.getParameter(name).trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * The parameter's value, "" when it is absent.
	 */
	public static String v(HttpServletRequest request, String name) {
		String v = request.getParameter(name);
		return v == null ? "" : v;
	}

	/**
	 * A new bean of the type, its String properties set from the request's parameters of the same name.
	 */
	public static Object mappingx(HttpServletRequest request, Class<?> type) throws Exception {
		Object bean = type.getDeclaredConstructor().newInstance();
		for (PropertyDescriptor p : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
			String v = request.getParameter(p.getName());
			if (v != null && p.getWriteMethod() != null && p.getPropertyType() == String.class) {
				p.getWriteMethod().invoke(bean, v);
			}
		}
		return bean;
	}

	public static String printExceptionToString(Throwable t) {
		StringWriter w = new StringWriter();
		t.printStackTrace(new PrintWriter(w));
		return w.toString();
	}
}
