/*
 * Loading state with a shared INSTANCE, which prints as "Loading". Every LoadingState compares
 * equal to every other.
 */
package app.about;

public final class LoadingState extends LoadState {

    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, which treats all instances as equal.
        return 1632971692;
    }

    @Override
    public final String toString() {
        return "Loading";
    }

}
