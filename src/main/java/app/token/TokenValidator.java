/*
 * Checks stored auth tokens for emptiness or near expiry. TOKEN_PATTERN matches an A followed by
 * exactly 38 letters, digits, underscores or hyphens.
 */
package app.token;

import android.text.TextUtils;

import app.tokenstore.AuthToken;

import io.talbelia.internal.functions.b_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public static final long   ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN    = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenValidator instance;

    public final b_2 authenticator;

    public TokenValidator(b_2 authenticator) {
        this.authenticator = authenticator;
    }

    // true when the token is empty or expires within the next hour
    public final boolean isExpired(AuthToken token) {
        if (TextUtils.isEmpty(token.value)) {
            return true;
        }
        // createdAt and lifetime are in seconds and are compared with the current time converted
        // to seconds. Example: created 1000, lifetime 3600 and now 1100 give 4600 < 4700, so the
        // result is true.
        long expirationTime = token.createdAt + token.lifetime;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return expirationTime < timeUnit.toSeconds(System.currentTimeMillis()) + ONE_HOUR_SECONDS;
    }
}
