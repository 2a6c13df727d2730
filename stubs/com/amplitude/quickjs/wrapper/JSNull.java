// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. JavaScript's null, as a native function returns it.
package com.amplitude.quickjs.wrapper;

public final class JSNull {
    public static final JSNull VALUE = new JSNull();

    private JSNull() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
