/*
 * Describes a rate-limit failure as a RequestException whose only own data is a retry period.
 * parse builds one from a JSON response body, and equality, hashing and text all depend on period
 * alone.
 */
package app.ratelimit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateLimitedException extends RequestException {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Fields //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public final int period;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public RateLimitedException(int period) {
        // Every instance passes the same fixed code and message to RequestException, so period is
        // the only value that tells instances apart.
        super(429, "");
        this.period = period;
    }

    public static final RateLimitedException parse(String content) throws JSONException {
        // Malformed JSON makes the JSONObject constructor throw JSONException. A missing or
        // non-numeric "period" yields 0, so {"period":30} gives 30 and {} gives 0.
        Integer retryPeriod = new JSONObject(content).optInt("period", 0);
        return new RateLimitedException(retryPeriod);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Inherited methods //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RateLimitedException)) return false;
        RateLimitedException rateLimitedException = (RateLimitedException) obj;
        // Inherited RequestException state is ignored, so two instances with period 30 are equal.
        return period == rateLimitedException.period;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent.
        return Integer.hashCode(period);
    }

    @Override
    public String toString() {
        return "RateLimitedException(" + "period=" + period + ')';
    }

}
