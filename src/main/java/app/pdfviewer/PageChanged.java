/*
 * Reports a new visible page index as a viewer event whose equality, hash and label all depend on
 * that single index.
 */
package app.pdfviewer;

import fenralia.ComposeHelpers;

/**
 * The visible page changed.
 */
public final  class PageChanged extends ViewerEvent {
    public final  int pageIndex;

    public PageChanged(int i2) {
        this.pageIndex = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PageChanged) {
            return this.pageIndex == ((PageChanged) obj).pageIndex;
        }
        return false;
    }

    public int hashCode() {
        // Equal events share a hash because the hash is just the index value, for example 7 for
        // page 7.
        return Integer.hashCode(this.pageIndex);
    }

    public String toString() {
        return ComposeHelpers.concatIntWith(this.pageIndex, "PageChanged(pageIndex=", ")");
    }
}
