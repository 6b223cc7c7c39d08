// Stand-in for the framework's zt.verip.commons.core.InitObject: what an @Init class does at start.
package zt.verip.commons.core;

import zt.verip.commons.GlobalContext;

public interface InitObject {

	void init(GlobalContext globalContext);
}
