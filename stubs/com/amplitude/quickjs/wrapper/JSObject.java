// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. A JavaScript object held from Java.
package com.amplitude.quickjs.wrapper;

public interface JSObject {
    Object getProperty(String name);

    JSObject getJSObject(String name);

    void setProperty(String name, Object value);

    void setProperty(String name, JSCallFunction value);

    void release();
}
