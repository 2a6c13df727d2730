/*
 * State holding the fetched update request; equality and hashing depend only on that request.
 */
package app.version.ui

import updateprompt.UpdateRequest

class VersionUpdateSuccess(val updateRequest: UpdateRequest) : TopicsRouteState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionUpdateSuccess) return false
        if (updateRequest != other.updateRequest) return false
        return true
    }

    /**
     * Matches equals, so equal requests give equal hash codes.
     */
    override fun hashCode(): Int = updateRequest.hashCode()

    override fun toString(): String = "Success(updateRequest=$updateRequest)"
}
