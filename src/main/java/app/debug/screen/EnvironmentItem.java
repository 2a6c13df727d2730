/*
 * Environment debug category with one shared instance; debugScreenContent lists it first.
 */
package app.debug.screen;

public final class EnvironmentItem extends DebugCategory {

    public static final EnvironmentItem environment = new EnvironmentItem("Environment");

    public EnvironmentItem(String str) {
        super(str);
    }

    /**
     * Any EnvironmentItem is equal to the shared instance, which keeps the category list stable
     * across recompositions.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EnvironmentItem);
    }

    public int hashCode() {
        return 445920175;
    }

    public String toString() {
        return "Environment";
    }
}
