/*
 * Gathers several unrelated roles behind five untyped shared fields, and the constructor or setter
 * that filled those fields decides which methods can run without a cast failure. One role keeps a
 * floating screenshot button in an activity's decor view and ties overlay visibility and
 * screenshot-session pausing to onAttach and onDetach. Another drives a ripple alpha animation
 * from hover, focus and drag interactions and draws the resulting circle. A third reads and writes
 * a versioned, optionally encrypted cache file guarded by a checksum, with dirty tracking unsaved
 * changes. The rest turn a GraphQL request into an HTTP GET or POST flow and pass item lists, with
 * a coroutine scope, on to a sync use case.
 */
package app.overlay

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.core.view.ViewCompat
import app.cache.AtomicCacheFile
import app.checks.Preconditions
import app.consumers.IndexedConsumer
import app.encoding.UrlEncoding
import app.events.CoreEventBus
import app.httpbody.JsonHttpBody
import app.lifecycle4.LifecycleCallbacks
import app.lifecycle4.LifecycleSubscriber
import app.lifecycle5.ActivityTracker
import app.listeners.IndexedClickListener
import app.locale.LocaleResolver
import app.localization.LocalizedStrings
import app.logging.CoreLog
import app.metadata.MetadataStreams
import app.brirarix.sync.SurfaceItemsParam
import app.brirarix.sync.SyncBrirarixProgressUseCase
import app.resources.DrawableLoader
import app.screen.ScreenMetrics
import app.screenshot.ScreenshotManager
import app.settings.CoreSettings
import app.subscription.Subscription
import app.surfaces.ContentSurface
import app.tasks.IndexedRunnable
import app.tasks.TaskCallback
import app.theme.DrawableTint
import app.units.DisplayUnits
import app.visibility.OverlayVisibility
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import app.context.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo.api.http.HttpBody
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpMethod
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.UploadsHttpBody
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.api.json.internal.FileUploadAwareJsonWriter
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloParseException
import com.apollographql.apollo.network.NetworkTransport
import com.apollographql.apollo.network.http.HttpEngine
import com.apollographql.apollo.network.http.HttpInterceptor
import com.priraro.lamarr.R
import datahub.TextUtilsHelper
import app.subscription.Disposable
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okio.Buffer

