/*
 * Environment action naming a selected environment by int id, compared and hashed by that id
 * alone.
 */
package app.environment;

public final class UpdateSelectedEnv extends EnvironmentAction {
    public final int selectedEnvId;

    public UpdateSelectedEnv(int selectedEnvId) {
        this.selectedEnvId = selectedEnvId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(object instanceof UpdateSelectedEnv)) {
            return false;
        }
        UpdateSelectedEnv updateSelectedEnv = (UpdateSelectedEnv)object;
        if (this.selectedEnvId != updateSelectedEnv.selectedEnvId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so id 7 hashes to 7 and equal actions always
        // share a hash.
        return Integer.hashCode(this.selectedEnvId);
    }

    @Override
    public final String toString() {
        return "UpdateSelectedEnv(selectedEnvId=" + this.selectedEnvId + ")";
    }
}
