/*
 * Node that pairs a fixed key with a value slot, which is updated atomically through the shared
 * static updater.
 */
package app.datastructures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicValueNode {
    public static final AtomicReferenceFieldUpdater valueUpdater;

    static {
        // the updater looks up the field "b" by name
        AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(
                AtomicValueNode.class, Object.class, "b"
        );
        valueUpdater = updater;
    }

    public final Object key;
    /**
     * This field must stay volatile, typed Object and named b, or building the updater fails when
     * the class first loads.
     */
    public volatile Object b;

    public AtomicValueNode(TreeNode key) {
        this.key = key;
        this.b = null;
    }
}
