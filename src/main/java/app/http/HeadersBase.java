/*
 * Header-map contract tagged with the shared MapKind.HEADERS marker.
 */
package app.http;

import app.coroutine2.ReadableSettings;

public interface HeadersBase extends ReadableSettings {
    MapKind HEADERS = MapKind.HEADERS;
}
