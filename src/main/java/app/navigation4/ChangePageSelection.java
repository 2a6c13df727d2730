/*
 * Value event carrying a single page index; its equality, hashing and text form are all derived
 * from that index alone.
 */
package app.navigation4;

import fenralia.ComposeHelpers;

public final class ChangePageSelection extends UiEvent {
    public final int pageIndex;

    public ChangePageSelection(int i) {
        this.pageIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePageSelection)) {
            return false;
        }
        ChangePageSelection changePageSelection = (ChangePageSelection) obj;
        // Two instances built with the same index, for example both with 2, are equal and hash
        // alike.
        return this.pageIndex == changePageSelection.pageIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageIndex);
    }

    @Override
    public final String toString() {
        // The text is built by concatIntWith from the index, a fixed prefix and a closing
        // parenthesis.
        return ComposeHelpers.concatIntWith(this.pageIndex, "ChangePageSelection(pageIndex=", ")");
    }
}
