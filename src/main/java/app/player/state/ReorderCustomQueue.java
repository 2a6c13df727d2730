/*
 * An immutable update that carries a source index and a target index for moving an entry in the
 * custom queue. No range check is made here.
 */
package app.player.state;


/**
 * Moves a custom queue item from one position to another.
 */
public final class ReorderCustomQueue extends PlayerUpdate {
    public final int fromPosition;
    public final int toPosition;

    public ReorderCustomQueue(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public boolean equals(Object other) { return this == other || other instanceof ReorderCustomQueue && this.fromPosition == ((ReorderCustomQueue) other).fromPosition && this.toPosition == ((ReorderCustomQueue) other).toPosition; }
    @Override
    public int hashCode() { return Integer.hashCode(this.fromPosition) * 31 + Integer.hashCode(this.toPosition); }
    @Override
    public String toString() { return "ReorderCustomQueue(fromPosition=" + this.fromPosition + ", toPosition=" + this.toPosition + ")"; }
}
