/*
 * ItemAction carrying one boolean that is compared, hashed and printed by value, so two
 * UpdateEditingAction(true) instances are equal.
 */
package app.editor;

public final class UpdateEditingAction extends ItemAction {
    public final boolean isEditing;

    public UpdateEditingAction(boolean isEditing) {
        this.isEditing = isEditing;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof UpdateEditingAction)) return false;
        UpdateEditingAction that = (UpdateEditingAction) other;
        return isEditing == that.isEditing;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isEditing);
    }

    @Override
    public String toString() {
        return "UpdateEditing(isEditing=" + isEditing + ")";
    }
}
