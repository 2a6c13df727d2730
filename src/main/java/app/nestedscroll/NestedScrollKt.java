package app.nestedscroll;

import androidx.compose.ui.Modifier;

public abstract class NestedScrollKt {
    /**
     * Appends a NestedScrollElement holding the connection and dispatcher to the modifier chain
     * through then.
     */
    public static final Modifier nestedScroll(Modifier modifier, NestedScrollConnection connection, NestedScrollDispatcher dispatcher) {
        return modifier.then(new NestedScrollElement(connection, dispatcher));
    }
}
