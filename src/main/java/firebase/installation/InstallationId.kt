/*
 * Holds an installation's fid and auth token; toString prints both values.
 */
package firebase.installation

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
