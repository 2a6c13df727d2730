// Stand-in for the QuickJS wrapper SDK (com.amplitude.quickjs.wrapper), which no registry serves:
// only the members the engagement code calls. A plain map of properties in place of an object of
// the native engine.
package com.amplitude.quickjs.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class QuickJSObject implements JSObject {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    @Override
    public Object getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public JSObject getJSObject(String name) {
        Object value = properties.get(name);
        return value instanceof JSObject ? (JSObject) value : null;
    }

    @Override
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    @Override
    public void setProperty(String name, JSCallFunction value) {
        properties.put(name, value);
    }

    @Override
    public void release() {
        properties.clear();
    }
}
