/*
 * Holds one third-party data usage record (id, time, user id and segment map) and compares records
 * by all four fields, so two records with the same values count as equal.
 */
package app.usage

import java.util.Date
import hashing.HashHelper

class SoltaVanUsageEntity(
    @JvmField
    val id: Long,
    
    @JvmField
    val time: Date,
    
    @JvmField
    val userId: String,
    
    @JvmField
    val tpdSegments: Map<*, *>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoltaVanUsageEntity) return false
        val that = other as SoltaVanUsageEntity
        if (id != that.id) return false
        if (time != that.time) return false
        if (userId != that.userId) return false
        if (tpdSegments != that.tpdSegments) return false
        return true
    }
    
    override fun hashCode(): Int {
        // id and time are folded with factor 31 before HashHelper.mixHash mixes in userId, and the
        // map's hash is added last, so every field that equals checks also feeds the hash.
        return tpdSegments.hashCode() + HashHelper.mixHash((time.hashCode() + id.hashCode() * 31) * 31, 31, userId)
    }
    
    override fun toString(): String {
        return "SoltaVanUsageEntity(id=" + id + ", time=" + time + ", userId=" + userId + ", tpdSegments=" + tpdSegments + ")"
    }
}
