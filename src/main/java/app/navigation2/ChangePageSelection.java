/*
 * Immutable event that carries one selected page index. Two instances are equal exactly when their
 * indices match, and the hash comes from the index alone, so it agrees with equals.
 */
package app.navigation2;

import app.dispatch2.FieldFactory;

public final class ChangePageSelection extends ReaderEventBase {

    public final int pageIndex;

    /**
     * Any int is accepted, including negative values; the constructor does no range check.
     */
    public ChangePageSelection(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePageSelection)) return false;
        return pageIndex == ((ChangePageSelection) other).pageIndex;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(pageIndex);
    }

    @Override
    public String toString() {
        return FieldFactory.concatWithInt(pageIndex, "ChangePageSelection(pageIndex=", ")");
    }
}
