/*
 * Immutable update value carrying a track's selection flag and its position, compared by both
 * fields.
 */
package app.player.state;

public final class CustomTrackSelectedUpdate extends PlayerUpdate {
    public final boolean isSelected;
    public final int position;

    public CustomTrackSelectedUpdate(boolean z, int i) {
        this.isSelected = z;
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTrackSelectedUpdate)) {
            return false;
        }
        CustomTrackSelectedUpdate customTrackSelectedUpdate = (CustomTrackSelectedUpdate) obj;
        if (this.isSelected != customTrackSelectedUpdate.isSelected) {
            return false;
        }
        return this.position == customTrackSelectedUpdate.position;
    }

    @Override
    public final int hashCode() {
        // Example: isSelected true and position 2 give 1231 * 31 + 2 = 38163; equal objects always
        // hash alike because both inputs are the fields equals compares.
        return Integer.hashCode(this.position) + (Boolean.hashCode(this.isSelected) * 31);
    }

    @Override
    public final String toString() {
        // The label reads UpdateCustomTrackSelected, not the class name.
        return "UpdateCustomTrackSelected(isSelected=" + this.isSelected + ", position=" + this.position + ")";
    }
}
