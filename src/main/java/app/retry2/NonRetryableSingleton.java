/*
 * A single shared instance of an AppUtilsKt subtype that has no state of its own.
 */
package app.retry2;

import app.bugs.AppUtilsKt;

public final class NonRetryableSingleton extends AppUtilsKt {
    public static final NonRetryableSingleton INSTANCE = new NonRetryableSingleton();
}
