/*
 * Singleton UI action for navigating back; any two instances of the class are equal, and the hash
 * is a fixed constant.
 */
package app.games.ui;

public final class NavigateBackAction extends NavigationEventBase {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    @Override
    public final boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (!(o1 instanceof NavigateBackAction)) {
            return false;
        }
            return true;
    }
    @Override
    public final int hashCode() {
        // Because the hash is constant, equal instances always share it.
        return -1130094787;
    }
    @Override
    public final String toString() {
        return "NavigateBack";
    }
}
