/*
 * The two adapter lookups that the welredor SDK's generated JSON adapters
 * (the JsonAdapter classes under com/welredor/android) make through Moshi: the unqualified adapter for a
 * class or a (parameterized) type, named after the property it reads. A missing adapter fails with
 * the caller's message. The R8-merged ModelUtils.kt beside this file, left out, holds the same two.
 */
package analytics.events3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal fun <T> Moshi.adapterForClass(type: Class<*>, fieldName: String, message: String): JsonAdapter<T> =
    checkNotNull(adapter<T>(type, emptySet(), fieldName)) { message }

internal fun <T> Moshi.adapterForType(type: Type, fieldName: String, message: String): JsonAdapter<T> =
    checkNotNull(adapter<T>(type, emptySet(), fieldName)) { message }
