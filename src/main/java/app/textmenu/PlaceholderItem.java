/*
 * Entry that carries only a key. EMPTY uses a fresh Object as its key, so by default identity that
 * key equals only itself.
 */
package app.textmenu;

public final class PlaceholderItem extends KeyedItem {
    public static final PlaceholderItem EMPTY;

    static {
        EMPTY = new PlaceholderItem(new Object());
    }

    public PlaceholderItem(Object key) {
        super(key);
    }
}
