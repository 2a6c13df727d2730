/*
 * Throws when an attached modifier node can read a non-null value for the shared detachedKey.
 */
package app.modifier;

import app.coroutines2.ClickHandler;
import app.modifier.local.ModifierLocalConsumer;
import app.wrappers.TaggedHolder;
import modifier.ModifierNode;

public abstract class NodeChecks {

    public static final TaggedHolder detachedKey = new TaggedHolder(new ClickHandler(4), 9);

    public static final void assertDetached(ModifierLocalConsumer consumer) {
        // The cast throws ClassCastException for consumers that are not ModifierNode;
        // readModifierLocal runs only when the node is attached.
        if (((ModifierNode) consumer).getNode().isAttached() && consumer.readModifierLocal(detachedKey) != null) {
            throw new ClassCastException();
        }
    }
}
