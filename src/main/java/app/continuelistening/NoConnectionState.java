/*
 * Stateless singleton under SealedState that prints as "NoConnection". Equality goes by type, so
 * all instances compare equal and share one constant hash.
 */
package app.continuelistening;

public final class NoConnectionState extends SealedState {

    public static final NoConnectionState INSTANCE = new NoConnectionState();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoConnectionState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 913871116;
    }

    public String toString() {
        return "NoConnection";
    }
}
