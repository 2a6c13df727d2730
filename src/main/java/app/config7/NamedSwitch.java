/*
 * A named item whose enabled state can be read and changed.
 */
package app.config7;

public interface NamedSwitch {
    String getName();

    boolean isEnabled();

    void setEnabled(boolean z);
}
