package text;

/**
 * Finishes the toString text of small value classes: appends the last value and the closing text
 * to the builder and returns the whole text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(long value, String closing, StringBuilder builder) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
