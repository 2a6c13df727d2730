/*
 * Contract for selecting, deselecting, selecting all, and toggling a checked state on items
 * identified by string ids.
 */
package app.buildqueue;

public interface SelectionListener {
    void selectItem(String id, boolean selected);

    void setAllSelected(boolean selected);

    void deselectItem(String id, boolean selected);

    void setChecked(boolean checked);
}
