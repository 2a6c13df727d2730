/*
 * Builds a set once at class initialization: GET, HEAD and OPTIONS, plus a TRACE value created
 * here.
 */
package app.http;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class HttpMethods {
    public static final Set STANDARD_METHODS;

    static {
        RestoreState httpMethod = RestoreState.GET;
        STANDARD_METHODS = SetsKt.setOf(new RestoreState[]{RestoreState.GET, RestoreState.HEAD, RestoreState.OPTIONS, new RestoreState("TRACE")});
    }
}
