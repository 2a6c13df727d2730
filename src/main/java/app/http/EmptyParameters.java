/*
 * Parameter map with no members of its own beyond StringValuesImpl.
 */
package app.http;

import app.coroutine2.StringValuesImpl;

public final class EmptyParameters extends StringValuesImpl implements ParametersMarker {
}
