/*
 * Turns the permission launcher's result into one of three outcomes and passes it to the
 * requester's resultCallback. PermissionRequester builds this handler and passes it as the
 * callback when it registers its launcher. The outcome is judged against the requester's own
 * permission list, not the map's keys. The rationale check also reads requestInFlight, which the
 * requester sets before launching.
 */
package app.pdfviewer.base

import ik.b_2
import rq.a0_2

class PermissionResultHandler(
    val fragment: a0_2,
    val permissionRequester: PermissionRequester
) : b_2 {
    override fun a(fragmentResult: Any?) {
        @Suppress("UNCHECKED_CAST")
        val allPermissions = fragmentResult as Map<String, Boolean>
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
        val host = fragment.y_2
        return host != null && jp.b_2.g(host.l, permission)
    }
}
