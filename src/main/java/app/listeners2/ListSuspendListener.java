/*
 * Callback that takes a list and a Continuation and returns a plain Object.
 */
package app.listeners2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ListSuspendListener extends BaseListener {

    Object loadItems(List items, Continuation continuation);
}
