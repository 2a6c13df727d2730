/*
 * Collects top-level helpers for several areas: suspending until a listener on a looper resumes,
 * choosing serializers for classes, types and standard collections, mapping descriptors to Java
 * classes and unboxing inline-class values by reflection, converting track, audio and article
 * models into media items, writing JSON, parsing job requests and subscriber records, drawing
 * graphics layers, and small Android view and context utilities. Some helpers are meant to chain.
 * unboxInlineClass calls getInlineValueType, then toJavaClassOrNull, then getUnboxMethod.
 * serializersForTypeArguments produces the ordered list that createCollectionSerializer indexes.
 * The only shared mutable state is the top-level fields, chiefly the audioManager cache used by
 * the synchronized getAudioManager.
 */
package util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.ads.j81_2
import com.google.android.gms.internal.measurement.d4_2
import java.lang.reflect.Method
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.x0_2
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@JvmField
var audioManager: AudioManager? = null

const val zeroValue = 0

@JvmField
var sessionCache: en.g? = null

@JvmField
var playerConfig: la.e_2? = null

/**
 * In UTF-8, continuation bytes are 0x80..0xBF, which are -128..-65 as signed bytes. Anything above
 * -65 is therefore ASCII or a lead byte. For example, 0xBF (-65) gives false and 0xC3 (-61) gives
 * true.
 */
val Byte.isNotUtf8ContinuationByte: Boolean get() = this > -65

/**
 * Never returns normally because the result type is Nothing; it ends only by exception or
 * cancellation. When the caller already runs on the looper from k(), it awaits in place. Otherwise
 * it first switches to that looper's thread, so registration and removal in awaitListener both
 * happen there.
 */
suspend fun tr.b1_2.awaitOnMainLooper(block: jl.p0): Nothing {
    if (Looper.myLooper() == k()) {
        awaitListener(block)
    } else {
        // createAsync makes a Handler whose messages are asynchronous, so synchronization barriers
        // on that looper do not hold them back.
        val dispatcher = Handler.createAsync(k()).asCoroutineDispatcher()
        withContext(dispatcher) { awaitListener(block) }
    }
}

/**
 * Suspends until the continuation given to tr.e1_2 is resumed with an exception or cancelled. h1
 * registers the listener, and the finally block always passes the same listener to u1. The suspend
 * lambda runs before any exit, so the lateinit listener is always set when u1 reads it.
 */
suspend fun tr.b1_2.awaitListener(block: Function2<*, *, *>): Nothing {
    lateinit var listener: tr.e1_2
    try {
        suspendCancellableCoroutine<Nothing> { continuation ->
            listener = tr.e1_2(block, continuation)
            // The cancellation hook is installed before h1 registers the listener. A cancellation
            // that arrives during or after registration therefore still sets isCancelled.
            continuation.invokeOnCancellation { listener.isCancelled = true }
            h1(listener)
        }
    } finally {
        u1(listener)
    }
}

fun fj1.y.clearState() {
    m()
}

/**
 * Asks the module first. Only when it returns null does the result of sj1.a1.k for the class take
 * over.
 */
fun getSerializerOrThrow(module: com.android.billingclient.api.y, kClass: uf1.d_2<*>): oj1.a_2<*> {
    return com.android.billingclient.api.y.k(module, kClass) ?: sj1.a1.k(kClass)
}

/**
 * Maps known collection and tuple classes to serializer constructors fed by the already-resolved
 * argument serializers. Index 0 is the element or key, index 1 is the value, and index 2 is the
 * third component for bf1.x_2. The list must hold at least as many entries as the chosen branch
 * reads, otherwise indexing throws IndexOutOfBoundsException. The trailing integer picks among
 * variants built by the same constructor: list-like types get one, HashSet another, and Set and
 * LinkedHashSet a third.
 */
fun uf1.d_2<*>.createCollectionSerializer(
    serializers: ArrayList<oj1.a_2<*>>,
    elementClassifierIfArray: Function0<*>
): oj1.a_2<*>? {
    val reflection = x0_2.a
    val serializer = when (this) {
        reflection.b(Collection::class.java),
        reflection.b(List::class.java),
        reflection.b(List::class.java),
        reflection.b(ArrayList::class.java) -> sj1.d_2(serializers[0], 0)
        reflection.b(HashSet::class.java) -> sj1.d_2(serializers[0], 1)
        reflection.b(Set::class.java),
        reflection.b(Set::class.java),
        reflection.b(LinkedHashSet::class.java) -> sj1.d_2(serializers[0], 2)
        reflection.b(HashMap::class.java) -> sj1.f0_2(serializers[0], serializers[1], 0)
        reflection.b(Map::class.java),
        reflection.b(Map::class.java),
        reflection.b(LinkedHashMap::class.java) -> sj1.f0_2(serializers[0], serializers[1], 1)
        reflection.b(Map.Entry::class.java) -> sj1.s0_2(serializers[0], serializers[1], 0)
        reflection.b(Pair::class.java) -> sj1.s0_2(serializers[0], serializers[1], 1)
        reflection.b(bf1.x_2::class.java) -> sj1.q1(serializers[0], serializers[1], serializers[2])
        else -> {
            // Only array classes use elementClassifierIfArray. The lambda is invoked nowhere else,
            // and its result is cast to uf1.d_2<Any> without a check.
            if (r3.k_2.z(this).isArray) {
                z81.g.a(elementClassifierIfArray() as uf1.d_2<Any>, serializers[0])
            } else {
                null
            }
        }
    }
    // When no branch matched, or the array test failed, sj1.a1.d gets the class with all argument
    // serializers spread as varargs.
    return serializer ?: sj1.a1.d(this, *serializers.toTypedArray())
}

