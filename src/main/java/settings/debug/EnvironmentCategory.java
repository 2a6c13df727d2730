/*
 * Debug category for environment settings, shared through one static instance titled
 * "Environment".
 */
package settings.debug;

public final class EnvironmentCategory extends DebugCategory {
    public static final EnvironmentCategory instance = new EnvironmentCategory("Environment");

    public EnvironmentCategory(String title) {
        super(title);
    }

    /**
     * Equality depends on class alone: every EnvironmentCategory equals every other, which fits
     * the fixed hashCode.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EnvironmentCategory);
    }

    public int hashCode() {
        return 445920175;
    }

    public String toString() {
        return "Environment";
    }
}
