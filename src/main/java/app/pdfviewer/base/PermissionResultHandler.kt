/*
 * Turns the permission launcher's result into one of three outcomes and passes it to the
 * requester's resultCallback. PermissionRequester builds this handler and passes it as the
 * callback when it registers its launcher. The outcome is judged against the requester's own
 * permission list, not the map's keys. The rationale check also reads requestInFlight, which the
 * requester sets before launching.
 */
package app.pdfviewer.base

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

class PermissionResultHandler(
    val fragment: Fragment,
    val permissionRequester: PermissionRequester
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(fragmentResult: Map<String, Boolean>) {
        val allPermissions = fragmentResult
        // A full grant is checked first. Next, a permission that is neither granted nor
        // rationale-eligible, while requestInFlight is set, counts as permanent denial. Anything
        // else is a plain denial. A null resultCallback drops the outcome.
        when {
            isGranted(allPermissions) ->
                permissionRequester.resultCallback?.invoke(PermissionGranted)
            shouldShowRequestRationale() && permissionRequester.requestInFlight ->
                permissionRequester.resultCallback?.invoke(PermissionDeniedPermanently)

            else ->
                permissionRequester.resultCallback?.invoke(PermissionDenied)
        }
    }

    /**
     * A permission absent from the map counts as not granted.
     */
    private fun isGranted(permissions: Map<String, Boolean>): Boolean =
        permissionRequester.permissions
            .map { permission -> permissions[permission] == true }
            .all { granted -> granted == true }

    /**
     * True when at least one requested permission is neither granted at check time nor eligible
     * for a rationale.
     */
    private fun shouldShowRequestRationale(): Boolean =
        permissionRequester.permissions
            .map { permission -> permissionRequester.isPermissionGranted(permission) || shouldShowRequestPermissionRationale(permission) }
            .any { granted -> granted == false }

    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // With no host this returns false, so any ungranted permission then counts toward a
        // permanent denial.
        val host = fragment.activity
        return host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)
    }
}
