/*
 * Pairs a JSON name with its Moshi adapter, Kotlin property, optional constructor parameter and
 * index.
 */
package json2

import com.squareup.moshi.JsonAdapter
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

internal data class Binding<T : Any, P : Any?>(
  val jsonName: String,
  val adapter: JsonAdapter<P>,
  val property: KProperty1<T, P>,
  val parameter: KParameter?,
  val propertyIndex: Int
)