fun j.c_2.byLazy(annotationsOwner: tg1.b_2): pg1.c_2 {
    return pg1.c_2(this, annotationsOwner, false)
}

fun fj1.y.clearStateAlt() {
    n()
}

/**
 * Resolves through vi.a_2.b0 with the flag set to true. If that yields null, it falls back to
 * sj1.a1.k applied to the class that sj1.a1.j derives from the type.
 */
fun com.android.billingclient.api.y.getSerializerForType(type: uf1.a0_2): oj1.a_2<*> {
    return vi.a_2.b0(this, type, true) ?: sj1.a1.k(sj1.a1.j(type))
}

fun uf1.d_2<*>.getSerializerForClass(): oj1.a_2<*> {
    return findSerializer() ?: sj1.a1.k(this)
}

fun serializerForTypeDefault(type: uf1.a0_2): oj1.a_2<*> {
    return vj1.e_2.a.getSerializerForType(type)
}

/**
 * Tries sj1.a1.d first, then the sj1.h1.a map keyed by the class itself. It returns null when
 * neither knows the class.
 */
fun uf1.d_2<*>.findSerializer(): oj1.a_2<*>? {
    return sj1.a1.d(this) ?: (sj1.h1.a[this] as oj1.a_2<*>?)
}

/**
 * Returns one serializer per type argument, in the same order, so callers can index the result
 * positionally. With the flag true, every argument goes through getSerializerForType and the list
 * is always complete. With it false, resolution is all-or-nothing: the first argument that b0
 * cannot resolve makes the whole result null.
 */
fun com.android.billingclient.api.y.serializersForTypeArguments(
    typeArguments: List<uf1.a0_2>,
    isMarkedNullable: Boolean
): ArrayList<oj1.a_2<*>>? {
    if (isMarkedNullable) {
        val result = ArrayList<oj1.a_2<*>>(typeArguments.size)
        for (typeProjection in typeArguments) {
            result.add(getSerializerForType(typeProjection))
        }
        return result
    }
    val result = ArrayList<oj1.a_2<*>>(typeArguments.size)
    for (typeProjection in typeArguments) {
        val serializer = vi.a_2.b0(this, typeProjection, false) ?: return null
        result.add(serializer)
    }
    return result
}

/**
 * Only a dg1.f_2 that passes fh1.g.b is converted; every other descriptor, including null, gives
 * null. If xf1.x1.k finds no class, j81_2 is thrown naming the class and its class id.
 */
fun dg1.l_2?.toJavaClass(): Class<*>? {
    return if (this is dg1.f_2 && fh1.g.b(this)) {
        xf1.x1.k(this)
            ?: throw j81_2("Class object for the class ${getName()} cannot be found (classId=${jh1.d_2.f(this)})")
    } else {
        null
    }
}

/**
 * The Java class of the type's classifier is discarded when th1.b1_2.f holds for the type and its
 * upper bound from fh1.g.h is missing, itself passes b1_2.f, or passes ag1.j_2.E. Types failing
 * b1_2.f keep their class.
 */
fun th1.x_2.toJavaClassOrNull(): Class<*>? {
    val type = this
    return type.M().b().toJavaClass()?.takeUnless {
        if (th1.b1_2.f(type)) {
            val upperBound = fh1.g.h(type)
            upperBound == null || th1.b1_2.f(upperBound) || ag1.j_2.E(upperBound)
        } else {
            false
        }
    }
}

/**
 * Returns null for a missing or blank id. Only the exact, case-sensitive string "VIDEO" in u
 * selects VIDEO; null or any other value gives AUDIO. A blank image URL becomes null.
 */
fun id0.a_2.toMediaItemFromAudio(): ei0.j_2? {
    val track = this
    val id = track.a ?: return null
    if (id.isBlank()) return null
    val mediaType = if (track.u == "VIDEO") ei0.i_2.VIDEO else ei0.i_2.AUDIO
    val imageUrl = track.j?.a?.takeIf { it.isNotBlank() }
    return ei0.j_2(id, mediaType, imageUrl)
}

fun lg0.b_2.toMediaItemFromTrack(): ei0.j_2? {
    // Tracks rejected by id.a_2.A are dropped before any field is read.
    if (!id.a_2.A(this)) return null

    val id = this.K ?: return null
    if (id.isBlank()) return null

    val mediaType = if (this.N == "VIDEO") ei0.i_2.VIDEO else ei0.i_2.AUDIO

    val imageUrl = this.q?.a?.takeIf { it.isNotBlank() }

    return ei0.j_2(id, mediaType, imageUrl)
}

fun oc0.a_2.toMediaItemFromArticle(): ei0.j_2? {
    // Continues only when J is non-null or the kind j is PODCAST. A podcast with null J passes
    // this gate and then maps to AUDIO, because null never equals "VIDEO".
    if (null == this.c().J && this.c().j != lc0.i_2.PODCAST)
        return null

    val id = this.c().G ?: return null
    if (id.isBlank()) return null

    val mediaType = if (this.c().J == "VIDEO") ei0.i_2.VIDEO else ei0.i_2.AUDIO

    val imageUrl = this.c().m?.a?.takeIf { it.isNotBlank() }

    return ei0.j_2(id, mediaType, imageUrl)
}

