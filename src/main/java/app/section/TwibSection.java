/*
 * Named constant for the twib section, created once as TWIB with the name "twib" and number 2.
 */
package app.section;

import app.dispatch3.NamedConstant;

public final class TwibSection extends NamedConstant {
    public static final TwibSection TWIB = new TwibSection("twib", 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The type check alone decides equality, consistent with the constant hashCode.
        if (!(o instanceof TwibSection)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 950444989;
    }

    @Override
    public final String toString() {
        return "Twib";
    }

    public TwibSection(String str, int i) {
        super(str, i);
    }
}
