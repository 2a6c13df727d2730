/*
 * Pairs an integer index with a BookmarkIconContent; the constructor sets both final fields once.
 */
package app.lazylayout;

public final class IndexedItem {
    public final int index;
    public final BookmarkIconContent content;

    public IndexedItem(int i, BookmarkIconContent bookmarkIconContent) {
        this.index = i;
        this.content = bookmarkIconContent;

    }
}
