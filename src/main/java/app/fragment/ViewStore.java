/*
 * Indexed collection of Page objects: list, get by position, add, remove.
 */
package app.fragment;

import java.util.List;

public interface ViewStore {
    List getItems();
    void removeAt(int index);
    Page getAt(int position);
    void add(Page page);
}
