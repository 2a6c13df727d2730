package app.nestedscroll;

import modifier.Modifier2;

public abstract class NestedScrollKt {
    /**
     * Appends a NestedScrollElement holding the connection and dispatcher to the modifier chain
     * through then.
     */
    public static final Modifier2 nestedScroll(Modifier2 modifier, NestedScrollConnection connection, NestedScrollDispatcher dispatcher) {
        return modifier.then(new NestedScrollElement(connection, dispatcher));
    }
}
