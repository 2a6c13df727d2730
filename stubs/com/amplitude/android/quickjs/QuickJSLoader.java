// Stand-in for the QuickJS wrapper SDK's loader (com.amplitude.android.quickjs), which no
// registry serves. The real loader loads the native engine library; this build has none, so
// init() refuses.
package com.amplitude.android.quickjs;

public final class QuickJSLoader {
    private QuickJSLoader() {
    }

    public static void init() {
        throw new UnsupportedOperationException("No JavaScript engine in this build");
    }
}
