/*
 * Stateless singleton that prints as "Empty". Equality goes by type, so any EmptyState equals any
 * other, and all of them share one constant hash.
 */
package app.continuelistening;


public final class EmptyState extends SectionsState {

    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1980476762;
    }

    public String toString() {
        return "Empty";
    }
}
