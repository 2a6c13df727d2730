/*
 * A singleton close action whose equality is by type and whose hash code is a fixed constant, so
 * equal values always share a hash, as the equals and hashCode contract requires.
 */
package app.createaccount.callbacks;

public final class CloseAction extends UiAction {
    public static final CloseAction INSTANCE = new CloseAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloseAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1157220919;
    }

    @Override
    public final String toString() {
        return "Close";
    }
}
