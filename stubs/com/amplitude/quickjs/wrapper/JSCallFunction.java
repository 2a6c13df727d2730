// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. A native function that JavaScript can call.
package com.amplitude.quickjs.wrapper;

public interface JSCallFunction {
    Object call(Object... args);
}
