/*
 * Value wrapper for a long task identifier, with equality and hashing based on that identifier
 * alone.
 */
package task.priority;

import text.StringBuilders;

public final class PriorityTaskId {
    public final long identifier;

    public PriorityTaskId(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = this == other ? true : false;
        if(!same) {
            // Any other type, null, or a different identifier gives false.
            if(other instanceof PriorityTaskId && this.identifier == ((PriorityTaskId)other).identifier) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal identifiers give equal hashes. For example, identifier 7 gives 0 + 7 * 31 = 217.
        return Integer.hashCode(0) + (Long.hashCode(this.identifier) * 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PriorityTaskId(identifier=");
        // The priority text is always the literal 0, whatever the identifier.
        return StringBuilders.appendAndBuild(this.identifier, ", priority=0)", builder);
    }
}
