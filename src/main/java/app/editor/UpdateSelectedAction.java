/*
 * ItemAction that holds isSelected and treats any two instances with the same flag as equal.
 */
package app.editor;

public final class UpdateSelectedAction extends ItemAction {
    public final boolean isSelected;

    public UpdateSelectedAction(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSelectedAction)) return false;
        UpdateSelectedAction that = (UpdateSelectedAction) other;
        // Because the class is final, no subclass can make this comparison asymmetric.
        return isSelected == that.isSelected;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isSelected);
    }

    @Override
    public String toString() {
        return "UpdateSelected(isSelected=" + isSelected + ")";
    }
}
