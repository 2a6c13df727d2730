/*
 * Exposes one static IndexedHandler, created with argument 20, shared by every caller.
 */
package app.config6;

import app.runtime.IndexedHandler;

public abstract class Settings2 {
    public static final IndexedHandler cache = new IndexedHandler(20);
}
