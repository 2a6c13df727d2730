/*
 * Abstract item with a fixed rank that subclasses give identity checks, content equality and a
 * text description.
 */
package app.diff;

public abstract class DiffItem {

    public final int rank;

    public DiffItem(int i) {
        this.rank = i;
    }

    public abstract boolean isContentSame(DiffItem other);

    public abstract boolean isItemSame(DiffItem other);

    public abstract String describe();
}
