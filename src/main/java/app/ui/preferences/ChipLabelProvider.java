/*
 * Abstract source of one label string, supplied by each concrete subclass.
 */
package app.ui.preferences;

public abstract class ChipLabelProvider {
    public abstract String getLabel();
}
