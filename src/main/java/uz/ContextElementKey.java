/*
 * Key type for a coroutine context element; it declares no members of its own.
 */
package uz;

import kotlin.coroutines.CoroutineContext.Key;

public final class ContextElementKey implements Key {
}
