// Stand-in for the framework's zt.verip.commons.core.DataList: a list.
package zt.verip.commons.core;

import java.util.ArrayList;

public class DataList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
