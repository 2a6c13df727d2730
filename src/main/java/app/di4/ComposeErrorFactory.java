/*
 * String helper for the generated toString methods of the app's value classes.
 */
package app.di4;

public final class ComposeErrorFactory {
    private ComposeErrorFactory() {
    }

    /** prefix, then the flag, then suffix: concat("A(x=", ")", true) is "A(x=true)". */
    public static String concat(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }
}
