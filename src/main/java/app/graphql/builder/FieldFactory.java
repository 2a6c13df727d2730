/*
 * Hash helpers for the generated hashCode methods of the app's value classes.
 */
package app.graphql.builder;

public final class FieldFactory {
    private FieldFactory() {
    }

    /**
     * One step of a field-by-field hash: adds the field's hash to the running result and
     * multiplies by the factor, as in (result + hash) * 31.
     */
    public static int combineHash(int hash, int result, int factor) {
        return (result + hash) * factor;
    }

    /**
     * The same step for an int field given first: (result + value) * factor.
     */
    public static int combineInt(int value, int result, int factor) {
        return combineHash(Integer.hashCode(value), result, factor);
    }
}
