/*
 * Debug category whose shared static instance is titled "Design".
 */
package settings.debug;

public final class DesignCategory extends DebugCategory {
    public static final DesignCategory instance = new DesignCategory("Design");

    public DesignCategory(String title) {
        super(title);
    }

    /**
     * Equality depends on class alone, so titles never affect equals or the constant hashCode.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DesignCategory);
    }

    public int hashCode() {
        return -1781846366;
    }

    public String toString() {
        return "Design";
    }
}
