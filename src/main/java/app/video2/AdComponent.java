/*
 * Identifies the ad component type through one shared instance whose string form is "Ad".
 */
package app.video2;

import components.ComponentType;

/**
 * Singleton component type.
 */
public final class AdComponent extends ComponentType {
    public static final AdComponent instance = new AdComponent();

    @Override
    public boolean equals(Object o) {
        // Every AdComponent equals every other; the constant hashCode keeps hashing consistent
        // with that equality.
        if (this == o) return true;
        if (!(o instanceof AdComponent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1790228738;
    }

    @Override
    public String toString() {
        return "Ad";
    }
}
