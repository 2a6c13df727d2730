/*
 * AppServiceHub subclass with one string label that survives copying. buildFlow wraps a fresh copy
 * of this context in a HolderNode.
 */
package app.holders;

import app.core3.AppServiceHub;

import app.wrappers.TaggedHolder;

public final class CopyableStringContext extends AppServiceHub {
    public String label;

    public CopyableStringContext(AppServiceHub other) {
        super(other);
        // The label is copied only from another CopyableStringContext. Any other source leaves it
        // null.
        if (other instanceof CopyableStringContext) {
            CopyableStringContext copyableStringContext = (CopyableStringContext) other;
            this.label = copyableStringContext.label;
        }
    }

    @Override // app.core3.AppServiceHub
    public final TaggedHolder buildFlow() {
        return new HolderNode(new CopyableStringContext(this));
    }

    public CopyableStringContext() {
    }
}