class OverlayController :
    ArticleLambda,
    LifecycleCallbacks,
    NetworkTransport {
    /**
     * Holds a different object per role, and each method casts it to what it expects: the
     * ContentSurface for item sync, the RippleAlpha provider for the ripple, a WeakReference to
     * the screenshot button, a Cipher for cache reads, or the request composer used by execute.
     */
    @JvmField
    var contextRef: Any? = null

    /**
     * Per role: the sync use case, the Animatable alpha, the lifecycle subscriber created in
     * onAttach, the SecretKeySpec that decrypts the cache, or the HttpEngine closed by dispose.
     */
    @JvmField
    var controller: Any? = null

    /**
     * Per role: the coroutine scope passed on with items, the list of still-active interactions,
     * the event-bus Disposable from onAttach, the AtomicCacheFile, or the interceptor list walked
     * by dispose.
     */
    @JvmField
    var storage: Any? = null

    /**
     * Per role: the last stored item list, the interaction now driving the alpha, the reusable
     * RewritableOutputStream for cache writes, the TaskCallback from onAttach, or a Job that
     * cancelRequest cancels.
     */
    @JvmField
    var current: Any? = null

    /**
     * Its meaning also follows the role: the screenshot button is attached, the ripple is bounded
     * and clipped, the cache has unsaved changes, or a forced sync of an empty list is still owed.
     */
    @JvmField
    var dirty: Boolean = false

    constructor()

    /**
     * Sync role; current starts as an empty list, so a non-forced setItems with an empty list
     * returns at once without submitting.
     */
    constructor(
        surface: ContentSurface,
        syncBrirarixProgress: SyncBrirarixProgressUseCase,
        scope: CoroutineScope,
    ) {
        this.contextRef = surface
        this.controller = syncBrirarixProgress
        this.storage = scope
        this.current = emptyList<Any>()
    }

    /**
     * Ripple role; the alpha starts at 0, so drawContent draws nothing until handleInteraction
     * animates it upward, and storage becomes the stack of active interactions.
     */
    constructor(bounded: Boolean, rippleAlpha: Function0<*>) {
        this.dirty = bounded
        this.contextRef = rippleAlpha
        this.controller = Animatable(0.0f)
        this.storage = ArrayList<Any?>()
    }

    constructor(i: Int)

    fun addScreenshotButton(
        activity: Activity?,
        window: Window?,
    ) {
        // dirty is set only once the button is in the decor view, so a second call on the same
        // instance adds no duplicate.
        if (dirty) return
        if (CoreSettings.getInstance().screenshotButtonDisabled) return

        // The activity is the view's context and is dereferenced with !! below, so a null activity
        // fails before anything is added.
        val imageButton = ImageButton(activity)
        imageButton.id = R.id.instabug_extra_screenshot_button
        imageButton.scaleType = ImageView.ScaleType.CENTER
        val contentDescriptionResId: Int = R.string.ibg_extra_screenshot_button_content_description
        val locale = LocaleResolver.resolve(imageButton.context)
        imageButton.setContentDescription(
            LocalizedStrings.getString(locale, contentDescriptionResId, imageButton.context, null),
        )

        // Set button's background and image
        val drawable: Drawable? = activity!!.getDrawable(R.drawable.ibg_core_bg_white_oval)
        val drawable2: Drawable? = DrawableLoader.load(activity, R.drawable.ibg_core_ic_screenshot)

        // Each drawable is applied only when it loaded; the background is tinted before it is set.
        if (drawable != null) {
            DrawableTint.apply(drawable)
            imageButton.setBackgroundDrawable(drawable)
        }

        if (drawable2 != null) {
            imageButton.setImageDrawable(drawable2)
        }

        // Set button's elevation
        val applicationContext2 = activity.applicationContext
        val elevation = DisplayUnits.dpToPx(applicationContext2, 5.0f)
        ViewCompat.setElevation(imageButton, elevation)

        // An explicit window wins over the activity's own; its decor view must be a ViewGroup or
        // the cast fails.
        val decorView =
            ((if (window != null) window else activity.window) as Window?)!!.decorView as ViewGroup

        // Adding at index childCount places the button after every existing child, so it draws on
        // top of them.
        val childCount = decorView.childCount
        val layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            )

        // setMargins takes pixels, so the base gap is 20 px; with a 126 px navigation bar the
        // bottom margin becomes 146 px and the button clears the bar.
        val defaultBottomMargin = 20
        layoutParams.setMargins(0, 0, 0, defaultBottomMargin)
        if (ScreenMetrics.hasNavigationBar(activity)) {
            layoutParams.bottomMargin += ScreenMetrics.getNavigationBarHeight(activity)
        }
        decorView.addView(imageButton, childCount, layoutParams)
        // Set right after addView so removeScreenshotButton knows there is a view to remove.
        dirty = true

        // The click listener gets this controller and the activity; onDetach and
        // removeScreenshotButton clear it again.
        imageButton.setOnClickListener(IndexedClickListener(3, this, activity))

        // A weak reference keeps this object from holding the button, and through it the activity,
        // alive; onDetach and removeScreenshotButton read it back and do nothing once it is
        // cleared.
        this.contextRef = WeakReference(imageButton)
    }

    /**
     * Draws the ripple circle in the given color, with its alpha replaced by the animated value;
     * radius and placement come from the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun drawContent(
        drawScope: DrawScope,
        radius: Float,
        color: Color,
    ) {
        val floatValue = (controller as Animatable<Float, AnimationVector1D>).value
        // At zero alpha the circle would be invisible, so the draw is skipped entirely.
        if (floatValue <= 0f) return
        val modulatedColor = color.copy(alpha = floatValue)
        // When bounded, the circle is clipped to the draw area: a radius of 40 in a 48×48 area is
        // cut at its edges instead of spilling out.
        if (dirty) {
            val width = drawScope.size.width
            val height = drawScope.size.height
            drawScope.clipRect(0.0f, 0.0f, width, height) {
                drawCircle(color = modulatedColor, radius = radius)
            }
        } else {
            drawScope.drawCircle(color = modulatedColor, radius = radius)
        }
    }

    /**
     * Keeps a stack of active interactions and animates the alpha whenever the top of that stack
     * changes; press and other interaction types return early and change nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleInteraction(
        interaction: Interaction,
        scope: CoroutineScope,
    ) {
        val interactions = storage as ArrayList<Interaction>
        // Each end event removes the start event it carries, so Exit, Unfocus, Stop and Cancel
        // match their own Enter, Focus or Start even when several overlap.
        when (interaction) {
            is HoverInteraction.Enter -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            is FocusInteraction.Focus -> interactions.add(interaction)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            is DragInteraction.Start -> interactions.add(interaction)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
            else -> return
        }
        // The newest still-active interaction wins: hover enter, then drag start, then drag stop
        // leaves the hover on top, so the alpha returns to hoveredAlpha.
        val newInteraction = interactions.lastOrNull()
        // Animating only on a change keeps repeated events for the same top interaction from
        // restarting the tween.
        if (current as Interaction? != newInteraction) {
            val animatedAlpha = controller as Animatable<Float, AnimationVector1D>
            if (newInteraction != null) {
                // The provider is invoked on every change, so the alpha values reflect whatever it
                // returns at that moment.
                val rippleAlpha = (contextRef as Function0<*>).invoke() as RippleAlpha
                val isHover = newInteraction is HoverInteraction.Enter
                val targetAlpha =
                    if (isHover) {
                        rippleAlpha.hoveredAlpha
                    } else if (newInteraction is FocusInteraction.Focus) {
                        rippleAlpha.focusedAlpha
                    } else if (newInteraction is DragInteraction.Start) {
                        rippleAlpha.draggedAlpha
                    } else {
                        0.0f
                    }
                // Hover keeps this initial spec; focus and drag replace it below with a 45 ms
                // linear tween.
                var incomingSpec: TweenSpec<Float> = jm.l_2.a
                if (!isHover) {
                    if (newInteraction is FocusInteraction.Focus) {
                        incomingSpec = TweenSpec(durationMillis = 45, easing = LinearEasing)
                    } else if (newInteraction is DragInteraction.Start) {
                        incomingSpec = TweenSpec(durationMillis = 45, easing = LinearEasing)
                    }
                }
                // Launched in the caller's scope so this method returns at once; a newer animateTo
                // on the same Animatable cancels one still running.
                scope.launch { animatedAlpha.animateTo(targetAlpha, incomingSpec) }
            } else {
                // With the stack empty, the alpha fades to zero using a spec chosen by the
                // interaction that just ended.
                val previous = current as Interaction?
                val defaultSpec: TweenSpec<Float> = jm.l_2.a
                // Only a finished drag fades out more slowly
                val outgoingSpec =
                    if (previous !is HoverInteraction.Enter &&
                        previous !is FocusInteraction.Focus &&
                        previous is DragInteraction.Start
                    ) {
                        TweenSpec(durationMillis = 150, easing = LinearEasing)
                    } else {
                        defaultSpec
                    }
                // The fade runs to 0, after which drawContent skips drawing.
                scope.launch { animatedAlpha.animateTo(0.0f, outgoingSpec) }
            }
            // Recorded right away, even while the launched animation is still running, so the next
            // change compares against it.
            current = newInteraction
        }
    }

    /**
     * Only flags the cache as changed; nothing is written until saveIfDirty or writeCache runs.
     */
    override fun markDirty(dataProvider: ComponentProvider?) {
        dirty = true
    }

    override fun markDirtyEntry(
        dataProvider: ComponentProvider?,
        z: Boolean,
    ) {
        dirty = true
    }

    /**
     * Writes the header, one record per entry and a trailing checksum; after a clean write dirty
     * is cleared, while an exception leaves it set so saveIfDirty tries again.
     */
    override fun writeCache(map: HashMap<Any, Any?>?) {
        val d = storage as AtomicCacheFile
        var collection: DataOutputStream? = null
        try {
            val fileStream = d.openAtomicFile()
            // One wrapper stream is kept in current and pointed at each newly opened file instead
            // of being rebuilt per write.
            val buffered = current as RewritableOutputStream?
            if (buffered == null) {
                current = RewritableOutputStream(fileStream)
            } else {
                buffered.reset(fileStream)
            }
            collection = DataOutputStream(current as RewritableOutputStream?)
            // Version 2, no flags
            collection.writeInt(2)
            // Flags of 0 mean loadCache reads this file as unencrypted.
            collection.writeInt(0)
            // A null map fails here, after the header is written; the catch closes the stream and
            // rethrows.
            collection.writeInt(map!!.size)
            var hashSum = 0
            val iterator: Iterator<*> = map.values.iterator()
            // HashMap order is arbitrary, but the checksum is a plain sum, so loadCache reaches
            // the same value in any order.
            while (iterator.hasNext()) {
                val dataProvider = iterator.next() as ComponentProvider
                collection.writeInt(dataProvider.id)
                collection.writeUTF(dataProvider.key)
                MetadataStreams.write(dataProvider.value, collection)
                // The sum may overflow and wrap; loadCache sums the same way, so the values still
                // match.
                hashSum += entryHash(dataProvider, 2)
            }
            collection.writeInt(hashSum)
            collection.close()
            // The secondary file goes only after a completed close, so loadCache won't swap a
            // stale secondary in over this new primary.
            d.secondary.delete()
        } catch (e: Throwable) {
            TextUtilsHelper.closeQuietly(collection)
            throw e
        }
        dirty = false
    }

    /**
     * Fills map by key and sparseArray by id from the cache file; any unreadable or inconsistent
     * file empties both and deletes the cache files.
     */
    override fun loadCache(map: HashMap<Any, Any?>?, sparseArray: SparseArray<Any>?) {
        // Requires no unsaved changes, because a bad file clears the map and would lose them.
        Preconditions.checkState(!dirty)
        val cipher = contextRef as Cipher?
        val d = storage as AtomicCacheFile
        val primary = d.primary
        val secondary = d.secondary
        // With no file at all the map and array are left untouched.
        if (!primary.exists() && !secondary.exists()) return
        var input: DataInputStream? = null
        try {
            // A leftover secondary file replaces the primary one before reading
            if (secondary.exists()) {
                // The primary is deleted before the rename so the secondary can take its name.
                primary.delete()
                secondary.renameTo(primary)
            }
            val bufferedInput = BufferedInputStream(FileInputStream(primary))
            var dataInputStream = DataInputStream(bufferedInput)
            input = dataInputStream
            val version = dataInputStream.readInt()
            // Versions outside 0 to 2 skip reading and reach the clear-and-delete path below.
            if (version >= 0 && version <= 2) {
                val flags = dataInputStream.readInt()
                // Bit 0 of the flags marks encryption; writeCache always writes 0 flags.
                val encrypted = (flags and 1) != 0
                // Encrypted data can only be read with a cipher
                if (!encrypted || cipher != null) {
                    // An encrypted file stores a 16-byte IV in clear text, right after the flags.
                    if (encrypted) {
                        val bArr = ByteArray(16)
                        dataInputStream.readFully(bArr)
                        val ivParameterSpec = IvParameterSpec(bArr)
                        try {
                            // Mode 2 is Cipher.DECRYPT_MODE; the key is whatever SecretKeySpec
                            // controller holds.
                            cipher!!.init(2, controller as SecretKeySpec?, ivParameterSpec)
                        } catch (e: InvalidKeyException) {
                            // These wrappers are not IOExceptions, so the final catch rethrows
                            // them and the cache files stay on disk.
                            throw IllegalStateException(e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(e)
                        }
                        // Wraps the same buffered input, so decryption starts at the byte right
                        // after the IV.
                        dataInputStream = DataInputStream(CipherInputStream(bufferedInput, cipher))
                        input = dataInputStream
                    }
                    val count = dataInputStream.readInt()
                    var hashSum = 0
                    var i = 0
                    // Entries are trusted only once the checksum passes; if it fails the map is
                    // cleared below, dropping the entries already put.
                    while (i < count) {
                        val readEntry = readEntry(version, dataInputStream)
                        map!![readEntry.key] = readEntry
                        sparseArray!!.put(readEntry.id, readEntry.key)
                        // The file's own version picks the hash formula, matching how that version
                        // was written.
                        hashSum += entryHash(readEntry, version)
                        i++
                    }
                    val storedHash = dataInputStream.readInt()
                    // Bytes left after the checksum count as corruption, just like a checksum
                    // mismatch.
                    val atEnd = dataInputStream.read() == -1
                    if (storedHash == hashSum && atEnd) {
                        TextUtilsHelper.closeQuietly(dataInputStream)
                        return
                    }
                }
            }
            // Reached for an unknown version, an encrypted file with no cipher, or a failed check;
            // execution continues into the cleanup.
            TextUtilsHelper.closeQuietly(input)
        } catch (ioException: IOException) {
            // Read errors are swallowed and treated as a corrupt file: the map is cleared and both
            // files are deleted.
            if (input != null) {
                TextUtilsHelper.closeQuietly(input)
            }
        } catch (th: Throwable) {
            if (input != null) {
                TextUtilsHelper.closeQuietly(input)
            }
            throw th
        }
        // Clearing and deleting together means the next load starts empty instead of retrying the
        // bad file.
        map!!.clear()
        sparseArray!!.clear()
        primary.delete()
        secondary.delete()
    }

    /**
     * True if either file exists, including a leftover secondary that loadCache would promote.
     */
    override fun hasCacheFiles(): Boolean {
        val d = storage as AtomicCacheFile
        return d.primary.exists() || d.secondary.exists()
    }

    /**
     * Removes both files but leaves any in-memory map and the dirty flag as they are.
     */
    override fun delete() {
        val d = storage as AtomicCacheFile
        d.primary.delete()
        d.secondary.delete()
    }

    /**
     * Writes only after markDirty or markDirtyEntry; a successful writeCache clears the flag
     * again.
     */
    override fun saveIfDirty(map: HashMap<Any, Any?>?) {
        if (!dirty) return
        writeCache(map)
    }

    override fun setExpiry(l: Long) {
    }

    /**
     * Interceptors are disposed first, then the engine is closed; storage and controller must hold
     * those types.
     */
    override fun dispose() {
        val it = (storage as ArrayList<*>).iterator()
        while (it.hasNext()) {
            (it.next() as HttpInterceptor).dispose()
        }
        (controller as HttpEngine).close()
    }

    /**
     * Builds an HTTP request for the GraphQL operation and returns a flow whose block runs only
     * when it is collected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        // Adapters must be in the execution context, otherwise this throws before any request is
        // built.
        val customScalarAdapters = request.executionContext[CustomScalarAdapters]!!
        val serverUrl = (contextRef as DefaultHttpRequestComposer).serverUrl
        val operation = request.operation
        val requestContext = request.executionContext
        val adapters = requestContext[CustomScalarAdapters] ?: CustomScalarAdapters.Empty
        val headers = ArrayList<HttpHeader>()
        // The Accept header goes first; headers from the request are appended after it, not
        // merged.
        headers.add(
            HttpHeader(
                "Accept",
                "multipart/mixed;deferSpec=20220824, application/graphql-response+json, application/json",
            ),
        )
        val requestHeaders = request.httpHeaders
        if (requestHeaders != null) {
            headers.addAll(requestHeaders)
        }
        // Without explicit settings, APQ extensions are off and the document is sent.
        val sendApqExtensions = request.sendApqExtensions ?: false
        val sendDocument = request.sendDocument ?: true
        val builder: HttpRequest.Builder
        // A missing method means POST.
        when (request.httpMethod ?: HttpMethod.Post) {
            HttpMethod.Get -> {
                // Insertion order fixes the URL order: operationName, variables, then query and
                // extensions when present.
                val parameters = LinkedHashMap<String, String>()
                parameters["operationName"] = operation.name()
                val variablesBuffer = Buffer()
                val variablesWriter = BufferedSinkJsonWriter(variablesBuffer)
                val uploadAwareWriter = FileUploadAwareJsonWriter(variablesWriter)
                uploadAwareWriter.beginObject()
                operation.serializeVariables(uploadAwareWriter, adapters, false)
                uploadAwareWriter.endObject()
                // File uploads can't be carried in a URL, so GET with uploads throws instead of
                // dropping them.
                if (uploadAwareWriter.collectedUploads().isNotEmpty()) {
                    throw IllegalStateException("FileUpload and Http GET are not supported at the same time")
                }
                parameters["variables"] = variablesBuffer.readUtf8()
                if (sendDocument) {
                    parameters["query"] = operation.document()
                }
                // The extensions object is persistedQuery with version 1 and the operation id as
                // sha256Hash.
                if (sendApqExtensions) {
                    val extensionsBuffer = Buffer()
                    val extensionsWriter = BufferedSinkJsonWriter(extensionsBuffer)
                    extensionsWriter.beginObject()
                    extensionsWriter.name("persistedQuery")
                    extensionsWriter.beginObject()
                    extensionsWriter.name("version")
                    extensionsWriter.value(1)
                    extensionsWriter.name("sha256Hash")
                    extensionsWriter.value(operation.id())
                    extensionsWriter.endObject()
                    extensionsWriter.endObject()
                    parameters["extensions"] = extensionsBuffer.readUtf8()
                }
                val urlBuilder = StringBuilder()
                urlBuilder.append(serverUrl)
                // A server URL without '?' gets '?' before the first parameter and '&' before the
                // rest; one that already has a query string gets '&' every time.
                var hasQuery = serverUrl.contains("?")
                for ((key, value) in parameters) {
                    if (hasQuery) {
                        urlBuilder.append('&')
                    } else {
                        urlBuilder.append('?')
                        hasQuery = true
                    }
                    urlBuilder.append(UrlEncoding.encode(key))
                    urlBuilder.append('=')
                    urlBuilder.append(UrlEncoding.encode(value))
                }
                builder = HttpRequest.Builder(HttpMethod.Get, urlBuilder.toString())
                // GET always carries the preflight header.
                builder.addHeader("Apollo-Require-Preflight", "true")
            }
            HttpMethod.Post -> {
                // Leaving the document out means the server gets only the operation id from the
                // extensions.
                val document = if (sendDocument) operation.document() else null
                val operationId = operation.id()
                // Adds nothing when APQ is off, so the body then has no extensions key.
                val extensionsWriter: (BufferedSinkJsonWriter) -> Unit = { writer ->
                    if (sendApqExtensions) {
                        writer.name("extensions")
                        writer.beginObject()
                        writer.name("persistedQuery")
                        writer.beginObject()
                        writer.name("version")
                        writer.value(1)
                        writer.name("sha256Hash")
                        writer.value(operationId)
                        writer.endObject()
                        writer.endObject()
                    }
                }
                val buffer = Buffer()
                val writer = BufferedSinkJsonWriter(buffer)
                // Body fields are written in the order operationName, variables, query, then
                // extensions.
                writer.beginObject()
                writer.name("operationName")
                writer.value(operation.name())
                writer.name("variables")
                val uploadAwareWriter = FileUploadAwareJsonWriter(writer)
                uploadAwareWriter.beginObject()
                operation.serializeVariables(uploadAwareWriter, adapters, false)
                uploadAwareWriter.endObject()
                if (document != null) {
                    writer.name("query")
                    writer.value(document)
                }
                extensionsWriter(writer)
                writer.endObject()
                // Reading the whole buffer drains it into bytes used for either body type.
                val operationBytes = buffer.readByteString(buffer.size)
                val uploads = uploadAwareWriter.collectedUploads()
                // Any collected upload makes the body multipart, with the JSON operation inside
                // it.
                val body: HttpBody =
                    if (uploads.isEmpty()) {
                        JsonHttpBody(operationBytes)
                    } else {
                        UploadsHttpBody(uploads, operationBytes)
                    }
                builder = HttpRequest.Builder(HttpMethod.Post, serverUrl)
                builder.body(body)
                // On POST only a multipart body gets the preflight header.
                if (body.contentType.startsWith("multipart/form-data")) {
                    builder.addHeader("Apollo-Require-Preflight", "true")
                }
            }
        }
        // Shared headers are added after the method-specific preflight header.
        builder.addHeaders(headers)
        builder.addExecutionContext(requestContext)
        val httpRequest = builder.build()
        val block = cl.i_2(this, httpRequest, request, customScalarAdapters, null, 5)
        // The cast only adjusts the block's type; each collector runs the block again.
        return flow(block as suspend FlowCollector<ApolloResponse<D>>.() -> Unit)
    }

    /**
     * With no current activity the event is logged and dropped; otherwise the work is posted to
     * that activity's UI thread.
     */
    override fun onResume() {
        val currentActivity = ActivityTracker.instance.currentActivity()
        if (currentActivity == null) {
            CoreLog.log("BELMETOR-Core", "Couldn't handle resume event current activity equal null")
            return
        } else {
            runOnMainThread(com.google.firebase.messaging.l_2(21, this, currentActivity))
        }
    }

    /**
     * Like every runOnMainThread call, this is silently skipped when no activity is current.
     */
    override fun hideOnMainThread() {
        runOnMainThread(IndexedRunnable(this, 1))
    }

    /**
     * onDetach nulls controller and storage, so each attach after a detach creates a new
     * subscriber and bus subscription.
     */
    fun onAttach(callback: TaskCallback?) {
        // The callback is kept only until onDetach clears it.
        this.current = callback
        if (controller == null) {
            controller = ScreenshotManager.createSubscriber(this)
        }
        (controller as LifecycleSubscriber).subscribe()
        if (storage == null) {
            // The bus subscription is made only when storage is empty, so a repeat attach doesn't
            // subscribe twice.
            storage = CoreEventBus.getInstance().subscribe(IndexedConsumer(this, 22))
        }
        val session = ScreenshotManager.session
        if (session != null) {
            (session.paused as AtomicBoolean).set(false)
        }
        // Visibility is set true here and false in onDetach.
        OverlayVisibility.getInstance().visible = true
    }

    /**
     * Removes the click listener but leaves the button in place; since removeScreenshotButton
     * returns early once contextRef is null, call it before this to take the view out.
     */
    fun onDetach() {
        if (this.contextRef != null) {
            val obj = this.contextRef as WeakReference<*>
            val view = obj.get() as View?
            view?.setOnClickListener(null)
        }
        this.current = null
        this.contextRef = null
        val subscriber = this.controller as LifecycleSubscriber?
        if (subscriber != null) {
            // Disposing and clearing under the subscriber's lock keeps code that locks the same
            // subscriber from seeing a half-cleared subscription.
            synchronized(subscriber) {
                val subscription = subscriber.subscription as Subscription?
                subscription?.dispose()
                subscriber.subscription = null
            }
            controller = null
        }
        val disposable = this.storage as Disposable?
        if (disposable != null) {
            disposable.dispose()
            storage = null
        }
        // After this the screenshot session, if any, is paused until the next onAttach.
        OverlayVisibility.getInstance().visible = false
        val session = ScreenshotManager.session
        if (session != null) {
            (session.paused as AtomicBoolean).set(true)
        }
    }

    /**
     * Needs both the weak reference and dirty; a cleared reference or a view without a ViewGroup
     * parent returns with dirty still set.
     */
    fun removeScreenshotButton() {
        if (this.contextRef == null) return
        if (!dirty) return
        val view = (contextRef as WeakReference<*>).get() as ImageButton?
        val view2 = view ?: return
        if (view2.parent !is ViewGroup) return
        val parent = view2.parent as ViewGroup
        view2.setOnClickListener(null)
        parent.removeView(view2)
        // Cleared only after removal, so a later addScreenshotButton can add a new button.
        dirty = false
        this.contextRef = null
    }

    /**
     * Here current must be a Job or null; both fields are reset even when nothing was running.
     */
    fun cancelRequest() {
        val job = this.current as Job?
        if (job != null) {
            job.cancel(null)
        }
        this.current = null
        dirty = false
    }

    /**
     * Synchronized with setItems and submitPending, so a clear can't interleave with a submit.
     */
    @Synchronized
    fun clearItems() {
        this.current = emptyList<Any>()
        dirty = false
    }

    /**
     * Stores the list, and submits it only while active and non-empty; an equal list is skipped
     * unless a forced sync is owed.
     */
    @Synchronized
    fun setItems(
        newItems: List<Any?>,
        isActive: Boolean,
    ) {
        // With dirty true, active and a non-empty list, forceSync is true and even a list equal to
        // the stored one is sent again.
        val forceSync = dirty && isActive && newItems.isNotEmpty()
        // Lists compare by their elements, so a new list with the same contents counts as
        // unchanged.
        if (newItems == current as List<*>? && !forceSync) return
        this.current = newItems
        if (isActive && newItems.isNotEmpty()) {
            // Cleared before submitting, because this submit settles the owed forced sync.
            dirty = false
            this.submitPending(forceSync)
        }
    }

    /**
     * Sends the stored list, surface and scope to the sync use case; a non-forced call with an
     * empty list sends nothing.
     */
    @Synchronized
    fun submitPending(forceSync: Boolean) {
        val pagedList = this.current as List<*>
        if (!forceSync && pagedList.isEmpty()) return
        // A forced sync of an empty list still runs, but sets dirty so the next active non-empty
        // setItems forces a sync too.
        if (forceSync && pagedList.isEmpty()) {
            dirty = true
        }
        (controller as SyncBrirarixProgressUseCase).execute(
            SurfaceItemsParam(contextRef as ContentSurface, pagedList, forceSync, storage as CoroutineScope, true),
        )
    }

    companion object {
        /**
         * With no current activity the runnable is dropped, not queued.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable?) {
            val value = ActivityTracker.instance.currentActivity()
            if (value != null) {
                value.runOnUiThread(runnable)
            }
        }

        /**
         * Builds the final response for a failed operation; a non-Apollo throwable becomes an
         * ApolloParseException with it as the cause.
         */
        @JvmStatic
        fun <D : Operation.Data> handleItems(
            operation: Operation<D>,
            throwable: Throwable,
        ): ApolloResponse<D> {
            val apolloException: ApolloException =
                if (throwable is ApolloException) {
                    throwable
                } else {
                    ApolloParseException("Error while reading JSON response", throwable)
                }
            val uuid = UUID.randomUUID()
            // A random id stands in for the request id, and isLast ends the response stream after
            // this item.
            return ApolloResponse.Builder(operation, uuid)
                .exception(apolloException)
                .isLast(true)
                .build()
        }

        /**
         * Checksum term for one entry: id 7 and key "a" (hash 97) give 7*31+97=314; in the old
         * format a length of 1000 gives 314*31+1000=10734, in the new one 314*31 plus the
         * metadata's hashCode.
         */
        @JvmStatic
        fun entryHash(
            dataProvider: ComponentProvider,
            i: Int,
        ): Int {
            var result = dataProvider.id
            result = result * 31 + dataProvider.key.hashCode()
            return if (i < 2) {
                val contentLength = DaoHolderE.getContentLength(dataProvider.value)
                // Folds the 64-bit length into 32 bits by XOR-ing its high half into the low half.
                val bits = contentLength xor (contentLength ushr 32)
                result = result * 31 + bits.toInt()
                result
            } else {
                result = result * 31 + dataProvider.value.hashCode()
                result
            }
        }

        /**
         * Reads one record in the field order writeCache uses, picking the metadata format by the
         * file's version.
         */
        @JvmStatic
        fun readEntry(
            version: Int,
            dataInputStream: DataInputStream,
        ): ComponentProvider {
            val id = dataInputStream.readInt()
            val key = dataInputStream.readUTF()
            val metadata: CacheMetadata
            // Older versions only stored the content length
            if (version < 2) {
                // The stored length is turned into a metadata mutation, so old entries come back
                // in the same CacheMetadata form as new ones.
                val contentLength = dataInputStream.readLong()
                val mutations = BackIconButtonPreviews()
                mutations.set(contentLength, "exo_len")
                metadata = CacheMetadata.EMPTY.withMutations(mutations)
            } else {
                metadata = MetadataStreams.read(dataInputStream)
            }
            return ComponentProvider(id, key, metadata)
        }
    }
}
