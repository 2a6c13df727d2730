package strings;

/**
 * Finishes the toString text of small value classes: appends the last value and the closing
 * character to the builder and returns the whole text.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendClosing(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
