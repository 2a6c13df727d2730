/*
 * Stateless helpers that name JSON token kinds, build Moshi adapters and write values through
 * them, combine ints into hash values, join values through StringBuilder, close several kinds of
 * resources and end a Compose node after running a block. Each method uses only its arguments, so
 * calls may come in any order. Methods given a StringBuilder append to the caller's builder, which
 * keeps those appends.
 */
package app.url

import analytics.info.ContentInfo2
import analytics.info.MediaInfo
import analytics.info.NavigationInfo
import android.content.res.TypedArray
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import app.result.LazyException
import app.typeimpl.ParameterizedTypeImpl
import app.util8.ErrorUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import fragment.Fragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.z0_2
import kotlin.reflect.KClass

object GeneralUtils {
    @JvmStatic
    fun tokenName(i: Int): String = when (i) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

    @JvmStatic
    fun hashDouble(a: Int, b: Int, input2: Double): Int = (input2.hashCode() + a) * b

    @JvmStatic
    fun scaleAndOffset(a: Int, b: Int, c: Int, d: Int): Int = (a - b) / c + d

    @JvmStatic
    fun combineHashWith(value: MediaInfo, base: Int, multiplier: Int): Int =
        (value.hashCode() + base) * multiplier

    @JvmStatic
    fun adapterFor(moshi: Moshi, type: Class<*>, annotation: String, firstToken: String): JsonAdapter<Any> =
        moshi.adapter(type, emptySet<Annotation>(), annotation)

    @JvmStatic
    fun adapterFor(moshi: Moshi, type: ParameterizedTypeImpl, annotation: String): JsonAdapter<Any> =
        moshi.adapter(type, emptySet<Annotation>(), annotation)

    @JvmStatic
    fun castFailure(iterator: Iterator<*>): ClassCastException {
        // Advances the iterator by one element, then returns the exception without throwing it. An
        // exhausted iterator makes next throw first.
        iterator.next()
        return ClassCastException()
    }

    @JvmStatic
    fun newBuilderWithCapacity(capacity: Int, tag: String): String =
        StringBuilder(capacity).append(tag).toString()

    @JvmStatic
    fun concatWithValue(tag: String, value: Fragment, suffix: String): String =
        StringBuilder(tag).append(value).append(suffix).toString()

    @JvmStatic
    fun concatLists(tag: String, separator: String, left: List<Any?>, suffix: String, right: List<Any?>): String =
        StringBuilder(tag).append(left).append(separator).append(right).append(suffix).toString()

    @JvmStatic
    fun appendIntAndString(value: Int, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendValueAndString(builder: StringBuilder, value: NavigationInfo, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String): String =
        builder.append(a).append(b).append(c).append(d).toString()

    @JvmStatic
    fun appendListAndChar(builder: StringBuilder, items: List<Any?>, terminator: Char): String =
        builder.append(items).append(terminator).toString()

    @JvmStatic
    fun newBuilderWithLong(value: Long, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun newBuilderMixed(prefix: String, left: ContentInfo2?, middle: String, right: MediaInfo?, suffix: String): StringBuilder =
        StringBuilder(prefix).append(left).append(middle).append(right).append(suffix)

    @JvmStatic
    fun putAndNewSet(map: LinkedHashMap<String, Any>, key: String, value: Any): LinkedHashSet<Any> {
        // Replaces any earlier value under key. The returned set is new, empty and not linked to
        // the map.
        map[key] = value
        return LinkedHashSet()
    }

    @JvmStatic
    fun putEmptyAndCreate(map: LinkedHashMap<KClass<*>, List<*>>, key: KClass<*>, factory: z0_2, type: Class<*>): KClass<*> {
        // The key is mapped to an empty list, replacing any earlier one, before the factory's b
        // runs on type.
        map[key] = emptyList<Any>()
        return factory.b(type)
    }

    @JvmStatic
    fun reportError(message: String): LazyException {
        ErrorUtils.report(message)
        // The message is reported first. The returned exception is created with 0 and is not
        // thrown here.
        return LazyException(0)
    }

    @JvmStatic
    fun writeIntValue(value: Int, adapter: JsonAdapter<Any?>, writer: JsonWriter) {
        adapter.toJson(writer, value)
        // The value is written, then the enclosing JSON object is closed, so an object must be
        // open on the writer.
        writer.endObject()
    }

    @JvmStatic
    fun writeIntAndName(value: Int, adapter: JsonAdapter<Any?>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.h(name)
    }

    @JvmStatic
    fun writeLongAndName(value: Long, adapter: JsonAdapter<Any?>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.h(name)
    }

    @JvmStatic
    fun writeBooleanAndName(value: Boolean, adapter: JsonAdapter<Any?>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.h(name)
    }

    @JvmStatic
    fun closeResource(resource: AutoCloseable?) {
        // A null resource matches none of the branches and throws IllegalArgumentException.
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> {
                // The shared common pool is left running. Other executors are shut down and then
                // waited for.
                if (resource !== ForkJoinPool.commonPool()) {
                    var terminated = resource.isTerminated
                    if (!terminated) {
                        resource.shutdown()
                        // Keeps waiting after an interrupt and restores the interrupt flag at the end.
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Waits in one-day slices until termination. An interrupt does not
                                // end the wait, but the first one calls shutdownNow so running
                                // tasks are asked to stop.
                                terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (interrupt: InterruptedException) {
                                if (!interrupted) {
                                    resource.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            }
            is TypedArray -> resource.recycle()
            else -> throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun invokeAndEndNode(composer: Composer, count: Int, block: (Composer, Int) -> Unit): Boolean {
        block(composer, count)
        composer.endNode()
        return isTraceInProgress()
    }

    @JvmStatic
    fun sumFour(a: Int, b: Int, c: Int, d: Int): Int = a + b + c + d
}
