/*
 * Named constant for the home section; its equality and hash depend only on the class, not on the
 * name or number passed in.
 */
package app.section;

import app.dispatch3.NamedConstant;

public final class HomeSection extends NamedConstant {
    public static final HomeSection HOME = new HomeSection("home", 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeSection)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps the hash consistent with type-only equality.
        return 950079936;
    }

    @Override
    public final String toString() {
        return "Home";
    }

    public HomeSection(String str, int i) {
        super(str, i);
    }
}
