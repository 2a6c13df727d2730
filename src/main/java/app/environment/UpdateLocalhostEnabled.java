/*
 * Environment action carrying one boolean, with equality, hashing and text form based on that
 * value.
 */
package app.environment;

public final class UpdateLocalhostEnabled extends EnvironmentAction {
    public final boolean enabled;

    public UpdateLocalhostEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        // After this identity check, a null or another action type fails the instanceof test and
        // returns false.
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdateLocalhostEnabled)) {
            return false;
        }
        UpdateLocalhostEnabled updateLocalhostEnabled = (UpdateLocalhostEnabled)object;
        if (this.enabled != updateLocalhostEnabled.enabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects hash alike, because Boolean.hashCode gives 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "UpdateLocalhostEnabled(enabled=" + this.enabled + ")";
    }
}
