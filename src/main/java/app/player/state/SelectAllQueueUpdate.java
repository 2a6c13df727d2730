/*
 * Immutable update value carrying one select-all flag, compared and hashed by that flag alone.
 */
package app.player.state;

import app.di4.ComposeErrorFactory;


public final class SelectAllQueueUpdate extends PlayerUpdate {
    public final boolean selectAll;

    public SelectAllQueueUpdate(boolean z) {
        this.selectAll = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectAllQueueUpdate)) {
            return false;
        }
        return this.selectAll == ((SelectAllQueueUpdate) obj).selectAll;
    }

    @Override
    public final int hashCode() {
        // Gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.selectAll);
    }

    @Override
    public final String toString() {
        // The text is assembled by ComposeErrorFactory.concat from the label, the closing
        // parenthesis and the flag.
        return ComposeErrorFactory.concat("UpdateSelectAllQueue(selectAll=", ")", this.selectAll);
    }
}
