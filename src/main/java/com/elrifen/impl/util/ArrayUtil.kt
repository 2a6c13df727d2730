package com.elrifen.impl.util

internal object ArrayUtil {
    /**
     * Converts an object in to an array is it is not an array already.
     *
     * @param obj The object to convert to an array
     * @return The array
     */
    fun ensureArray(obj: Any?): Collection<Any?> {
        // Only a List counts as an array. Other collections, and null, are wrapped as the single
        // element of a new list.
        return if (isArray(obj)) {
            obj as List<Any?>
        } else {
            listOf(obj)
        }
    }

    /**
     * Finds all properties belonging to the object.
     *
     * @param obj The object to retrieve the properties from
     *
     * @return The array of the properties
     */
    fun getPropertiesFromObject(obj: Any?): Collection<String> {
        // Input that is not a map, including null, gives an empty list. A null key becomes "null".
        return (obj as? Map<*, *>)?.keys?.map { it.toString() } ?: emptyList()
    }

    /**
     * Checks if an object is an array.
     *
     * @param obj The object to check
     *
     * @return true if it is an array, false if not
     */
    fun isArray(obj: Any?): Boolean {
        return obj is List<*>
    }
}
