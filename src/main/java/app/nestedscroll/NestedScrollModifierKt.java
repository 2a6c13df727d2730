/*
 * Appends a NestedScrollElement, built from the given connection and coordinator, to a Modifier
 * chain after any elements already on it.
 */
package app.nestedscroll;

import androidx.compose.ui.Modifier;

public abstract class NestedScrollModifierKt {
    public static final Modifier nestedScrollModifier(Modifier modifier2, NestedScrollConnection nestedScrollConnection, NestedScrollCoordinator nestedScrollCoordinator) {
        return modifier2.then(new NestedScrollElement(nestedScrollConnection, nestedScrollCoordinator));
    }
}
