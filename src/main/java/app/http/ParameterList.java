/*
 * Read-only parameter map whose toString shows only its keys, never its values, after "Parameters
 * ".
 */
package app.http;

import java.util.Map;

import app.coroutine2.ReadOnlyStringValues;

public final class ParameterList extends ReadOnlyStringValues implements ParametersBase {

    @Override
    public final String toString() {
        return "Parameters ".concat(String.valueOf(keys()));
    }

    public ParameterList(Map map) {
        super(map);
    }
}
