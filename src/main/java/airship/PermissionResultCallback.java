/*
 * Listener that completes a waiting CancellableContinuation from one callback value, with kind
 * choosing how that value is read. Kind 0 expects a PermissionStatus and resumes with
 * StatusGranted, StatusNotDetermined or StatusDenied through the PermissionStatusMap table, or
 * else with a wrapped failure. Any other kind expects a PermissionRequestResult and resumes with
 * RequestGranted or RequestNotGranted through PermissionStatusMapLite. Each accept call resumes
 * the continuation once.
 */
package airship;

import coroutine.CancellableContinuation;

import kotlin.Result$Companion;

import app.background.PermissionRequestResult;

import app.background.PermissionStatus;

import app.pool2.Listener;

import app.result.ResultUtils;

import app.core.AppCompatDelegateBase;

import permission.RequestGranted;
import permission.RequestNotGranted;
import permission.StatusDenied;
import permission.StatusGranted;
import permission.StatusNotDetermined;

public final class PermissionResultCallback implements Listener {

   public final int kind;
   public final CancellableContinuation continuation;


   public PermissionResultCallback(CancellableContinuation continuation, int kind) {
      this.kind = kind;
      this.continuation = continuation;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      CancellableContinuation continuation = this.continuation;
      Object result;
      switch (kind) {
         case 0:
            PermissionStatus status = (PermissionStatus)value;
            int branch;
            // A null status takes branch -1, which matches no case, so it ends at the failure
            // result instead of throwing on ordinal().
            if(status == null) {
               branch = -1;
            } else {
               // Example: ordinal 2 reads entry 2, which holds 2, giving StatusNotDetermined;
               // ordinal 1 reads 3, giving StatusDenied; any entry the table left at 0 reaches the
               // default.
               branch = PermissionStatusMap.$SwitchMap$app$background$PermissionStatus[status.ordinal()];
            }

            switch (branch) {
               case 1: {
                  Result$Companion companion = ResultUtils.Companion;
                  result = StatusGranted.INSTANCE;
                  break;
               }
               case 2: {
                  Result$Companion companion = ResultUtils.Companion;
                  result = StatusNotDetermined.INSTANCE;
                  break;
               }
               case 3: {
                  Result$Companion companion = ResultUtils.Companion;
                  result = StatusDenied.INSTANCE;
                  break;
               }
               default: {
                  Result$Companion companion = ResultUtils.Companion;
                  // Unknown or null statuses still resume the continuation, with the value from
                  // wrapFailure, rather than throwing out of accept.
                  result = AppCompatDelegateBase.wrapFailure(new Throwable("Unknown permission status"));
               }
            }

            continuation.resumeWith(result);
            break;
         default:
            PermissionRequestResult requestResult = (PermissionRequestResult)value;
            PermissionStatus requestStatus;
            // A null PermissionRequestResult and a null permissionStatus are handled the same way,
            // and both end as RequestNotGranted.
            if(requestResult != null) {
               requestStatus = requestResult.permissionStatus;
            } else {
               requestStatus = null;
            }

            // Only a status whose table entry is 1, which is ordinal 0, counts as granted; every
            // other ordinal resumes with RequestNotGranted.
            if(requestStatus != null && PermissionStatusMapLite.$SwitchMap$app$background$PermissionStatus[requestStatus.ordinal()] == 1) {
               Result$Companion companion = ResultUtils.Companion;
               result = RequestGranted.INSTANCE;
            } else {
               Result$Companion companion = ResultUtils.Companion;
               result = RequestNotGranted.INSTANCE;
            }

            continuation.resumeWith(result);
            // The cancellation handler is registered only in this branch, and only after
            // resumeWith has run.
            continuation.invokeOnCancellation(DismissFunction.NOOP_SECOND);
      }

   }
}
