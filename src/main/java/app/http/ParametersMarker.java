/*
 * Multi-value map marker for parameters that adds no members.
 */
package app.http;

import app.coroutine2.MultiValueMap;

public interface ParametersMarker extends MultiValueMap {
}
