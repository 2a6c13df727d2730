/*
 * Receives expand and enable changes, and select or check changes for a single option keyed by its
 * id.
 */
package app.buildqueue;

public interface QueueEventSink {
    void setExpanded(boolean expanded);

    void setOptionSelected(String optionId, boolean selected);

    void setEnabled(boolean enabled);

    void setOptionChecked(String optionId, boolean checked);

}
