/*
 * Holds an immutable result that pairs a PermissionStatus with a flag for a silent denial. equals,
 * hashCode and toString all use both fields, and grantedResult builds the common granted,
 * not-silent case.
 */
package app.background;

import app.util3.TextHelpers;

import java.util.Objects;

public final class PermissionRequestResult {
    public final PermissionStatus permissionStatus;
    public final boolean silentlyDenied;

    public PermissionRequestResult(PermissionStatus permissionStatus, boolean silentlyDenied) {
        this.permissionStatus = permissionStatus;
        this.silentlyDenied = silentlyDenied;
    }

    /**
     * A new object is built on each call, so compare results with equals rather than ==.
     */
    public static PermissionRequestResult grantedResult() {
        return new PermissionRequestResult(PermissionStatus.GRANTED, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This needs the exact class rather than instanceof, so a subclass instance never equals
        // this one.
        if (obj == null || PermissionRequestResult.class != obj.getClass()) {
            return false;
        }
        PermissionRequestResult permissionRequestResult = (PermissionRequestResult) obj;
        // The status is compared with ==, which is enough because enum constants are singletons.
        return this.silentlyDenied == permissionRequestResult.silentlyDenied && this.permissionStatus == permissionRequestResult.permissionStatus;
    }

    @Override
    public final int hashCode() {
        // The array holds the status first and the boxed flag second, and is hashed over the same
        // two fields that equals compares.
        Object[] objArr = new Object[2];
        Boolean bool = this.silentlyDenied;
        objArr[0] = this.permissionStatus;
        objArr[1] = bool;
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PermissionRequestResult{permissionStatus=");
        sb.append(this.permissionStatus);
        sb.append(", isSilentlyDenied=");
        return TextHelpers.appendBooleanChar(sb, this.silentlyDenied, '}');
    }
}
