/*
 * Identifies the interscroller component type through one shared instance, with equality by class
 * and a fixed hash.
 */
package app.video2;

import components.ComponentType;

/**
 * Singleton component type.
 */
public final class InterscrollerComponent extends ComponentType {
    public static final InterscrollerComponent instance = new InterscrollerComponent();

    @Override
    public boolean equals(Object o) {
        // Any two InterscrollerComponent objects compare equal, which is why hashCode returns one
        // constant.
        if (this == o) return true;
        if (!(o instanceof InterscrollerComponent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1797972265;
    }

    @Override
    public String toString() {
        return "Interscroller";
    }
}
