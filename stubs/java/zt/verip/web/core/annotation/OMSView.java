// Stand-in for the framework's zt.verip.web.core.annotation.OMSView: a view of an action, picked by the request parameter view.
package zt.verip.web.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OMSView {

	String action() default "";

	String name() default "";
}
