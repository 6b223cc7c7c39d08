// Stand-in for the framework's zt.verip.commons.GlobalContext: the context handed to @Init classes.
package zt.verip.commons;

public class GlobalContext {
}
