/*
 * Constant instance named "timeout" whose equality is by type, so any Timeout equals any other,
 * which fits its fixed hashCode and toString.
 */
package app.startup;

import app.dispatch3.NamedConstant;

public final class Timeout extends NamedConstant {

    public static final Timeout TIMEOUT = new Timeout("timeout", 1);

    @Override
    public final boolean equals(Object other) {
        // Both paths return true for any Timeout, including instances made through the public
        // constructor.
        if (this != other) {
            if (!(other instanceof Timeout)) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -25609004;
    }

    @Override
    public final String toString() {
        return "Timeout";
    }

    public Timeout(String str, int i) {
        super(str, i);
    }
}
