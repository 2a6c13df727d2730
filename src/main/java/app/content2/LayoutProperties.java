/*
 * Immutable value holding one placement flag; equality, hashing and text all come from that flag
 * alone, so two instances with the same flag compare equal.
 */
package app.content2;

public final class LayoutProperties {
    /** Whether the right-hand column can be used */
    public final boolean allowRightColumnPlacement;

    public LayoutProperties(boolean allowRightColumnPlacement) {
        this.allowRightColumnPlacement = allowRightColumnPlacement;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof LayoutProperties)) {
            return false;
        }
        return this.allowRightColumnPlacement == ((LayoutProperties) obj).allowRightColumnPlacement;
    }

    public final int hashCode() {
        return Boolean.hashCode(allowRightColumnPlacement);
    }

    public final String toString() {
        return "LayoutProperties(allowRightColumnPlacement=" + allowRightColumnPlacement + ")";
    }
}
