/*
 * Contract for selecting, deselecting, selecting all, and toggling a checked state on items
 * identified by string ids.
 */
package app.buildqueue;

public interface SelectionListener {
    void onSectionHeaderSelected(String id, boolean selected);

    void setAllSelected(boolean selected);

    void onTeaserSelected(String id, boolean selected);

    void onBuildQueue(boolean checked);
}
