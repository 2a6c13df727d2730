/*
 * String helpers for the generated toString methods of the app's value classes.
 */
package app.dispatch2;

public final class FieldFactory {
    private FieldFactory() {
    }

    /** prefix, then the number, then suffix: concatWithInt(3, "A(x=", ")") is "A(x=3)". */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The same as concatWithInt, under the name that other callers use. */
    public static String concat(int value, String prefix, String suffix) {
        return concatWithInt(value, prefix, suffix);
    }

    /** The statement, then the time: timestampStatement(5, "UPDATE t SET at = ") is "UPDATE t SET at = 5". */
    public static String timestampStatement(long value, String baseStatement) {
        return baseStatement + value;
    }
}
