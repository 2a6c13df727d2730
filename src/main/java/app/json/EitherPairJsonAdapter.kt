/*
 * Serializes a two-way value with two element adapters: for Either only the inner value is
 * written, untagged, so reading must try both adapters on the same parsed tree; for Pair the two
 * values form a fixed two-element array. The mode is set once by the factory and picks the branch
 * in both directions.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import errors.isNonFatal
import functional.Either
import functional.Left
import functional.Right

/**
 * Mode 0 reads and writes [Either], trying the right type first.
 * Any other mode reads and writes [Pair] as a two-element JSON array.
 */
internal class EitherPairJsonAdapter(
    private val leftAdapter: JsonAdapter<Any>,
    private val rightAdapter: JsonAdapter<Any>,
    private val mode: Int,
) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any {
        when (mode) {
            0 -> {
                // Buffers the whole value once, since the reader is consumed by the first attempt
                // and the left adapter needs the same input if the right one fails.
                val jsonValue = reader.readJsonValue()
                val right = try {
                    Right(rightAdapter.fromJsonValue(jsonValue))
                } catch (e: Throwable) {
                    // Fatal throwables propagate; only non-fatal ones fall back to the left type.
                    if (!isNonFatal(e)) throw e
                    Left(e)
                }
                // A right adapter that returns null fails with an IllegalArgumentException here,
                // outside the try, instead of falling back to left.
                return when (right) {
                    is Right -> Right(requireNotNull(right.value) { "Right value is null" })
                    is Left -> {
                        val rightError = right.value
                        val left = try {
                            Right(leftAdapter.fromJsonValue(jsonValue))
                        } catch (e: Throwable) {
                            if (!isNonFatal(e)) throw e
                            Left(e)
                        }
                        // If both attempts fail, the exception carries both error messages.
                        when (left) {
                            is Right -> Left(requireNotNull(left.value) { "Left value is null" })
                            is Left -> throw IllegalArgumentException(
                                """
                                |Unable to parse either: 
                                |Right - ${rightError.localizedMessage}, 
                                |Left - ${left.value.localizedMessage}
                                """.trimMargin(),
                            )
                        }
                    }
                }
            }
            else -> {
                reader.beginArray()
                val first = requireNotNull(leftAdapter.fromJson(reader)) { "first is null" }
                val second = requireNotNull(rightAdapter.fromJson(reader)) { "second is null" }
                // Exactly two elements are required: a third makes this throw before endArray, and
                // a null element fails the checks above.
                require(!reader.hasNext()) { "Json Pair contains more than 2 elements" }
                reader.endArray()
                return Pair(first, second)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        when (mode) {
            0 -> {
                // A value of the wrong type makes the cast throw ClassCastException; null is
                // written as JSON null.
                val either = value as Either<*, *>?
                if (either != null) {
                    when (either) {
                        is Right -> rightAdapter.toJson(writer, either.value)
                        is Left -> leftAdapter.toJson(writer, either.value)
                    }
                } else {
                    writer.nullValue()
                }
            }
            else -> {
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    writer.beginArray()
                    leftAdapter.toJson(writer, pair.first)
                    rightAdapter.toJson(writer, pair.second)
                    writer.endArray()
                } else {
                    writer.nullValue()
                }
            }
        }
    }
}
