/*
 * Design debug category with one shared instance. It is equal to any DesignItem and has a constant
 * hash consistent with that.
 */
package app.debug.screen;

public final class DesignItem extends DebugCategory {

    public static final DesignItem design = new DesignItem("Design");

    public DesignItem(String str) {
        super(str);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DesignItem);
    }

    public int hashCode() {
        return -1781846366;
    }

    /**
     * Here toString and label hold the same text.
     */
    public String toString() {
        return "Design";
    }
}