/**
 * Tracks that convert to null are skipped, and the first item wins for each value of a, with order
 * kept. For example, [A(id1), B(id1), C(blank id)] becomes [A].
 */
fun List<lg0.b_2>.distinctById(): ArrayList<ei0.j_2> {
    return mapNotNull { it.toMediaItemFromTrack() }
        .distinctBy { mediaItem -> mediaItem.a }
        .toCollection(ArrayList())
}

/**
 * Recursively writes maps as objects and lists as arrays. Keys are written via toString, so 1 and
 * "1" both appear as "1". Int is tested before Long, and a Long never matches Int. Float, Short
 * and any other unlisted type fall through to IllegalStateException. Nesting depth is bounded only
 * by the call stack.
 */
fun gz.f_2.writeJsonValue(value: Any?) {
    when (value) {
        null -> n1()
        is Map<*, *> -> {
            // g() opens the object and t() closes it. Every entry's key is written before its
            // value.
            g()
            value.entries.forEach { (key, childValue) ->
                r0(key.toString())
                writeJsonValue(childValue)
            }
            t()
        }

        is List<*> -> {
            // n() opens the array and l() closes it, with each item written recursively in list
            // order.
            n()
            value.forEach { item -> writeJsonValue(item) }
            l()
        }

        is Boolean -> a0(value)
        is Int -> H(value)
        is Long -> F(value)
        is Double -> L(value)
        is gz.c_2 -> q1(value)
        is String -> E0(value)
        else -> throw IllegalStateException("Cannot write $value of class '${x0_2.a.b(value.javaClass)}' to Json")
    }
}

/**
 * Returns the receiver plus one when the receiver is 0..5, and 1 for anything else. For example, 3
 * gives 4, while 7 and -1 both give 1.
 */
fun Int.findMatchingValue(): Int {
    // Values are one-based; the receiver is matched against their zero-based position.
    for (value in intArrayOf(1, 2, 3, 4, 5, 6)) {
        if (value - 1 == this) return value
    }
    return 1
}

/**
 * Shows either a shortened description ending in a tappable expansion label, or the full
 * description ending in a collapse label, each colored with ih.a_2.k(). The z9.b_2 span receives
 * all the inputs plus 0 for the collapsed layout or 1 for the expanded one. The view's original
 * text is stored in tag only on the first call, while tag is still null.
 */
