// Stand-in for the framework's zt.verip.web.core.annotation.Forward: where an answer of a view goes.
package zt.verip.web.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Forward {

	String name();

	ForwardType type();

	String uri();
}
