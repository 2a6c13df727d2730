/*
 * Checks identity strings by kind. Kind 0 accepts a non-empty email that fully matches the
 * platform pattern, and any other kind accepts a non-empty user ID of at most 36 characters. Every
 * rejection returns false and none throws.
 */
package app.events6;

import android.support.v4.media.session.b_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class Validator {
    public final int kind;

    public Validator(int kind) {
        this.kind = kind;
    }

    public final boolean validate(String input) {
        switch (this.kind) {
            case 0:
                boolean invalid1 = false;
                // Null input is rejected before StringsKt.R is called, so R never receives null.
                if (input == null || StringsKt.R(input)) {
                    invalid1 = true;
                }

                if (invalid1) {
                    b_2.s("BELMETOR-Core", "Empty email, Can't identify user");
                }

                if (!invalid1) {
                    String email = input;
                    boolean valid = false;
                    Pattern pattern = EmailPatterns.EMAIL_PATTERN;
                    // The StringsKt.n0 form of the input must match as a whole, since matches() is
                    // used rather than find(), so an address followed by extra words fails.
                    if (pattern != null) {
                        CharSequence trimmed = StringsKt.n0(email);
                        Matcher matcher = pattern.matcher(trimmed.toString());
                        if (matcher != null && matcher.matches()) {
                            valid = true;
                        }
                    }

                    if (valid) {
                        return true;
                    }

                    b_2.P("BELMETOR-Core", "Invalid email passed to setIdentifiedUserEmail, ignoring.");
                }

                return false;
            default:
                boolean invalid2 = false;
                // Same emptiness rule as kind 0, but with no message.
                if (input == null || StringsKt.R(input)) {
                    invalid2 = true;
                }

                if (!invalid2) {
                    boolean tooLong = false;
                    // Length is taken from the StringsKt.n0 form, so 36 characters pass and 37
                    // fail.
                    if (StringsKt.n0(input).toString().length() > 36) {
                        tooLong = true;
                    }

                    if (tooLong) {
                        b_2.s("BELMETOR-Core",
                                "User ID Max character counts reached. Please note that you can add User ID with characters count up to 36 characters count Otherwise we will drop.");
                    }

                    if (!tooLong) {
                        return true;
                    }
                }

                return false;
        }
    }
}
