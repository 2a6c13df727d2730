/*
 * Identifies the inline video component type through one shared instance, with equality by class
 * and a fixed hash.
 */
package app.video2;

import components.ComponentType;

/**
 * Singleton component type.
 */
public final class InlineVideoComponent extends ComponentType {
    public static final InlineVideoComponent instance = new InlineVideoComponent();

    @Override
    public boolean equals(Object o) {
        // Equality holds for any InlineVideoComponent, so the constant hashCode below stays
        // consistent with it.
        if (this == o) return true;
        if (!(o instanceof InlineVideoComponent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1903082278;
    }

    @Override
    public String toString() {
        return "InlineVideoComponent";
    }
}
