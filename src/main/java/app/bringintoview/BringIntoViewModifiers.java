package app.bringintoview;

import modifier.Modifier2;

public abstract class BringIntoViewModifiers {
    /**
     * Appends the requester element after the existing chain, keeping its order.
     */
    public static final Modifier2 withBringIntoView(Modifier2 modifier, SuspendInvoker suspendInvoker) {
        BringIntoViewRequesterElement requesterElement = new BringIntoViewRequesterElement(suspendInvoker);
        return modifier.then(requesterElement);
    }
}
