/*
 * Callback that takes an EventDispatch and returns Kotlin's Unit.
 */
package app.listeners2;

import app.analytics4.EventDispatch;

import kotlin.Unit;

public interface ResultListener extends BaseListener {

    Unit onResult(EventDispatch eventDispatch);
}
