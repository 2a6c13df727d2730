/*
 * Adds a BringIntoViewRequesterElement, built from the given invoker, after the modifiers already
 * in the chain and returns the combined modifier.
 */
package app.bringintoview;

import androidx.compose.ui.Modifier;

public abstract class BringIntoViewModifiers {
    public static final Modifier withBringIntoView(Modifier modifier, SuspendInvoker suspendInvoker) {
        BringIntoViewRequesterElement requesterElement = new BringIntoViewRequesterElement(suspendInvoker);
        return modifier.then(requesterElement);
    }
}
