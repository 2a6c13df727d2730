// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. The real context runs JavaScript in the native
// QuickJS engine; this build has no such engine, so create() refuses and callers take their
// failure path (the engagement SDK logs it and stays idle).
package com.amplitude.quickjs.wrapper;

public final class QuickJSContext {
    /** Receives the script's console output. */
    public interface Console {
        void log(String info);

        void info(String info);

        void warn(String info);

        void error(String info);

        void debug(String info);
    }

    private QuickJSContext() {
    }

    public static QuickJSContext create() {
        throw new UnsupportedOperationException("No JavaScript engine in this build");
    }

    public Object evaluate(String script) {
        throw new UnsupportedOperationException("No JavaScript engine in this build");
    }

    public JSObject getGlobalObject() {
        throw new UnsupportedOperationException("No JavaScript engine in this build");
    }

    public JSObject createNewJSObject() {
        return new QuickJSObject();
    }

    public Object getProperty(JSObject object, String name) {
        return object.getProperty(name);
    }

    public void setConsole(Console console) {
    }

    public void close() {
    }
}
