/*
 * A singleton state that prints as Enabled. It equals any EnabledState instance, and its constant
 * hash code keeps all equal values hashing alike.
 */
package ui.compose.button;

public final class EnabledState extends ComponentProvider {
    public static final EnabledState INSTANCE = new EnabledState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EnabledState) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -429336877;
    }

    @Override
    public final String toString() {
        return "Enabled";
    }
}
