/*
 * Immutable boolean flag compared by its enabled field, with a shared ENABLED instance for the
 * true case.
 */
package app.config.flags;


public final class BECeiling {
    /**
     * Shared true instance; since equals compares the field, a separately built new
     * BECeiling(true) is still equal to it.
     */
    public static final BECeiling ENABLED = new BECeiling(true);
    public final boolean enabled;

    public BECeiling(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BECeiling)) {
            return false;
        }
        return this.enabled == ((BECeiling) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return this.enabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BECeiling(enabled=").append(this.enabled).append(')').toString();
    }
}
