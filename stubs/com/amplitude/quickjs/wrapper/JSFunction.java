// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. A JavaScript function held from Java.
package com.amplitude.quickjs.wrapper;

public interface JSFunction extends JSObject {
    Object call(Object... args);
}
