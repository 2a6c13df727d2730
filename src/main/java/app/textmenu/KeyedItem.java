/*
 * Base for menu entries, holding the key each entry is identified by.
 */
package app.textmenu;

public abstract class KeyedItem {
    public final Object key;

    public KeyedItem(Object key) {
        this.key = key;
    }
}
