/*
 * Decides whether an auth token needs refreshing by comparing its issue time plus lifetime, in
 * seconds, with the current time plus a one-hour margin.
 */
package app.support4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.auth.AuthToken;
import app.engine.EngineCallbacks;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {

    public static final long expirySeconds = TimeUnit.HOURS.toSeconds(1);
    public static TokenExpiryChecker instance;

    @NonNull
    public final EngineCallbacks provider;

    /**
     * Matches the whole input only: a leading "A" followed by exactly 38 word characters or
     * hyphens, 39 characters in all.
     */
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenExpiryChecker(@NonNull EngineCallbacks provider) {
        this.provider = provider;
    }

    /**
     * Example: issued at 1000 with lifetime 3600 gives expiry 4600; at now 1500, 1500 + 3600 =
     * 5100 exceeds 4600, so this returns true.
     */
    public final boolean needsRefresh(@NonNull AuthToken token) {
        // Token is missing or expires within the next hour
        return TextUtils.isEmpty(token.value) || (token.issuedAtSeconds + token.expiresInSeconds) < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + expirySeconds;
    }
}
