// Stand-in for the framework's zt.verip.web.core.annotation.MenuNodes: the admin menu entries of a module.
package zt.verip.web.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MenuNodes {

	MenuNode[] menus();

	String module();
}
