/*
 * Identifies the video autoplay coordinator component type through one shared instance, with
 * equality by class and a fixed hash.
 */
package app.video2;

import components.ComponentType;

/**
 * Singleton component type.
 */
public final class VideoAutoPlayCoordinatorComponent extends ComponentType {
    public static final VideoAutoPlayCoordinatorComponent instance = new VideoAutoPlayCoordinatorComponent();

    @Override
    public boolean equals(Object o) {
        // Any two VideoAutoPlayCoordinatorComponent objects compare equal, so the constant
        // hashCode keeps maps and sets consistent.
        if (this == o) return true;
        if (!(o instanceof VideoAutoPlayCoordinatorComponent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -929803055;
    }

    @Override
    public String toString() {
        return "VideoAutoPlayCoordinator";
    }
}
