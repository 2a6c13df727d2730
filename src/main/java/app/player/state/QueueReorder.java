/*
 * Value object that carries a move from one queue position to another, compared and hashed by both
 * positions.
 */
package app.player.state;

public final class QueueReorder extends PlayerAction {
    public final int fromPosition;
    public final int toPosition;

    /**
     * Stores the positions as given, with no range or sign check.
     */
    public QueueReorder(int i, int i2) {
        this.fromPosition = i;
        this.toPosition = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueueReorder)) {
            return false;
        }
        QueueReorder queueReorder = (QueueReorder) obj;
        if (this.fromPosition != queueReorder.fromPosition) {
            return false;
        }
        return this.toPosition == queueReorder.toPosition;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times fromPosition plus toPosition. A move from 2 to 5 hashes to 67, and (1,
        // 0) collides with (0, 31).
        return Integer.hashCode(this.toPosition) + (Integer.hashCode(this.fromPosition) * 31);
    }

    @Override
    public final String toString() {
        int i = this.fromPosition;
        int i2 = this.toPosition;
        StringBuilder sb = new StringBuilder("ReorderCustomQueue(fromPosition=");
        sb.append(i);
        sb.append(", toPosition=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
