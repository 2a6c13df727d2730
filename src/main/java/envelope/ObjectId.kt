/*
 * Wraps a string id whose equality, hashing and ordering all use the string itself, so ids sort
 * lexicographically and work as map or set keys.
 */
package envelope

import java.util.Random

class ObjectId(val value: String) : Comparable<ObjectId> {
    /**
     * Throws when value has fewer than 21 characters; a 24-character id stays 24 characters long.
     */
    fun floorToBucket(): ObjectId {
        // keeps the first 21 characters and zeroes the rest
        val newId = "${value.substring(0, 21)}000"
        return ObjectId(newId)
    }

    override fun compareTo(other: ObjectId): Int = value.compareTo(other.value)
    override fun equals(other: Any?): Boolean = this === other || (other is ObjectId && other.value == value)
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value

    companion object {
        val idPattern = "[0-9a-f]{24}".toRegex()
        val random = Random()
    }
}
