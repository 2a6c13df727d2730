/*
 * Provides small free functions that each wrap a short call sequence: unit-size and range
 * arithmetic, Compose group and node bookkeeping, string building and formatting,
 * dependency-provider construction, and code-to-name lookups. The functions hold no state of their
 * own, and the Compose helpers expect to run inside composition with the Composer they are given.
 */
package app.trace

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.di2.AppComponent
import app.di2.ComponentProvider
import di.ScopedComponent
import app.di.scoped.ScopedProvider
import entries.Entry
import holders.GroupHolder
import holders.IndexedHolder
import inject.CachingProviders
import inject.SingleProviders
import inject.ValueProvider
import json.TokenReader
import kotlin.jvm.internal.h0_2
import kotlin.jvm.internal.z0_2
import labels.Label
import nodes.NodeSetter
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.DERSequence
import parsing.ParseContext
import reflection.PropertyRef
import androidx.compose.ui.res.stringResource
import retrofit2.Retrofit
import text.StringValue
import tracing.Markers
import java.util.Locale

/**
 * Shared helpers for code sequences repeated across the module.
 */

fun unitSize(unit: Int): Long = when (unit) {
    // Each step is a factor of 1024: code 3 gives 1 shl 20 = 1,048,576 and code 1 gives
    // 1,099,511,627,776, while any code outside 1..5 throws NullPointerException.
    1 -> 1L shl 40  // TERABYTE
    2 -> 1L shl 30  // GIGABYTE
    3 -> 1L shl 20  // MEGABYTE
    4 -> 1L shl 10  // KILOBYTE
    5 -> 1L         // BYTE
    else -> throw NullPointerException()
}.toLong()

fun mapRange(value: Float, inMin: Float, scale: Float, outMin: Float): Float {
    // A linear map with a precomputed slope: value 5, inMin 2, scale 10 and outMin 1 give (5 - 2)
    // * 10 + 1 = 31.
    return (value - inMin) * scale + outMin
}

fun provideLong(value: Long, local: ProvidableCompositionLocal<Color>): ProvidedValue<*> {
    // The Long's bits are taken as Color's packed ULong value, so the caller must pass that
    // encoding rather than a plain ARGB Int.
    return local.provides(Color(value.toULong()))
}

fun createPair(first: String, second: String): StringValue {
    StringValue(first, true)
    // Only the StringValue built from second is returned.
    return StringValue(second, true)
}

fun createTriple(first: String, second: String, third: String): StringValue {
    StringValue(first, true)
    StringValue(second, true)
    return StringValue(third, true)
}

fun addAndCreate(list: ArrayList<Entry>, item: Entry): Entry {
    list.add(item)
    // The returned Entry is a new empty one, not item.
    return Entry()
}

fun createService(retrofit: Retrofit, baseUrl: String, factory: Class<*>, arg: String): Any {
    return retrofit.create(factory)
}

fun stringResourceInGroup(composer: Composer, key: Int, @StringRes resId: Int, innerComposer: Composer, changed: Int): String {
    // Start and end must stay paired so the lookup sits in its own replace group under key.
    composer.startReplaceGroup(key)
    val result = stringResource(resId, innerComposer, changed)
    composer.endReplaceGroup()
    return result
}

fun readString(reader: TokenReader, readerName: String, context: ParseContext, contextName: String): String {
    // The !! throws NullPointerException when the reader yields null.
    return reader.nextString()!!
}

fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
}

fun appendBoolAndString(builder: StringBuilder, flag: Boolean, s: String): String {
    return builder.append(flag).append(s).toString()
}

fun formatLocale(args: Array<Any?>, count: Int, locale: Locale, format: String, resultName: String): String {
    // copyOf(count) truncates args or pads them with nulls: with three args and count 2, only the
    // first two reach the format, and a negative count throws.
    return String.format(locale, format, *args.copyOf(count))
}

fun addSequence(vector: ASN1EncodableVector, vector0: ASN1EncodableVector): ASN1EncodableVector {
    // vector is wrapped as a single DER sequence element of vector0, and a fresh empty vector is
    // returned.
    vector0.add(DERSequence(vector))
    return ASN1EncodableVector()
}

fun createFunctionReference(
    javaClass: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    referenceFactory: z0_2,
): PropertyRef {
    return referenceFactory.f(h0_2(javaClass, name, descriptor, flags))
}

fun logAndCreate(action: String): IndexedHolder {
    Markers.mark(action)
    return IndexedHolder(0)
}

fun emptyGroup(composer: Composer, key: Int): GroupHolder {
    composer.startReplaceGroup(key)
    // Opening and closing at once records an empty replace group under key.
    composer.endReplaceGroup()
    return GroupHolder(0)
}

fun flowOf(value: AppComponent, key: Int): ValueProvider {
    return CachingProviders.cached(ComponentProvider(value, key))
}

fun flowOfWithInt(value: AppComponent, scope: ScopedComponent, keys: Int): ValueProvider {
    return SingleProviders.single(ScopedProvider(value, scope, keys, 1))
}

fun updateAndCreate(composer: Composer, value: Modifier, block: NodeSetter, action: String): Label {
    Updater<Any?>(composer).set(value, block)
    return Label(action)
}

fun rememberAndApply(value: Int, composer: Composer, key1: Int, block: NodeSetter) {
    composer.updateRememberedValue(value)
    composer.apply(key1, block)
}

fun invokeAndEnd(composer: Composer, invalid: Int, content: (Composer, Int) -> Unit) {
    // content runs before endNode, so the caller must already have started the node this closes.
    content(composer, invalid)
    composer.endNode()
}

fun stageName(stage: Int): String = when (stage) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}

fun modeName(mode: Int): String = when (mode) {
    1 -> "NORMAL"
    2 -> "ALWAYS"
    3 -> "NEVER"
    4 -> "NOT_NEGATIVE"
    5 -> "EXCEEDS_PAD"
    else -> "null"
}
