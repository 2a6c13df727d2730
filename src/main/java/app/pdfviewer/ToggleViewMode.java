/*
 * Represents a request to switch view modes as a stateless event. All instances compare equal and
 * share one constant hash.
 */
package app.pdfviewer;

public final  class ToggleViewMode extends ViewerEvent {
    public static final ToggleViewMode INSTANCE = new ToggleViewMode();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ToggleViewMode;
    }

    public int hashCode() {
        return -167755827;
    }

    public String toString() {
        return "ToggleViewMode";
    }
}
