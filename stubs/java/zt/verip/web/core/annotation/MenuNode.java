// Stand-in for the framework's zt.verip.web.core.annotation.MenuNode: an entry of the admin menu.
package zt.verip.web.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MenuNode {

	String id();

	String name();

	String url();

	int type();

	int order();
}
