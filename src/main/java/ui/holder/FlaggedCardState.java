/*
 * Adds a flagged boolean to its base state; the copy constructor keeps the flag only from another
 * FlaggedCardState, and createSnapshot wraps a fresh copy in HolderViewState.
 */
package ui.holder;

import app.common.MixedHelper;
import app.delegates.TypedDelegate;

public final class FlaggedCardState extends MixedHelper {
    public boolean flagged;

    public FlaggedCardState(MixedHelper base) {
        super(base);
        if (base instanceof FlaggedCardState) {
            this.flagged = ((FlaggedCardState) base).flagged;
        }
    }

    @Override
    public final TypedDelegate createSnapshot() {
        return new HolderViewState(new FlaggedCardState(this));
    }

    public FlaggedCardState() {}
}
