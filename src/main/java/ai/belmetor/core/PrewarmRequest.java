/*
 * Final-field value holder that describes a prewarm target: package, referrer, extra parameters
 * and an optional window token. equals and hashCode compare all four fields. The first three are
 * dereferenced directly, so they must be non-null for either method to work.
 */
package ai.belmetor.core;

import android.os.IBinder;

import java.util.HashMap;

/**
 * Request to prewarm a target app.
 */

public final class PrewarmRequest {
    public final String targetPackage;
    public final String referrer;
    public final HashMap extraParams;
    public final IBinder windowToken;

    public PrewarmRequest(String targetAppPackageName, String referrer, HashMap extraQueryParams, IBinder windowToken) {
        targetPackage = targetAppPackageName;
        this.referrer = referrer;
        extraParams = extraQueryParams;
        this.windowToken = windowToken;
    }


    @Override
    public final boolean equals(Object obj) {
        boolean tokensEqual = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof PrewarmRequest) {
            PrewarmRequest other = (PrewarmRequest) obj;
            // Only windowToken is null-tolerant here: two null tokens count as equal, and a null
            // token never equals a non-null one.
            if (windowToken != null) {
                if (windowToken.equals(other.windowToken)) {
                    tokensEqual = true;
                }
            } else if (other.windowToken == null) {
                tokensEqual = true;
            }
            // The token comparison is computed first but checked last, so it never short-circuits
            // the string and map comparisons.
            if (targetPackage.equals(other.targetPackage) && referrer.equals(other.referrer) && extraParams.equals(other.extraParams) && tokensEqual) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into the running value and then multiplied by 1000003, so
        // field order matters. For example, "a".hashCode() is 97, which gives (97 ^ 1000003) *
        // 1000003 before the referrer is mixed in.
        int hashCode = (((((targetPackage.hashCode() ^ 1000003) * 1000003) ^ referrer.hashCode()) * 1000003) ^ extraParams.hashCode()) * 1000003;
        int i = 0;
        // A null token contributes 0, which leaves the combined hash of the other three fields
        // unchanged.
        if (windowToken != null) {
            i = windowToken.hashCode();
        }
        return i ^ hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(targetPackage);
        sb.append(", referrer=");
        sb.append(referrer);
        String str = ", extraQueryParams=";
        sb.append(str);
        sb.append(extraParams);
        sb.append(", windowToken=");
        sb.append(windowToken);
        sb.append("}");
        return sb.toString();
    }
}
