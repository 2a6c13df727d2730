/*
 * Value object holding a target package name, a referrer, a map of extra query parameters and an
 * optional window token, with equals, hashCode and toString defined over all four. The first three
 * fields are dereferenced without null checks, so they must be non-null for these methods to work.
 * The token may be null, and a null token only equals another null token.
 */
package app.bridge3;

import android.os.IBinder;

import textutil.AppendUtil;

import java.util.HashMap;

import app.url.GeneralUtils;

public final class PrewarmRequest {
    public final HashMap extraQueryParams;
    public final String referrer;
    public final String targetPackageName;
    public final IBinder windowToken;

    public PrewarmRequest(final String targetPackageName, final String referrer, final HashMap extraQueryParams, final IBinder windowToken) {
        this.targetPackageName = targetPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same instance returns true at once. Otherwise the other object must be a
        // PrewarmRequest with equal package, referrer and map, and tokens that are both null or
        // equal by the token's own equals.
        if (o != this) {
            if (o instanceof PrewarmRequest) {
                final PrewarmRequest prewarmRequest = (PrewarmRequest)o;
                final IBinder windowToken = prewarmRequest.windowToken;
                if (this.targetPackageName.equals(prewarmRequest.targetPackageName) && this.referrer.equals(prewarmRequest.referrer) && this.extraQueryParams.equals(prewarmRequest.extraQueryParams)) {
                    final IBinder windowToken2 = this.windowToken;
                    if (windowToken2 == null) {
                        if (windowToken == null) {
                            return true;
                        }
                    }
                    else if (windowToken2.equals(windowToken)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.targetPackageName.hashCode();
        final int hashCode3 = this.referrer.hashCode();
        final int hashCode4 = this.extraQueryParams.hashCode();
        final IBinder windowToken = this.windowToken;
        int hashCode5;
        if (windowToken == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = windowToken.hashCode();
        }
        // Starts from the package hash XORed with 0xF4243, which is 1000003 in hex; each later
        // field multiplies the running value by 1000003 and XORs in its hash, and a null token
        // adds 0. Int overflow wraps silently, which is harmless for a hash.
        return (((hashCode ^ 0xF4243) * 1000003 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5;
    }

    @Override
    public final String toString() {
        // The map prints through its own toString, and String.valueOf turns a null token into the
        // text null.
        final String string = this.extraQueryParams.toString();
        final String value = String.valueOf(this.windowToken);
        final StringBuilder sb = new StringBuilder();
        sb.append("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetPackageName);
        sb.append(", referrer=");
        AppendUtil.appendAll(sb, this.referrer, ", extraQueryParams=", string, ", windowToken=");
        return GeneralUtils.appendAndBuild(sb, value, "}");
    }
}
