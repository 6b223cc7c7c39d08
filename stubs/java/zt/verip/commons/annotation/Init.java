// Stand-in for the framework's zt.verip.commons.annotation.Init: marks a class that the host runs at start.
package zt.verip.commons.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Init {
}
