/*
 * Publishes Kotlin's COROUTINE_SUSPENDED marker as a static constant, set once during class
 * initialization.
 */
package app.result;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class Coroutines {

    public static final CoroutineSingletons suspended;

    static {
        Result.Companion resultCompanion = ResultUtils.companion;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

}
