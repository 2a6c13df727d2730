/*
 * Reads and writes two-part values with a pair of element adapters, in one of two layouts chosen
 * by type. The Pair layout is a JSON array of exactly two non-null elements, first then second.
 * The Either layout stores a single JSON value: reading buffers it and tries secondAdapter as
 * Right, then firstAdapter as Left, and writing uses the adapter of whichever side is present.
 * Both layouts write JSON null for a null value, but reading never returns null.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.common.isNonFatal
import java.io.IOException
import mx.Either
import mx.Left
import mx.Right

class TwoValueJsonAdapter(
    val firstAdapter: JsonAdapter<Any?>,
    val secondAdapter: JsonAdapter<Any?>,
    val type: Int, // 0 - Either, any other value - Pair
) : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any =
        when {
            type != EITHER_SCHEME -> {
                with(reader) {
                    beginArray()

                    // A null element throws even when its adapter accepts null, so [1, null]
                    // fails.
                    val first = firstAdapter.fromJson(this) ?: throw IllegalArgumentException("first is null")
                    val second = secondAdapter.fromJson(this) ?: throw IllegalArgumentException("second is null")

                    // A third element is rejected before endArray, so [1, 2, 3] throws instead of
                    // being truncated to two.
                    if (hasNext()) throw IllegalArgumentException("Json Pair contains more than 2 elements")

                    endArray()

                    first to second
                }
            }

            else -> {
                // The value is read into memory once so that both adapters can try the same input,
                // which a forward-only reader could not replay.
                val value = reader.readJsonValue()

                // Right is tried first, so a value that both adapters accept always becomes Right.
                val secondResult: Either<Throwable, Any?> = try {
                    Right(secondAdapter.fromJsonValue(value))
                } catch (e: Throwable) {
                    // Throwables that isNonFatal rejects are rethrown rather than turned into a
                    // failed attempt.
                    if (!isNonFatal(e)) throw e
                    Left(e)
                }
                when (secondResult) {
                    is Right -> Right(secondResult.right ?: throw IllegalArgumentException("Right value is null"))
                    is Left -> {
                        val left = secondResult.left
                        val firstResult: Either<Throwable, Any?> = try {
                            Right(firstAdapter.fromJsonValue(value))
                        } catch (e: Throwable) {
                            if (!isNonFatal(e)) throw e
                            Left(e)
                        }
                        when (firstResult) {
                            is Right -> Left(firstResult.right ?: throw IllegalArgumentException("Left value is null"))
                            is Left -> {
                                val right = firstResult.left
                                // Each label names the side that was tried: the Right line carries
                                // secondAdapter's failure and the Left line carries
                                // firstAdapter's.
                                throw IllegalArgumentException(
                                    """
                                            |Unable to parse either: 
                                            |Right - ${left.localizedMessage}, 
                                            |Left - ${right.localizedMessage}
                                """.trimMargin(),
                                )
                            }
                        }
                    }
                }
            }
        }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        when {
            type != EITHER_SCHEME -> {
                // A value that is not a Pair throws ClassCastException at this cast.
                value as Pair<Any?, Any?>?
                if (value != null) {
                    writer.beginArray()
                    firstAdapter.toJson(writer, value.first)
                    secondAdapter.toJson(writer, value.second)
                    writer.endArray()
                } else {
                    writer.nullValue()
                }
            }

            else -> {
                // A value that is not an Either throws ClassCastException here; null writes JSON
                // null without calling either adapter.
                when (val pair = value as Either<Any, Any>?) {
                    is Right -> secondAdapter.toJson(writer, pair.right)
                    is Left -> firstAdapter.toJson(writer, pair.left)
                    null -> writer.nullValue()
                }
            }
        }
    }

    companion object {
        private const val EITHER_SCHEME = 0
    }
}
