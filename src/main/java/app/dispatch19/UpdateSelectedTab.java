/*
 * Navigation event that carries only the id of the tab to select. Equality, hashing and toString
 * all depend on that id alone, so two events for the same destination are equal and hash alike.
 */
package app.dispatch19;

public final class UpdateSelectedTab extends NavigationEvent {
    public final int destinationId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof UpdateSelectedTab) && this.destinationId == ((UpdateSelectedTab) other).destinationId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.destinationId);
    }

    @Override
    public String toString() {
        return "UpdateSelectedTab(destinationId=" + this.destinationId + ")";
    }

    public UpdateSelectedTab(int i) {
        this.destinationId = i;
    }
}
