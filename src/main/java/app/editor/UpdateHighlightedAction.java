/*
 * Value-type ItemAction that wraps isHighlighted. equals and hashCode both depend only on that
 * flag, which keeps them consistent for hashed collections.
 */
package app.editor;

public final class UpdateHighlightedAction extends ItemAction {
    public final boolean isHighlighted;

    public UpdateHighlightedAction(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateHighlightedAction)) return false;
        UpdateHighlightedAction that = (UpdateHighlightedAction) other;
        return isHighlighted == that.isHighlighted;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isHighlighted);
    }

    @Override
    public String toString() {
        return "UpdateHighlighted(isHighlighted=" + isHighlighted + ")";
    }
}
