/*
 * Parameter-map contract tagged with the shared MapKind.PARAMETERS marker.
 */
package app.http;

import app.coroutine2.ReadableSettings;

public interface ParametersBase extends ReadableSettings {
    MapKind PARAMETERS = MapKind.PARAMETERS;
}
