/*
 * Immutable value that pairs a PermissionStatus with a silent-denial flag and compares by both
 * fields.
 */
package app.coroutines2;

import app.background.PermissionStatus;
import java.util.Objects;

public final class PermissionRequestResult {
    public final PermissionStatus permissionStatus;
    /**
     * ResultHandler fills this from the SILENTLY_DENIED bundle entry; granted results always carry
     * false.
     */
    public final boolean silentlyDenied;

    public PermissionRequestResult(PermissionStatus permissionStatus, boolean silentlyDenied) {
        this.permissionStatus = permissionStatus;
        this.silentlyDenied = silentlyDenied;
    }

    /**
     * Factory for a granted result; the silent-denial flag is always false here.
     */
    public static PermissionRequestResult granted() {
        return new PermissionRequestResult(PermissionStatus.GRANTED, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof; the class is final, so both behave
        // alike.
        if (obj == null || PermissionRequestResult.class != obj.getClass()) {
            return false;
        }
        PermissionRequestResult permissionRequestResult = (PermissionRequestResult) obj;
        // Status uses reference comparison, which is exact for enum constants.
        return this.silentlyDenied == permissionRequestResult.silentlyDenied && this.permissionStatus == permissionRequestResult.permissionStatus;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, boxing the boolean for Objects.hash.
        return Objects.hash(this.permissionStatus, Boolean.valueOf(this.silentlyDenied));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PermissionRequestResult{permissionStatus=");
        sb.append(this.permissionStatus);
        sb.append(", isSilentlyDenied=");
        sb.append(this.silentlyDenied);
        sb.append('}');
        return sb.toString();
    }
}
