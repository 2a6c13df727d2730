/*
 * Collects small helpers used by the analytics models. They write JSON values through Moshi
 * adapters, release resources of several kinds, and map status codes to names and back. Others
 * combine hash codes, build strings in a fixed order, and create lists, sets, pairs and iterators.
 * The helpers share no state, so each one can be called on its own and in any order.
 */
package analytics.events3

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import android.content.res.TypedArray
import applog.AppLogger
import catalog.ArticleTagDao
import catalog.BaseFeatureGate
import catalog.BookmarkToggleLambda
import catalog.DaoHolderE
import catalog.DaoHolderF
import catalog.EpisodeCardFlyTitleComposables
import catalog.EpisodeTeaserRubricData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.urbanairship.json.JsonValue
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.y0_2
import kotlin.reflect.KClass
import types.ParameterizedTypeBuilder
import values.ValueHolder
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

@Throws(IOException::class)
internal fun writeBooleanField(color: Boolean, colorAdapter: JsonAdapter<Boolean>, writer: JsonWriter, descriptor: String) {
    // The value is always written through the adapter before the writer's j call.
    colorAdapter.toJson(writer, color)
    writer.j(descriptor)
}

/** Closes an [AutoCloseable], shuts down an [ExecutorService] or recycles a [TypedArray]. */
@Throws(Exception::class)
internal fun closeResource(resource: Any?) {
    // AutoCloseable is checked first, so an object that is also one of the other kinds is only
    // closed.
    if (resource is AutoCloseable) {
        resource.close()
        return
    }
    if (resource is ExecutorService) {
        // Shutting down the common ForkJoinPool has no effect, so that pool is left alone.
        if (resource !== ForkJoinPool.commonPool()) {
            var terminated = resource.isTerminated
            if (!terminated) {
                resource.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // Waits in day-long slices until the pool reports termination. A timeout
                        // returns false, and the loop then waits again.
                        terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        // The first interrupt escalates to shutdownNow to cancel running tasks,
                        // and waiting then continues. Later interrupts are swallowed.
                        if (!interrupted) {
                            resource.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt status that the catch block consumed, so callers
                    // still see the interrupt.
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (resource !is TypedArray) {
        // Any other type, including null, is rejected.
        throw IllegalArgumentException()
    }
    resource.recycle()
}

/**
 * Maps codes 1 to 3 to their names. Any other code throws NullPointerException.
 */
internal fun statusToName(status: Int): String = when (status)
{
    1 -> "READY_TO_SEND"
    2 -> "NOT_AVAILABLE"
    3 -> "SYNCED"
    else -> throw NullPointerException()
}

internal fun statusFromName(name:String?): Int
{
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    if (name == "READY_TO_SEND") {
        return 1
    }
    if (name == "NOT_AVAILABLE") {
        return 2
    }
    if (name != "SYNCED") {
        throw IllegalArgumentException("No enum constant ai.belmetor.survey.common.models.f.$name")
    }
    return 3
}

internal fun hashWithList(
    calculatedValue: Int,
    prime1: Int,
    list: List<*>,
): Int {
    // For example, calculatedValue 7, a list hash of 3 and prime1 31 give (7 + 3) * 31 = 310. Int
    // arithmetic wraps on overflow.
    return (calculatedValue + list.hashCode()) * prime1
}

internal fun MediaInfo2.hashWithMedia(calculatedValue: Int, prime1: Int): Int {
    // Uses the same formula as hashWithList, with the receiver's own hashCode in place of the list
    // hash.
    return (calculatedValue + hashCode()) * prime1
}

/** Returns a Moshi [JsonAdapter] for [type], failing with [message] when there is none. */
internal fun <T> Moshi.adapterForClass(type:Class<*>,fieldName:String, message: String):JsonAdapter<T>
{
    // The empty annotation set asks Moshi for the unqualified adapter. A null result throws
    // NullPointerException carrying message.
    val adapter = adapter<T>(type, emptySet(), fieldName)
    Intrinsics.checkNotNullExpressionValue(adapter, message)
    return adapter
}

/** Returns a Moshi [JsonAdapter] for [type], failing with [message] when there is none. */
internal fun <T> Moshi.adapterForType(type:ParameterizedTypeBuilder,fieldName:String, message: String):JsonAdapter<T>
{
    val adapter = adapter<T>(type, emptySet(), fieldName)
    Intrinsics.checkNotNullExpressionValue(adapter, message)
    return adapter
}

internal fun concatWithCapacity(capacity:Int,string1:String): String
{
    // The capacity only sizes the initial buffer, so the result always equals string1.
    return StringBuilder(capacity).append(string1).toString()
}

internal fun concatInt(string1:String,number:Int): String
{
    return StringBuilder(string1).append(number).toString()
}

internal fun concat3(string1:String, string2:String, string3:String): String
{
    return StringBuilder(string1).append(string2).append(string3).toString()
}

internal fun concatLists(Timber3: String, Timber: String, string1: String, offerId: List<*>, balanceId: List<*>): String
{
    // Produces Timber3, offerId, Timber, balanceId and string1 in that order, with each list in
    // its toString form, such as [1, 2].
    return StringBuilder(Timber3).append(offerId).append(Timber).append(balanceId).append(string1).toString()
}

internal fun concatWithValue(string1: String, value:JsonValue): String {
    return StringBuilder(string1).append(value).toString()
}

internal fun GeneralSecurityException.appendMessage(hashMap: StringBuilder):String
{
    // A null exception message is appended as the text "null".
    return hashMap.append(message).toString()
}

internal fun y0_2.appendClassName(type: Class<*>, builder: StringBuilder): String
{
    return builder.append(b(type)).toString()
}

internal fun build2StringAndInt(int1:Int,string2:String,string3:String,string4:String,string5:String): StringBuilder
{
    // Returns the builder rather than a string so callers can keep appending. The order is
    // string2, int1, string3, string4, string5.
    return StringBuilder(string2).append(int1).append(string3).append(string4).append(string5)
}

internal fun buildEventDescription(descriptor: String, mapOfProperties: ContentInfo2, string2: String, designClassType: MediaInfo2, Timber3: String): StringBuilder
{
    return StringBuilder(descriptor).append(mapOfProperties).append(string2).append(designClassType).append(Timber3)
}

internal fun <C : Any> putNewList(
    key: String,
    map: LinkedHashMap<String, Any>,
): ArrayList<C> {
    val list: ArrayList<C> =
        ArrayList<C>()
    // The map holds the same list instance that is returned, so items added later also appear
    // under key.
    map.put(key, list)
    return list
}

/**
 * Puts [value] under [key] and returns a new empty set.
 */
internal fun <C : Any> LinkedHashMap<String, Any>.putAndNewSet(key: String, value: ValueHolder): LinkedHashSet<C> {
    // The returned set is new and empty, and it is not stored in the map.
    put(key, value)
    return LinkedHashSet<C>()
}

internal infix fun Int.pairWithIndex(gate: BaseFeatureGate): Pair<BaseFeatureGate, EpisodeTeaserRubricData> =
    gate to EpisodeTeaserRubricData(this)

internal fun Int.pairWithIndexU(holder: DaoHolderF): Pair<DaoHolderF, DaoHolderE> =
    holder to DaoHolderE(this)

internal fun Int.pairWithIndexQ(composables: EpisodeCardFlyTitleComposables): Pair<EpisodeCardFlyTitleComposables, EpisodeTeaserRubricData> =
    composables to EpisodeTeaserRubricData(this)

internal fun BookmarkToggleLambda.pairOfIndices(other: BookmarkToggleLambda, value: Int?): Pair<ArticleTagDao, Int?> =
    ArticleTagDao(this, other) to value

internal fun Int.indicesIterator(list:ArrayList<*>): IntIterator
{
    // Yields indices from the receiver up to size - 1. For example, 2 with a list of size 5 gives
    // 2, 3 and 4. It is empty when the receiver is at least the size.
    return (this until list.size).iterator()
}

internal fun LinkedHashMap<KClass<*>, Any>.putEmptyAndGet(
    key: KClass<*>,
    factory: y0_2,
    type: Class<*>,
): KClass<*> {
    // The value returned does not depend on key, which is always left holding an empty list.
    put(key,
        emptyList<Any>()
    )
    return factory.b(type)
}

@Throws(IOException::class)
internal fun writeIntEnd(value: Int, int1: JsonAdapter<Int>, writer: JsonWriter) {
    int1.toJson(writer, value)
    writer.d()
}

@Throws(IOException::class)
internal fun writeIntField(int2: Int, int1: JsonAdapter<Int>, writer: JsonWriter, descriptor: String) {
    int1.toJson(writer, int2)
    writer.j(descriptor)
}

internal fun logWithIndex(index: Int, prefix: String, tag: String) {
    // The message is the prefix followed directly by the index, so "item" and 3 give "item3".
    AppLogger.log(tag, "$prefix$index")
}

@Throws(IOException::class)
internal fun writeLongField(value: Long, string3: JsonAdapter<Long>, writer: JsonWriter, string2: String) {
    string3.toJson(writer, value)
    writer.j(string2)
}

internal fun checkNull(t: Any?) {
    // Null passes silently, and any non-null value throws ClassCastException.
    if (t != null) {
        throw ClassCastException()
    }
}
