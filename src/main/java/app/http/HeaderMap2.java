/*
 * Read-only header map whose toString shows only its keys, never its values, after "Headers ".
 */
package app.http;

import java.util.Map;

import app.coroutine2.ReadOnlyStringValues;

public final class HeaderMap2 extends ReadOnlyStringValues implements HeadersBase {

    @Override
    public final String toString() {
        return "Headers ".concat(String.valueOf(keys()));
    }

    public HeaderMap2(Map map) {
        super(map);
    }
}
