package app.network.request

import auth.Authorization

/**
 * [Authorization] that uses a contact token for the provided [contactId].
 */
data class ContactTokenAuth(internal val contactId: String) : Authorization()
