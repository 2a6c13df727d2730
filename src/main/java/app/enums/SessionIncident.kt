/*
 * Holds one recorded crash incident for a session, with its type, a validation status and a
 * numeric id that defaults to the creation time in milliseconds. Equality, hashing and toString
 * all cover the same five properties.
 */
package app.enums

import app.crash2.CrashType

public class SessionIncident @JvmOverloads constructor(
    val sessionId: String,
    val incidentId: String?,
    val incidentType: CrashType,
    val validationStatus: Int,
    val id: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionIncident) return false

        if (sessionId != other.sessionId) return false
        if (incidentId != other.incidentId) return false
        if (incidentType != other.incidentType) return false
        if (validationStatus != other.validationStatus) return false
      // Because id takes part in equality, two otherwise identical incidents created in different
      // milliseconds are not equal.
      return  id == other.id
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // A null incidentId adds 0, so it matches the null-safe comparison in equals.
        result = 31 * result + (incidentId?.hashCode() ?: 0)
        result = 31 * result + incidentType.hashCode()
        result = 31 * result + validationStatus
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString() = "SessionIncident(sessionId=$sessionId, " +
            "incidentId=$incidentId, incidentType=$incidentType, " +
            "validationStatus=$validationStatus, id=$id)"
}
