/*
 * Small helpers for composition, string building, collection setup and the feature-request status
 * codes. Status and vote state are stored as 1-based ints. statusName and voteStateName turn a
 * code into its name, and parseStatus and toStatuses map a name back to its code; each throws for
 * anything outside its set.
 */
package app.lambdas2

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.SnapshotStateKt
import app.density.Dp
import app.interpreter.functions.FunctionArgs
import app.interpreter.functions.FunctionContext
import app.notify.MultiNotificationHandler
import app.result.HashSeeds
import app.result.IntResult
import app.result.ShortResult
import app.result.Utf8Tables
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.e1_2
import registry.ClassBinding
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Plain sum of the receiver, seed and text length, with Int overflow wrapping; for example,
 * 10.hash(5, "abc") is 18.
 */
fun Int.hash(
    seed: Int,
    text: String
): Int = text.length + this + seed

/**
 * Builds a new state holding Dp(f) on every call and writes it into the composer's current
 * remembered slot; nothing is read back first, so the caller decides when this runs.
 */
fun rememberFloatState(
    f: Float,
    policy: SnapshotMutationPolicy<Dp>?,
    mask: Int,
    marker: Any?,
    composer: Composer
): MutableState<Dp> {
    val composerState = SnapshotStateKt.`mutableStateOf$default`(Dp(f), policy, mask, marker)
    composer.updateRememberedValue(composerState)
    return composerState
}

fun Byte.applyUtf8(function: Function1<Any?, Any?>): Any? =
    function.invoke(Utf8Tables(this))

fun Int.applyIntResult(function: Function1<Any?, Any?>): Any? =
    function.invoke(IntResult(this))

fun Long.applyHashSeeds(function: Function1<Any?, Any?>): Any? =
    function.invoke(HashSeeds(this))

/**
 * Evaluation must yield a non-null value; a null result throws NullPointerException with message
 * before e1_2.d is reached.
 */
fun MultiNotificationHandler.resolveChecked(a: FunctionContext, t: FunctionArgs, message: String, i: Int): Any? {
    val result = evaluateValue(a, t)
    Intrinsics.checkNotNull(result, message)
    e1_2.d(i, result)
    return result
}

fun Short.applyShortResult(function: Function1<Any?, Any?>): Any? =
    function.invoke(ShortResult(this))

/**
 * A null uri is appended as the text "null".
 */
fun buildContentUriString(uri: Uri?, a: String): String = StringBuilder(a).append(uri).toString()

/**
 * Appends the receiver's runtime class name, not the name of its static type.
 */
fun Any.getSimpleClassName(a: String): String = a + this::class.java.getName()

fun getCompilationComments(a: String, suffix: String?, list: ArrayList<*>?): String {
    return StringBuilder(a).append(list).append(suffix).toString()
}

/**
 * Only the first i arguments are used: if i exceeds the array size, copyOf pads with nulls, and a
 * negative i throws.
 */
fun formatWithFlag(b: Array<Any?>, i: Int, a: String, expression: String): String {
    val formatted = String.format(a, *b.copyOf(i))
    Intrinsics.checkNotNullExpressionValue(formatted, expression)
    return formatted
}

fun Int.buildFlag(a: String, b: String?): StringBuilder =
    StringBuilder(a).append(this).append(b)

/**
 * Returns a new empty list on each call.
 */
fun newList(): ArrayList<Any?> {
    ArrayList<Any?>()
    return ArrayList()
}

/**
 * Any value already stored under this key is replaced, not merged.
 */
fun Any?.putNewList(map: MutableMap<Any?, Any?>): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[this] = list
    return list
}

fun LinkedHashMap<Any?, Any?>.putNewListFor(any: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    this[any] = list
    return list
}

fun Class<*>.createClassMap(a: ClassBinding): HashMap<Class<*>, ClassBinding> = HashMap<Class<*>, ClassBinding>().apply {
    put(this@createClassMap, a)
}

/**
 * Both checks run before the iterator is taken, so a null receiver or a null function fails with
 * the given parameter name.
 */
fun Iterable<*>?.getOrThrow(iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(this, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return this!!.iterator()
}

/**
 * Wraps a copy, so later changes to the receiver do not show through, and the returned map rejects
 * writes.
 */
fun HashMap<Any?, Any?>.toUnmodifiableObservable(): Map<Any?, Any?> =
    Collections.unmodifiableMap(HashMap(this))

/**
 * Opens a replace group and returns without closing it, so the caller must call endReplaceGroup.
 */
fun Composer.createRememberedAnnotatedText(
    key: Int,
    text: String
): AnnotatedText {
    startReplaceGroup(key)
    return AnnotatedText(text)
}

fun appendNumberedParts(i: Int, a: String?, b: String?, c: String?, builder: StringBuilder) {
    builder.append(a)
    builder.append(i)
    builder.append(b)
    builder.append(c)
}

fun StringBuilder.appendFlagParts(a: String?, b: String?, flag: Boolean, c: String?) {
    append(a)
    append(b)
    append(flag)
    append(c)
}

/**
 * Closes three nodes in a row, so the caller must have three nodes open; the result tells whether
 * a trace end marker is due.
 */
fun handleComposer(composer: Composer): Boolean {
    composer.endNode()
    composer.endNode()
    composer.endNode()
    return ComposerKt.isTraceInProgress()
}

/**
 * Composes content with this composer and mask, then reports whether tracing is on.
 */
fun Composer.wrapStartStop(
    changed: Int,
    content: Function2<Any?, Any?, Any?>
): Boolean {
    content.invoke(this, changed)
    return ComposerKt.isTraceInProgress()
}

/**
 * Codes 1 to 5 map to names, and any other code throws NullPointerException. Example: 4 gives
 * "Completed", and parseStatus("Completed") gives 4 back.
 */
fun Int.statusName(): String = when (this) {
    1 -> "Open"
    2 -> "Planned"
    3 -> "InProgress"
    4 -> "Completed"
    5 -> "MaybeLater"
    else -> throw NullPointerException()
}

/**
 * Same scheme for vote state, with codes 1 to 4.
 */
fun Int.voteStateName(): String = when (this) {
    1 -> "NOTHING"
    2 -> "UPLOADED"
    3 -> "USER_VOTED_UP"
    4 -> "USER_UN_VOTED"
    else -> throw NullPointerException()
}

/**
 * A null name throws NullPointerException and an unknown name throws IllegalArgumentException;
 * matching is exact and case-sensitive.
 */
fun parseStatus(status: String?): Int {
    if (status == null) {
        throw NullPointerException("Name is null")
    }
    return when (status) {
        "Open" -> 1
        "Planned" -> 2
        "InProgress" -> 3
        "Completed" -> 4
        "MaybeLater" -> 5
        else -> throw IllegalArgumentException("No enum constant ai.belmetor.featuresrequest.models.b.a.$status")
    }
}

/**
 * Inverse of voteStateName, with the same failure cases as parseStatus; for example, "UPLOADED"
 * gives 2.
 */
fun String?.toStatuses(): Int {
    if (this == null) {
        throw NullPointerException("Name is null")
    }
    return when (this) {
        "NOTHING" -> 1
        "UPLOADED" -> 2
        "USER_VOTED_UP" -> 3
        "USER_UN_VOTED" -> 4
        else -> throw IllegalArgumentException("No enum constant ai.belmetor.featuresrequest.models.b.b.$this")
    }
}
