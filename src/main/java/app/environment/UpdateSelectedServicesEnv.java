/*
 * Environment action carrying the int id of a selected services environment. Two instances are
 * equal exactly when their ids match, and hashing and toString use only that id.
 */
package app.environment;

public final class UpdateSelectedServicesEnv extends EnvironmentAction {
    public final int selectedServicesEnvId;

    public UpdateSelectedServicesEnv(int selectedServicesEnvId) {
        this.selectedServicesEnvId = selectedServicesEnvId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Keeps this action unequal to an UpdateSelectedEnv holding the same id, because the type
        // check runs before the ids are compared.
        if (!(object instanceof UpdateSelectedServicesEnv)) {
            return false;
        }
        UpdateSelectedServicesEnv updateSelectedServicesEnv = (UpdateSelectedServicesEnv)object;
        if (this.selectedServicesEnvId != updateSelectedServicesEnv.selectedServicesEnvId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.selectedServicesEnvId);
    }

    @Override
    public final String toString() {
        return "UpdateSelectedServicesEnv(selectedServicesEnvId=" + this.selectedServicesEnvId + ")";
    }
}
