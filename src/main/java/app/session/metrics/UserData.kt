/*
 * Holds the user identity, attributes and events attached to a session; only uuid and
 * usersPageEnabled are required.
 */
package app.session.metrics

data class UserData(
    val uuid: String,
    val userName: String?,
    val userEmail: String?,
    val customAttributes: String?,
    val userEvents: String?,
    val usersPageEnabled: Boolean
) {
    /**
     * Prints usersPageEnabled before userEvents, unlike the constructor order, under the label
     * SessionUserData.
     */
    override fun toString(): String {
        return "SessionUserData(uuid=$uuid, userName=$userName, userEmail=$userEmail, " +
                "customAttributes=$customAttributes, usersPageEnabled=$usersPageEnabled, " +
                "userEvents=$userEvents)"
    }
}
