/*
 * Static helper that wraps a given object in a new Success.
 */
package app.wrap;

import app.entitlement.ui.Success;

public final class ValueFactory {

    public static Success wrap(Object obj) {
        Success success = new Success(obj);
        return success;
    }
}
