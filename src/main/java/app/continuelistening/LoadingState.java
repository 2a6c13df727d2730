/*
 * Stateless singleton that prints as "Loading". Equality goes by type, so any LoadingState equals
 * any other and returns the same constant hash.
 */
package app.continuelistening;


public final class LoadingState extends SectionsState {

    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1392819285;
    }

    public String toString() {
        return "Loading";
    }
}
