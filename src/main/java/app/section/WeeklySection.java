/*
 * Named constant for the weekly section; toString returns the display label rather than the
 * constructor name.
 */
package app.section;

import app.dispatch3.NamedConstant;

public final class WeeklySection extends NamedConstant {
    public static final WeeklySection WEEKLY = new WeeklySection("weekly", 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any WeeklySection equals any other, so equals and the fixed hashCode agree.
        if (!(o instanceof WeeklySection)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1381242590;
    }

    @Override
    public final String toString() {
        return "Weekly";
    }

    public WeeklySection(String str, int i) {
        super(str, i);
    }
}
