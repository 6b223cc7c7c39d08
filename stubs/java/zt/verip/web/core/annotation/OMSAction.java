// Stand-in for the framework's zt.verip.web.core.annotation.OMSAction: an action class, reached at its name + ".oms".
package zt.verip.web.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OMSAction {

	String key();

	String module();

	String name();

	Forward[] forwards();
}
