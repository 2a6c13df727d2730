package uz;

import app.billing3.Key;

/**
 * This type has no state, so KeyedElement.KEY serves as the shared lookup key.
 */
public final class ContextElementKey implements Key {
}
