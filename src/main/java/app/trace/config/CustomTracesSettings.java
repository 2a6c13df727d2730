/*
 * Immutable value type holding the custom-trace settings: an enabled switch, a maximum count, and
 * two flags for launch and feature traces. equals, hashCode and toString all use the same four
 * fields, so two instances with equal fields compare equal and hash alike.
 */
package app.trace.config;

import app.graphql.builder.FieldFactory;

public final class CustomTracesSettings {

    public final boolean enabled;

    public final int maxCount;

    public final boolean recordLaunchTrace;

    public final boolean recordFeatureTrace;

    /**
     * Defaults to maxCount 15 with every flag false.
     */
    public CustomTracesSettings() {
        this(15, false, false, false);
    }

    /**
     * The parameter order is maxCount first and then enabled, which differs from the field order,
     * so check argument order at call sites.
     */
    public CustomTracesSettings(int maxCount, boolean enabled, boolean recordLaunchTrace, boolean recordFeatureTrace) {
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.recordLaunchTrace = recordLaunchTrace;
        this.recordFeatureTrace = recordFeatureTrace;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomTracesSettings)) {
            return false;
        }
        CustomTracesSettings other = (CustomTracesSettings) obj;
        if (this.enabled != other.enabled) {
            return false;
        }
        if (this.maxCount != other.maxCount) {
            return false;
        }
        if (this.recordLaunchTrace != other.recordLaunchTrace) {
            return false;
        }
        return this.recordFeatureTrace == other.recordFeatureTrace;
    }

    @Override
    public int hashCode() {
        // Turns each boolean into 1 or 0 and folds it in with a factor of 31. maxCount is mixed in
        // through FieldFactory.combineHash.
        int i2 = this.enabled ? 1 : 0;
        int i4 = FieldFactory.combineHash(this.maxCount, i2 * 31, 31);
        int i5 = this.recordLaunchTrace ? 1 : 0;
        int i7 = (i4 + i5) * 31;
        return i7 + (this.recordFeatureTrace ? 1 : 0);
    }

    @Override
    public String toString() {
        // For the default instance this yields "CustomTracesSettings(enabled=false, maxCount=15,
        // recordLaunchTrace=false, recordFeatureTrace=false)".
        StringBuilder sb = new StringBuilder();
        sb.append("CustomTracesSettings(enabled=");
        sb.append(this.enabled);
        sb.append(", maxCount=");
        sb.append(this.maxCount);
        sb.append(", recordLaunchTrace=");
        sb.append(this.recordLaunchTrace);
        sb.append(", recordFeatureTrace=");
        sb.append(this.recordFeatureTrace);
        sb.append(')');
        return sb.toString();
    }
}
