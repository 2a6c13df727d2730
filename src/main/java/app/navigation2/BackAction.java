/*
 * Back command with no state, shared through INSTANCE; every BackAction is equal to every other,
 * so the fixed hash keeps equals and hashCode consistent.
 */
package app.navigation2;

public final class BackAction extends ReaderCommand {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackAction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The constant is the same for all instances, which is what an equals that matches any
        // BackAction requires.
        return -549600509;
    }

    @Override
    public String toString() {
        return "Back";
    }
}
