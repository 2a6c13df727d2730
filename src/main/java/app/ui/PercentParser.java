/*
 * Turns percentage text into a fraction.
 */
package app.ui;

import java.util.regex.Pattern;

public abstract class PercentParser {
    public static final Pattern PERCENT_PATTERN = Pattern.compile("^\\d{1,3}%$");
    public static final Pattern NON_NUMERIC = Pattern.compile("[^\\d.]");

    public static float parsePercent(final String input) {
        float result;
        // Removes everything except digits and dots, so "45%" becomes 0.45; text with no digits
        // makes parseFloat throw.
        result = Float.parseFloat(NON_NUMERIC.matcher(input).replaceAll(""));
        return result / 100.0f;
    }
}
