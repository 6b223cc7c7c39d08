package zt.verip.sqlwc;

import java.io.File;
import java.nio.file.Files;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.FileSystemUtils;

import zt.verip.web.core.OMSServlet;

/**
 * Starts the host once, as web.xml names it, on a copy of src/main/webapp with a finder file, and calls its views.
 */
final class Host {

	static final File ROOT;

	static final OMSServlet SERVLET = new OMSServlet();

	/**
	 * The request of the last call.
	 */
	static MockHttpServletRequest request;

	static {
		try {
			ROOT = Files.createTempDirectory("webapp").toFile();
			FileSystemUtils.copyRecursively(new File("src/main/webapp"), ROOT);
			new File(ROOT, "WEB-INF/verip/sqlfinders").mkdirs();
			Files.writeString(new File(ROOT, "WEB-INF/verip/sqlfinders/demo.xml").toPath(), "<finder/>");
			MockServletConfig config = new MockServletConfig(
					new MockServletContext("file:" + ROOT, new FileSystemResourceLoader()));
			config.addInitParameter("init", JTripWebConfigInit.class.getName());
			config.addInitParameter("action", JTripConfigAction.class.getName());
			SERVLET.init(config);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Calls /jtripconfig.oms as a user of that role, with the parameters name, value, name, value...
	 */
	static MockHttpServletResponse call(String role, String... params) throws Exception {
		request = new MockHttpServletRequest("POST", "/jtripconfig.oms");
		request.setServletPath("/jtripconfig.oms");
		request.addUserRole(role);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		SERVLET.service(request, response);
		return response;
	}
}
