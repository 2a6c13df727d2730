/*
 * Constant instance named "fetches_first" whose equality is by type, so any FetchesFirst equals
 * any other, which fits its fixed hashCode and toString.
 */
package app.startup;

import app.dispatch3.NamedConstant;

public final class FetchesFirst extends NamedConstant {

    public static final FetchesFirst FETCHES_FIRST = new FetchesFirst("fetches_first", 1);

    @Override
    public final boolean equals(Object other) {
        // Both the identity test and the type test return true, so extra instances built through
        // the public constructor still compare equal.
        if (this != other) {
            if (!(other instanceof FetchesFirst)) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1800788203;
    }

    @Override
    public final String toString() {
        return "FetchesFirst";
    }

    public FetchesFirst(String str, int i) {
        super(str, i);
    }
}
