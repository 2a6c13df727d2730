/*
 * Holds the platform email-address regex that Validator kind 0 matches input against.
 */
package app.events6;

import android.util.Patterns;

import java.util.regex.Pattern;

public abstract class EmailPatterns {
    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;
}
