/*
 * Resumes a suspended caller with a permission outcome once a value arrives through accept. With
 * kind 0 the value is a PermissionStatus, translated through PermissionStatusMap into granted,
 * denied, not determined or a failure. With any other kind it is a PermissionRequestResult, whose
 * status goes through NotificationPermissionMap to become enabled or disabled.
 */
package permission;

import app.coroutines2.PermissionRequestResult;
import app.coroutines2.PermissionStatus;

import app.util.ResultFailures;

import coroutine.SuspendedResult;

import kotlin.Result$Companion;

import permissionresult.DeniedResult;
import permissionresult.DisabledResult;
import permissionresult.EnabledResult;
import permissionresult.GrantedResult;
import permissionresult.NotDeterminedResult;

import pool.ValueListener;

import result.ResultUtils;

public final class PermissionResultConsumer implements ValueListener {

    /**
     * Selects how accept reads its argument: 0 for a bare PermissionStatus, anything else for a
     * PermissionRequestResult.
     */
    public final int kind;
    public final SuspendedResult continuation;

    public PermissionResultConsumer(SuspendedResult continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object obj) {
        int ordinal;
        int kind = this.kind;
        SuspendedResult continuation = this.continuation;
        switch (kind) {
            case 0:
                PermissionStatus permissionStatus = (PermissionStatus) obj;
                // A null status gets -1, which matches no case and so resumes with the
                // unknown-status failure.
                if (permissionStatus != null) {
                    ordinal = PermissionStatusMap.SWITCH_MAP[permissionStatus.ordinal()];
                } else {
                    ordinal = -1;
                }
                if (ordinal == 1) {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(GrantedResult.INSTANCE);
                } else if (ordinal == 2) {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(DeniedResult.INSTANCE);
                } else if (ordinal != 3) {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(ResultFailures.createFailure(new Throwable("Unknown permission status")));
                } else {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(NotDeterminedResult.INSTANCE);
                }
                break;
            default:
                PermissionRequestResult requestResult = (PermissionRequestResult) obj;
                PermissionStatus permissionStatus2 = null;
                if (requestResult != null) {
                    permissionStatus2 = requestResult.permissionStatus;
                }
                // Only map value 1 means enabled; a null result, a null status or any unmapped
                // ordinal all resume with DisabledResult.
                if ((permissionStatus2 == null ? -1 : NotificationPermissionMap.SWITCH_MAP[permissionStatus2.ordinal()]) == 1) {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(EnabledResult.INSTANCE);
                } else {
                    Result$Companion companion = ResultUtils.companion;
                    continuation.resumeWith(DisabledResult.INSTANCE);
                }
                // Runs after either resume in this branch and attaches ON_CANCEL, which returns
                // Unit for any throwable; the kind 0 branch attaches nothing.
                continuation.onCancel(UnitThrowableHandler.ON_CANCEL);
                break;
        }
    }
}
