package app.document;

import app.airship2.AppUtils;
import app.kinds.ComponentKindCompanion;

/**
 * Singleton marker for the Container kind; equality is by class, so any ContainerType equals
 * INSTANCE.
 */
public final class ContainerType extends AppUtils {

    public static final ContainerType INSTANCE = new ContainerType();

    static {
        // Reading the companion makes sure the kind enum is initialized with this class.
        ComponentKindCompanion companion = ComponentKind.companion;
    }

    @Override
    public String toString() {
        return "Container";
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ContainerType);
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps every instance consistent with the class-based equals.
        return 277408475;
    }
}