fun TextView.setExpandableText(
    fullDescription: String,
    expansionText: String,
    collapseText: String,
    isCollapsed: Boolean,
    updateState: Runnable
) {

    if (this.tag == null)
        this.tag = this.text

    // Text shorter than 170 characters is set plainly, with no spans and no movement method. Text
    // of exactly 170 characters takes the collapsed or expanded path.
    if (fullDescription.length < 170) {
        this.text = fullDescription
        return
    }

    if (isCollapsed) {
        // For a 200-character description and expansionText "more", shortText is 170 + 4 + 4 = 178
        // characters long. Both spans then cover indices 174..178.
        val shortText = fullDescription.substring(0, 170) + "... " + expansionText
        val spannableString = SpannableStringBuilder(shortText)

        ih.a_2.g()
        val linkColor = ih.a_2.k()
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            shortText.length - expansionText.length,
            shortText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            z9.b_2(
                this,
                fullDescription,
                expansionText,
                collapseText,
                isCollapsed,
                updateState,
                0
            ),
            shortText.length - expansionText.length,
            shortText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString
    } else {
        // Both spans cover the last collapseText.length characters, which assumes the joined
        // string ends with collapseText.
        val displayedTest = yl.j1.f(fullDescription, " ", collapseText)
        val expandedString = SpannableStringBuilder(displayedTest)

        ih.a_2.g()
        val linkColor = ih.a_2.k()
        expandedString.setSpan(
            ForegroundColorSpan(linkColor),
            displayedTest.length - collapseText.length,
            displayedTest.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        expandedString.setSpan(
            z9.b_2(
                this,
                fullDescription,
                expansionText,
                collapseText,
                isCollapsed,
                updateState,
                1
            ),
            displayedTest.length - collapseText.length,
            displayedTest.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.text = expandedString
    }

    // LinkMovementMethod is what lets the TextView route touches to clickable spans inside its
    // text.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Concatenates the method name, then each parameter type string from jg1.d_2.b inside parentheses
 * with no separator, then the return type string.
 */
fun methodSignature(method: Method): String = buildString {
    append(method.name)
    append(method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { jg1.d_2.b(it) })
    append(jg1.d_2.b(method.returnType))
}

/**
 * Returns the receiver unchanged when the descriptor is a dg1.n0_2 passing fh1.g.d, when it has no
 * inline value type, or when that type maps to no Java class. Otherwise it reflectively calls
 * "unbox-impl" on the receiver. Per Method.invoke, a receiver that is not an instance of that
 * class throws IllegalArgumentException, and a null one throws NullPointerException.
 */
fun Any?.unboxInlineClass(descriptor: dg1.d_2): Any? {
    if (descriptor is dg1.n0_2 && fh1.g.d(descriptor)) return this
    val type = descriptor.getInlineValueType() ?: return this
    val klass = type.toJavaClassOrNull() ?: return this
    return getUnboxMethod(klass, descriptor).invoke(this)
}

/**
 * Builds the request from the wrapped values, with defaults for any missing field. The builder's
 * a() call at the end produces the result.
 */
fun ww.l_2.parseJobRequest(): mb1.e_2 {
    val builder = mb1.e_2.a()
    builder.a = c("action")
    builder.d = nb1.g.s(c("extras")).q()
    // Only a Long value counts here. A missing key or any other type, including Int, yields 0.
    val minDelay = a["min_delay"] as? Long ?: 0L
    builder.g = TimeUnit.MILLISECONDS.toMillis(minDelay)
    val initialBackOff = a["initial_backoff"] as? Long ?: 0L
    // toMillis on MILLISECONDS leaves the value unchanged, and the result is raised to at least
    // 30000. For example, 5000 becomes 30000, while 60000 stays 60000.
    builder.f = Math.max(30000L, TimeUnit.MILLISECONDS.toMillis(initialBackOff))
    builder.c_3 = a["network_required"] as? Boolean ?: false
    builder.b = c("component")
    builder.e = b("conflict_strategy", 0)
    // Each element of the list parsed from rate_limit_ids is converted with v() and appended,
    // keeping its order.
    nb1.g.s(c("rate_limit_ids")).p().a.forEach { rateLimitId ->
        builder.h.add(rateLimitId.v())
    }
    return builder.a()
}

/**
 * When fh1.g.a holds, the result is always wrapped. Otherwise it is wrapped if any x0() or H()
 * entry's type passes fh1.g.f, the return type's classifier passes fh1.g.b, or the inline value
 * type passes fh1.g.f. In every other case klass comes back unchanged.
 */
fun dg1.d_2.wrapInlineIfNeeded(klass: yf1.h_2, isPublic: Boolean): yf1.h_2 {
    if (!fh1.g.a(this)) {
        if (x0().any { fh1.g.f(it.getType()) }
            || H().any { fh1.g.f(it.getType()) }) return yf1.d0_2(this, klass, isPublic)

        if (getReturnType()?.let { it.M().b() }?.let { fh1.g.b(it) } == true) return yf1.d0_2(this, klass, isPublic)

        return getInlineValueType()
            ?.takeIf { fh1.g.f(it) }
            ?.let { yf1.d0_2(this, klass, isPublic) }
            ?: klass
    }
    return yf1.d0_2(this, klass, isPublic)
}

/**
 * Draws one graphics layer node onto the current canvas. The node's render node is recorded first
 * if it has no display list. Hardware canvases then draw the render node directly. Software
 * canvases apply position, alpha, blend, color filter, matrix and clip by hand and replay the draw
 * block. The node is also registered as a dependency of the enclosing layer.
 */
fun an.e_2.drawWithRecording(node: bn.b_2) {
    val canvas = p0().m()
    val parentLayer = p0().c as bn.b_2?
    val impl = node.a
    val renderNode = impl.c
    // Nodes with s set draw nothing and are not registered with the parent.
    if (node.s) {
        return
    }
    node.a()
    // Recording is skipped while the render node still has a display list, so an existing
    // recording is reused.
    if (!renderNode.hasDisplayList()) {
        try {
            val layerImpl = node.a
            val density = node.b
            val layoutDirection = node.c_3
            val drawBlock = node.e
            val layerDrawScope = layerImpl.b
            val recordingNode = layerImpl.c
            val recordingCanvas = recordingNode.beginRecording()
            try {
                val canvasHolder = layerImpl.a
                val androidCanvas = canvasHolder.a
                val previousCanvas = androidCanvas.a
                // The holder's canvas is swapped for the recording canvas so drawBlock draws into
                // the render node. The previous canvas is put back afterwards.
                androidCanvas.a = recordingCanvas
                val drawContext = layerDrawScope.b
                drawContext.A(density)
                drawContext.B(layoutDirection)
                drawContext.c = node
                drawContext.C(layerImpl.d)
                drawContext.z(androidCanvas)
                try {
                    drawBlock.invoke(layerDrawScope)
                } finally {
                    canvasHolder.a.a = previousCanvas
                }
            } finally {
                // Every beginRecording is paired with endRecording, even when drawBlock throws.
                recordingNode.endRecording()
            }
        } catch (e: Throwable) {
            throw e
        }
    }
    // When impl.o is positive, canvas.m() here is paired with canvas.r() at the end.
    val isLayerNeeded = impl.o > 0f
    if (isLayerNeeded) {
        canvas.m()
    }
    val realCanvas = ym.b_2.a(canvas)
    val hardwareAccelerated = realCanvas.isHardwareAccelerated
    if (!hardwareAccelerated) {
        // Position and size are packed as two 32-bit integers.
        val topLeft = node.t
        // For example, topLeft = (10L shl 32) or 20 gives x 10 and y 20. A size of 100 wide and 50
        // high then gives right 110 and bottom 70.
        val x = (topLeft shr 32).toInt().toFloat()
        val y = (topLeft and 0xffffffffL).toInt().toFloat()
        val size = node.u_2
        val right = x + (size shr 32).toInt()
        val bottom = (size and 0xffffffffL).toInt() + y
        val alpha = impl.h
        val colorFilter = impl.j
        val blendMode = impl.i
        // A plain save is enough only when alpha is at least 1, the blend mode is 3, there is no
        // color filter and impl.y is not 1. Anything else needs saveLayer with the node's paint,
        // which is created once and reused.
        if (!(alpha < 1f) && blendMode == 3 && colorFilter == null && impl.y != 1) {
            realCanvas.save()
        } else {
            var paint = node.p
            if (paint == null) {
                paint = d4_2.a()
                node.p = paint
            }
            paint.c(alpha)
            paint.d(blendMode)
            paint.f(colorFilter)
            realCanvas.saveLayer(x, y, right, bottom, d4_2.y(paint))
        }
        realCanvas.translate(x, y)
        var matrix = impl.f
        if (matrix == null) {
            matrix = Matrix()
            impl.f = matrix
        }
        // The matrix is cached on impl and refilled from the render node each draw, then applied
        // after translating to the node's position.
        renderNode.getMatrix(matrix)
        realCanvas.concat(matrix)
    }

    // Clipping to the shape happens only on software canvases with w_2 set. canvas.p() here is
    // paired with canvas.k() further down.
    val usePathForClip = !hardwareAccelerated && node.w_2
    if (usePathForClip) {
        canvas.p()
        // The three shape kinds clip differently. s0_2 builds its outline into the node's reusable
        // path, which is reset with j() when it already exists. Any other kind throws bf1.p.
        when (val shape = node.d()) {
            is ym.r0_2 -> ym.r_2.d(canvas, shape.a)
            is ym.s0_2 -> {
                var path = node.m
                if (path != null) {
                    path.j()
                } else {
                    path = ym.j_2.a()
                    node.m = path
                }
                ym.v0.b(path, shape.a)
                canvas.t(path)
            }

            is ym.q0_2 -> canvas.t(shape.a)
            else -> throw bf1.p(0)
        }
    }
    if (parentLayer != null) {
        val dependencyTracker = parentLayer.r
        // Registering outside tracking (tracker.a false) reports the message through ym.m0_2.a.
        if (!dependencyTracker.a) {
            ym.m0_2.a("Only add dependencies during a tracking")
        }
        // A single dependency is kept in b. A second one moves both into the collection d and
        // clears b. For example, adding A then B leaves b = null and d holding A and B.
        val dependencies = dependencyTracker.d as uk.p0?
        if (dependencies != null) {
            dependencies.d(node)
        } else if ((dependencyTracker.b as bn.b_2?) != null) {
            val newDependencies = uk.p0()
            newDependencies.d(dependencyTracker.b as bn.b_2)
            newDependencies.d(node)
            dependencyTracker.d = newDependencies
            dependencyTracker.b = null
        } else {
            dependencyTracker.b = node
        }
        val oldDependencies = dependencyTracker.e as uk.p0?
        val isNewDependency = if (oldDependencies != null) {
            !oldDependencies.m(node)
        } else if ((dependencyTracker.c as bn.b_2?) != node) {
            true
        } else {
            dependencyTracker.c = null
            false
        }
        if (isNewDependency) {
            node.q++
        }
    }
    // Software canvases replay the node's content through node.c with a cached draw scope.
    // Density, layout direction, canvas, size and layer are overridden first, and the finally
    // block restores all five along with the canvas.p()/k() save pair.
    if (!ym.b_2.a(canvas).isHardwareAccelerated) {
        var layerDrawScope = node.o
        if (layerDrawScope == null) {
            layerDrawScope = an.b_2()
            node.o = layerDrawScope
        }
        val drawContext = layerDrawScope.b
        val density = node.b
        val layoutDirection = node.c_3
        // Converts the packed size in u_2 into the draw size.
        val drawSize = oo.v_2.toSize_ozmzZPI(node.u_2)
        val previousDensity = drawContext.n()
        val previousLayoutDirection = drawContext.p()
        val previousCanvas = drawContext.m()
        val previousSize = drawContext.q()
        val previousLayer = drawContext.c as bn.b_2?
        drawContext.A(density)
        drawContext.B(layoutDirection)
        drawContext.z(canvas)
        drawContext.C(drawSize)
        drawContext.c = node
        canvas.p()
        try {
            node.c(layerDrawScope)
        } finally {
            canvas.k()
            drawContext.A(previousDensity)
            drawContext.B(previousLayoutDirection)
            drawContext.z(previousCanvas)
            drawContext.C(previousSize)
            drawContext.c = previousLayer
        }
    } else {
        ym.b_2.a(canvas).drawRenderNode(renderNode)
    }
    // Setup steps are undone in reverse order: the clip save, the m() layer, then the platform
    // save.
    if (usePathForClip) {
        canvas.k()
    }
    if (isLayerNeeded) {
        canvas.r()
    }
    if (!hardwareAccelerated) {
        realCanvas.restore()
    }
}

/**
 * String inputs are encoded with toByteArray, using only encoder.charset(). Other CharSequences go
 * through encoder.encode on the requested range, which may throw CharacterCodingException, and a
 * CharsetEncoder must not be shared across threads during that call. An index range outside the
 * input throws.
 */
fun encodeToBytes(encoder: CharsetEncoder, input: CharSequence, startIndex: Int, endIndex: Int): ByteArray {
    if (input is String && startIndex == 0 && endIndex == input.length) {
        return input.toByteArray(encoder.charset())
    } else if (input is String) {
        val substring = input.substring(startIndex, endIndex)
        return substring.toByteArray(encoder.charset())
    }
    val bytes = encoder.encode(CharBuffer.wrap(input, startIndex, endIndex))
    // The heap array is returned directly only when it starts at offset 0 and is exactly as long
    // as the encoded bytes. For example, a 12-byte array holding 10 bytes is copied into a new
    // 10-byte array.
    val result = if (bytes.hasArray() && bytes.arrayOffset() == 0) {
        val heapArray = bytes.array()
        if (heapArray.size == bytes.remaining()) heapArray else null
    } else null
    return result ?: ByteArray(bytes.remaining()).also { bytes.get(it) }
}

fun dg1.a0_2.findClassByClassId(classId: ch1.b_2): dg1.f_2? {
    // Non-class results, such as other dg1.i_2 descriptors, become null.
    return findClassInModule(classId) as? dg1.f_2
}

/**
 * Looks up the first name segment in the package's member scope. Each later segment is resolved in
 * the previous class's U() scope. The lookup returns null as soon as a name is missing or resolves
 * to something other than a class. For example, Outer.Inner reads Outer from the package, then
 * Inner from Outer.
 */
fun dg1.a0_2.findClassInModule(classId: ch1.b_2): dg1.i_2? {
    // A non-null result from A(fh1.n_2.a) ends the lookup with ClassCastException.
    if (A(fh1.n_2.a) != null) {
        throw ClassCastException()
    }
    val packageFqName = classId.g()
    val packageFragment = w0(packageFqName)

    val segments = classId.h().a.e()

    // The fragment must be a gg1.w, otherwise the cast throws. segments.first() also requires at
    // least one name segment.
    val memberScope = (packageFragment as gg1.w).h
    var descriptor = memberScope.d(segments.first(), lg1.c_2.FROM_DESERIALIZATION) ?: return null

    for (name in segments.subList(1, segments.size)) {
        val classDescriptor = descriptor as? dg1.f_2 ?: return null
        descriptor = classDescriptor.U().d(name, lg1.c_2.FROM_DESERIALIZATION) as? dg1.f_2 ?: return null
    }

    return descriptor
}

/**
 * Walks up the fragment chain. A fragment that is itself a NavHostFragment, or whose C().A is one,
 * supplies the controller. Failing that, the controller is found from the fragment's view P, then
 * from a dialog fragment's window decor view. If none exists, checkNotNull throws
 * IllegalStateException with the message.
 */
fun rq.a0_2.findNavController(): ou.q_2 {
    var current: rq.a0_2? = this
    while (current != null) {
        if (current is NavHostFragment) {
            return current.x0()
        }
        val parent = current.C().A
        if (parent is NavHostFragment) {
            return parent.x0()
        }
        current = current.A
    }
    val view = P
    if (view != null) {
        return com.bumptech.glide.d_2.m(view)
    }
    val dialog = (this as? rq.r_2)?.Y0
    val dialogView = dialog?.window?.decorView
    checkNotNull(dialogView) { p2.b_2.g("Fragment ", this, " does not have a NavController set") }
    return com.bumptech.glide.d_2.m(dialogView)
}

/**
 * Never returns null. When no class is found, notFoundClasses.k supplies a placeholder for the
 * same class id.
 */
fun dg1.a0_2.resolveClassOrNotFound(classId: ch1.b_2, notFoundClasses: ia1.g): dg1.f_2 {
    return findClassByClassId(classId)
        ?: notFoundClasses.k(classId, fi1.z_2.D(fi1.z_2.u(fi1.t.g(classId, dg1.s.a), dg1.t.b)))
}

fun Charsets.charsetByName(name: String): Charset {
    // Charset.forName throws for illegal or unsupported names.
    return Charset.forName(name)
}

/**
 * Requires a JSON map, then dispatches on the ordinal of the enum parsed from "type". Ordinal 2
 * yields la1.a0_2 and ordinal 1 yields la1.d0_2. Any other ordinal, or an info type other than
 * "pending" or "registered", throws nb1.a_2, as does any missing required field.
 */
fun parseSubscriberInfo(jsonValue: nb1.g): la1.e0_2 {
    val jsonObject = ik1.a_2.o("jsonValue", "requireMap(...)", jsonValue)
    val type = de0.y2_2.e0(jsonObject.h("type"))
    return when (type.ordinal) {
        2 -> {
            val infoJson = jsonObject.h("info").u()
            val infoType = (infoJson.b("type")
                ?: throw nb1.a_2("Missing required field: 'type'", 0)).r()
            val info: bb1.n_2 = when (infoType) {
                "pending" -> {
                    val address = (infoJson.b("address")
                        ?: throw nb1.a_2("Missing required field: 'address'", 0)).r()
                    val optionsJson = infoJson.h("options").q()
                    // The two opt-in values default to -1 when absent, and double_opt_in defaults
                    // to false.
                    val commercialOptedIn = optionsJson.g("commercial_opted_in").j(-1L)
                    val transactionalOptedIn = optionsJson.g("transactional_opted_in").j(-1L)
                    val propertyIds = optionsJson.g("properties").k()
                    val doubleOptIn = optionsJson.g("double_opt_in").b(false)

                    // The constructor takes transactionalOptedIn before commercialOptedIn, the
                    // reverse of the order in which they are read.
                    val subscribePending = la1.s1_2(
                        transactionalOptedIn,
                        commercialOptedIn,
                        propertyIds,
                        doubleOptIn
                    )

                    la1.y(address, subscribePending)
                }

                "registered" -> {
                    val address = (infoJson.b("address")
                        ?: throw nb1.a_2("Missing required field: 'address'", 0)).r()
                    val channelId = (infoJson.b("channel_id")
                        ?: throw nb1.a_2("Missing required field: 'channel_id'", 0)).r()
                    val commercialOptedIn = r11.b_2.M("commercial_opted_in", infoJson)
                    val commercialOptedOut = r11.b_2.M("commercial_opted_out", infoJson)
                    val transactionalOptedIn = r11.b_2.M("transactional_opted_in", infoJson)
                    val transactionalOptedOut = r11.b_2.M("transactional_opted_out", infoJson)
                    // The constructor takes channelId before address, and the transactional pair
                    // before the commercial pair.
                    la1.z_2(
                        channelId,
                        address,
                        transactionalOptedIn,
                        transactionalOptedOut,
                        commercialOptedIn,
                        commercialOptedOut
                    )
                }

                else -> throw nb1.a_2("Unexpected type $infoType", 0)
            }
            la1.a0_2(info)
        }

        1 -> {
            val infoJson = jsonObject.h("info").u()
            val infoTupe = (infoJson.b("type")
                ?: throw nb1.a_2("Missing required field: 'type'", 0)).r()
            val info: bb1.n_2 = when (infoTupe) {
                "pending" -> {
                    val address = (infoJson.b("address")
                        ?: throw nb1.a_2("Missing required field: 'address'", 0)).r()
                    val senderId = infoJson.h("options").q().g("sender_id").v()
                    la1.b0_2(address, la1.w1_2(senderId))
                }

                "registered" -> {
                    val address = (infoJson.b("address")
                        ?: throw nb1.a_2("Missing required field: 'address'", 0)).r()
                    // Only a missing opt_in field throws here.
                    val optedIn = infoJson.b("opt_in")?.b(false)
                        ?: throw nb1.a_2("Missing required field: 'opt_in'", 0)
                    val channelId = (infoJson.b("channel_id")
                        ?: throw nb1.a_2("Missing required field: 'channel_id'", 0)).r()
                    val sender = (infoJson.b("sender")
                        ?: throw nb1.a_2("Missing required field: 'sender'", 0)).r()
                    la1.c0_2(channelId, address, optedIn, sender)
                }

                else -> throw nb1.a_2("Unexpected type $infoTupe", 0)
            }

            la1.d0_2(info)
        }

        else -> throw nb1.a_2("unexpected type $type", 0)
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Application appears. If the chain
 * ends, an IllegalStateException naming the starting context is thrown. applicationContext is
 * never consulted.
 */
fun Context.findApplication(): Application {
    if (this is Application) {
        return this
    }
    var context: Context? = this
    while (context is ContextWrapper) {
        context = context.baseContext
        if (context is Application) {
            return context
        }
    }
    throw IllegalStateException("Could not find an Application in the given context: $this")
}

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val applicationContext = context.applicationContext
    if (applicationContext != null) {
        audioManager = null
    }
    val cached = audioManager
    if (cached != null) {
        return cached
    }
    // Threads that have a non-main looper do not fetch the manager themselves: they run qh.s on
    // wr.b_2.f(), wait on condition.b(), then read the field. The main thread and threads with no
    // looper fetch the manager directly, and the lock is held throughout.
    val looper = Looper.myLooper()
    if (looper != null && looper != Looper.getMainLooper()) {
        // Off the main thread the manager is fetched on a background executor and awaited.
        val condition = wr.j_2()
        wr.b_2.f().execute(qh.s(15, applicationContext, condition))
        condition.b()
        return audioManager!!
    }
    val systemService = applicationContext.getSystemService("audio") as AudioManager
    audioManager = systemService
    return systemService
}

fun Activity.getBottomInset(): Int {
    // Returns 0 with no window or no root insets, such as before the view is attached. API S_V2
    // and newer report the system-bar bottom inset; older versions use stableInsetBottom.
    val version = Build.VERSION.SDK_INT
    val w = window ?: return 0
    val insets = w.decorView.rootWindowInsets
    if (insets != null && version >= Build.VERSION_CODES.S_V2) {
        return insets.getInsets(WindowInsets.Type.systemBars()).bottom
    }
    if (insets != null) {
        return insets.stableInsetBottom
    }

    return 0
}

/**
 * Q() is preferred. Otherwise, when N() exists, a dg1.k_2 uses N()'s type and anything else uses
 * l() of its containing dg1.f_2. The result is null when neither exists.
 */
fun dg1.d_2.getInlineValueType(): th1.x_2? {
    val inlineClassRepresentation = Q()
    val jvmInlineUnderlyingRepresentation = N()

    when {
        inlineClassRepresentation != null -> return inlineClassRepresentation.getType()
        jvmInlineUnderlyingRepresentation != null -> {
            if (this is dg1.k_2) return jvmInlineUnderlyingRepresentation.getType()
            else return (j_3() as? dg1.f_2)?.l()
        }
    }
    return null
}

/**
 * Only a method declared directly on the class counts, not an inherited one. If it is missing,
 * j81_2 is thrown naming the class and the descriptor.
 */
fun getUnboxMethod(cls: Class<*>, descriptor: dg1.d_2): Method {
    return try {
        cls.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw j81_2("No unbox method found in inline class: $cls (calling $descriptor)")
    }
}

/**
 * Returns null when getUnboxedNames does. Otherwise it looks up one declared "unbox-impl-<name>"
 * method per flattened name, in order. getDeclaredMethod throws NoSuchMethodException for any name
 * that is absent.
 */
fun getUnboxMethods(type: th1.d0_2): ArrayList<Method>? {
    val names = getUnboxedNames(th1.c_2.b(type)) ?: return null
    val methodNames = names.map { "unbox-impl-$it" }
    val klass = xf1.x1.k(type.M().b() as dg1.f_2)!!
    return methodNames.mapTo(ArrayList()) { klass.getDeclaredMethod(it) }
}

/**
 * Flattens the representation's fields depth-first. A field whose type passes fh1.g.g contributes
 * its nested names prefixed with "<name>-", and any other field contributes its own name. For
 * example, a(x, y) and b give ["a-x", "a-y", "b"]. It returns null when the type itself fails
 * fh1.g.g.
 */
fun getUnboxedNames(type: th1.d0_2): ArrayList<String>? {
    if (!fh1.g.g(type)) return null
    val classDescriptor = type.M().b() as dg1.f_2
    val representation = (classDescriptor.V() as? dg1.b0_2)!!
    return representation.a.flatMapTo(ArrayList()) { (name, underlyingType) ->
        getUnboxedNames(underlyingType)?.map { name.c() + "-" + it } ?: listOf(name.c())
    }
}

fun getCharsetName(charset: Charset): String = charset.name()

/**
 * Puts x's raw float bits in the high 32 bits and y's in the low 32 bits. The mask stops sign
 * extension from overwriting x. For example, x 1.0f (0x3F800000) and y -1.0f (0xBF800000) pack to
 * 0x3F800000BF800000.
 */
fun um.d_2.packDragPosition(): Long {
    val event = this.a
    return (event.x.toRawBits().toLong() shl 32) or
            (event.y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Checks candidates in a fixed order. For interface members: the nested DefaultImpls class of a
 * ph1.t interface, or, when isInterfaceCompanion is true, the facade of a ph1.u. Then, for
 * companion fields, the containing class of a companion object. Finally, the implementation class
 * of a ph1.u. It returns null when none apply. The interface path needs isInterfaceCompanion to be
 * non-null, otherwise error() throws IllegalStateException.
 */
fun findKotlinClassForContainer(
    container: c30.b_2,
    isInterface: Boolean,
    isCompanionObjectWithJvmField: Boolean,
    isInterfaceCompanion: Boolean?,
    mustBeContinuation: Boolean,
    kotlinClassFinder: jg.c_2,
    jvmMetadataVersion: bh1.f_2,
): ig1.b_2? {
    if (isInterface) {
        if (isInterfaceCompanion == null) {
            error("isConst should not be null for property (container=$container)")
        }
        if (container is ph1.t && container.h == xg1.h_2.INTERFACE) {
            val classId = container.g.d(ch1.f_2.e("DefaultImpls"))
            return xw.r_2.t(kotlinClassFinder, classId, jvmMetadataVersion)
        }
        if (isInterfaceCompanion && container is ph1.u) {
            val facadeName = (container.d as? vg1.h_2)?.b
            if (facadeName != null) {
                // Internal names use '/', so a facade "a/b/CKt" becomes the class id for
                // "a.b.CKt".
                val classId = ch1.b_2.j(ch1.c_2(facadeName.e().replace('/', '.')))
                return xw.r_2.t(kotlinClassFinder, classId, jvmMetadataVersion)
            }
        }
    }
    if (isCompanionObjectWithJvmField) {
        if (container is ph1.t && container.h == xg1.h_2.COMPANION_OBJECT) {
            val containingClass = container.f
            if (containingClass != null) {
                val kind = containingClass.h
                // Classes and enum classes always qualify. Interfaces and annotation classes
                // qualify only when mustBeContinuation is true.
                if (kind == xg1.h_2.CLASS || kind == xg1.h_2.ENUM_CLASS ||
                    (mustBeContinuation && (kind == xg1.h_2.INTERFACE || kind == xg1.h_2.ANNOTATION_CLASS))
                ) {
                    return (containingClass.d as? vg1.p)?.a
                }
            }
        }
    }
    if (container is ph1.u) {
        val implClass = container.d

        if (implClass is vg1.h_2) {
            return implClass.c
                ?: xw.r_2.t(kotlinClassFinder, implClass.a(), jvmMetadataVersion)
        }
    }
    return null
}

fun Activity?.getWindowHeight(): Int {
    // Returns 0 for a null activity or window, and also before the decor view is laid out.
    return this?.window?.run { decorView }?.height ?: 0
}

fun Context?.hasSoftNavigationBar(): Boolean {
    if (this == null) return false

    val hasPermanentMenuKey: Boolean = ViewConfiguration.get(this).hasPermanentMenuKey()
    val deviceHasKey: Boolean = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)

    // Returns true when the device lacks either a permanent menu key or a hardware back key. For
    // example, a device with a menu key but no back key returns true, and a null context returns
    // false.
    return !hasPermanentMenuKey || !deviceHasKey
}

fun fj1.y.cancelOperation() {
    o()
}
