/*
 * Context element whose getKey always returns the one shared ContextElementKey held in KEY.
 */
package uz;

import app.billing3.Element;
import app.billing3.Key;

public final class KeyedElement implements Element {

    public static final ContextElementKey KEY = new ContextElementKey();

    @Override
    public final Key getKey() {
        return KEY;
    }
}
