package app.document;

import app.airship2.AppUtils;
import app.kinds.ComponentKindCompanion;

/**
 * Singleton marker for the Button kind; equality is by class, so any ButtonType2 equals INSTANCE.
 */
public final class ButtonType2 extends AppUtils {

    public static final ButtonType2 INSTANCE = new ButtonType2();

    static {
        // Reading the companion makes sure the kind enum is initialized with this class.
        ComponentKindCompanion companion = ComponentKind.companion;
    }

    @Override
    public String toString() {
        return "Button";
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ButtonType2);
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps every instance consistent with the class-based equals.
        return 453293848;
    }
}
