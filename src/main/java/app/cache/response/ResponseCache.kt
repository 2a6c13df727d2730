/*
 * Persists a cache index of CachedContent records to a pair of files as a versioned binary layout
 * with a checksum, and reads it back, decrypting the body when a flag bit asks for it. It also
 * builds HTTP POST or GET requests for operations and wraps their execution in a flow, shows and
 * removes a floating screenshot button on the current activity, and animates a state-layer alpha
 * from hover, focus and drag interactions. The five untyped fields current, flag, config, resource
 * and store are shared by these roles and hold different types depending on the constructor and
 * methods used, so each method casts them to what it expects. For the index, onUpdate and onRemove
 * set flag, storeIncremental writes only while it is set, storeFully clears it, and load requires
 * it to be clear.
 */
package app.cache.response

import android.app.Activity
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import anim.Animatable
import anim.Animatables
import anim.Easings
import anim.TweenSpec
import api.EmptyExecutionContext
import api.ExecutionContext
import api.Operation
import api.OperationRequest
import api.OperationResponse
import api.ScalarAdapters
import body.ByteStringBody
import bytes.Buffer
import callback.AppContext
import canvas.DrawDefaults
import colors.Colors
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.measurement.j4
import com.newrelic.agent.android.instrumentation.androidx.navigation.c_2
import consumers.EventConsumer
import core.CaptureManager
import core.DrawUtils
import coroutines.Builders
import coroutines.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import drawables.DrawableLoader
import drawing.LayoutDrawScope
import encoding.UrlEncoder
import engine.HttpEngine
import engine.Interceptor
import errors.OperationException
import errors.ResponseParseException
import events.CoreEventBus
import execution.ExecuteBlock
import flow.DataFlow
import flow.FlowAdapter
import geometry.Sizes
import http.Body
import http.Header
import http.Method
import http.MultipartBody
import http.UrlProvider
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnter
import interaction.HoverExit
import interaction.Interaction
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jobs.ResetStateLayer
import json.BufferedJsonWriter
import lifecycle.LifecycleHandler
import lifecycle.LifecycleSubscriber
import listeners.SwitchingClickListener
import localization.LocaleUtils
import metadata.ContentMetadataSerializer
import network.NetworkTransport
import reactive.Subscription
import requests.RequestBuilder
import ripple.AnimateStateLayer
import ripple.RippleAlphaValues
import ripple.RippleDefaults
import settings.SettingsManager
import support.SupportUtils
import tasks.ActionRunnable
import tasks.CaptureCallback
import theme.ThemeApplier
import tracking.ActivityTracker
import transform.DrawTransform
import transport.HttpRequestData
import upload.UploadCollectingWriter
import util.StreamUtil
import xp.InsetsUtils
import views.ViewElevation
import writers.ExtensionsWriter

/**
 * Serves several roles through shared fields: cache index storage, an HTTP network transport,
 * the extra screenshot button and an interaction state layer.
 */
class ResponseCache : ContentIndexStorage, LifecycleHandler, NetworkTransport {
    /**
     * Depending on the role, holds the reusable buffered output stream, the CaptureCallback, a
     * coroutine job, or the interaction currently driving the state layer.
     */
    @JvmField
    var current: Any? = null

    /**
     * Depending on the role, marks unsaved index changes, whether the button is currently shown,
     * or whether the state layer is clipped to the drawing bounds.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Depending on the role, holds the optional Cipher for reading the index, the UrlProvider, a
     * WeakReference to the button, or a function returning RippleAlphaValues.
     */
    @JvmField
    var config: Any? = null

    /**
     * Depending on the role, holds the SecretKeySpec for decryption, the HttpEngine, the
     * LifecycleSubscriber, or the Animatable alpha of the state layer.
     */
    @JvmField
    var resource: Any? = null

    /**
     * Depending on the role, holds the object owning the two index files, the interceptor list,
     * the event-bus disposable, or the ordered list of active interactions.
     */
    @JvmField
    var store: Any? = null

    /**
     * Starts with flag cleared, so the index counts as unchanged and the button as not shown.
     */
    constructor() {
        flag = false
    }

    /**
     * The runnable is posted to the current activity's UI thread; if no activity is tracked,
     * runOnUiThread drops it.
     */
    override fun handleActivityPaused() {
        runOnUiThread(ActionRunnable(this, 1))
    }

    /**
     * An index that survives only in the c file still counts as existing, because load promotes
     * that file before reading.
     */
    override fun exists(): Boolean {
        val atomicFile = store as r90_2
        return (atomicFile.b as File).exists() || (atomicFile.c as File).exists()
    }

    @Throws(IOException::class)
    override fun storeIncremental(content: HashMap<String, CachedContent>) {
        // Skips the write when no record was updated or removed since the last successful
        // storeFully.
        if (!flag) {
            return
        }
        storeFully(content)
    }

    override fun delete() {
        // Both files are removed and the results of File.delete are ignored, so a missing file is
        // not an error.
        val atomicFile = store as r90_2
        (atomicFile.b as File).delete()
        (atomicFile.c as File).delete()
    }

    @Throws(IOException::class)
    override fun dispose() {
        // Each element is cast before the engine is closed, so an element of another type throws
        // here and the engine stays open.
        val iterator = (store as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            // each entry must be an interceptor
            (iterator.next() as Interceptor).javaClass
        }
        (resource as HttpEngine).close()
    }

    /**
     * The uid is ignored; nothing needs setting up before load or storeFully.
     */
    override fun initialize(uid: Long) {}

    override fun onUpdate(content: CachedContent) {
        // Marks the index dirty so the next storeIncremental performs a full write.
        flag = true
    }

    @Throws(IOException::class)
    override fun storeFully(content: HashMap<String, CachedContent>) {
        // Writes version, a flags word, the entry count, each entry as id, UTF key and metadata,
        // and finally the checksum that load verifies.
        val atomicFile = store as r90_2
        var output: DataOutputStream? = null
        try {
            val fileStream = atomicFile.q()
            // The buffered stream is created once and then reset onto each new file stream, so
            // repeated stores reuse it.
            val bufferedStream = current as ReusableBufferedOutputStream?
            if (bufferedStream == null) {
                current = ReusableBufferedOutputStream(fileStream)
            } else {
                bufferedStream.reset(fileStream)
            }
            output = DataOutputStream(current as ReusableBufferedOutputStream)
            output.writeInt(CURRENT_VERSION)
            // The flags word is always zero, so FULLY_ENCRYPTED_FLAG is never set on write and
            // load reads these files without a cipher.
            output.writeInt(0)
            output.writeInt(content.size)
            var checksum = 0
            for (record in content.values) {
                output.writeInt(record.id)
                output.writeUTF(record.key)
                ContentMetadataSerializer.writeMetadata(record.metadata, output)
                // The checksum is a plain Int sum that wraps on overflow; addition does not depend
                // on order, so the map's iteration order need not match on load.
                checksum += hashCachedContent(record, CURRENT_VERSION)
            }
            output.writeInt(checksum)
            // Closing flushes the buffered bytes; the c file is deleted only after that succeeds.
            output.close()
            (atomicFile.c as File).delete()
        } catch (e: Throwable) {
            // On any failure the stream is closed quietly and the error rethrown, leaving flag set
            // so a later storeIncremental retries the write.
            StreamUtil.closeQuietly(output)
            throw e
        }
        val label = StreamUtil.deviceLabel
        // Cleared only after a successful write, so a failed store keeps the index dirty.
        flag = false
    }

    override fun onRemove(content: CachedContent, neverStored: Boolean) {
        // A removal dirties the index just as an update does; neverStored is not consulted.
        flag = true
    }

    override fun execute(request: OperationRequest): DataFlow {
        val context = request.context
        val adapterKey = ScalarAdapters.KEY
        val element = context.get(adapterKey)
        // The context must carry ScalarAdapters under KEY, or the !! throws; these adapters are
        // handed to ExecuteBlock.
        val adapters = element!! as ScalarAdapters
        val url = (config as UrlProvider).url
        val operation = request.operation
        val requestContext = request.context
        // The same lookup is repeated for serializing variables, with EMPTY as the fallback when
        // it is absent.
        var customAdapters = requestContext.get(adapterKey) as ScalarAdapters?
        if (customAdapters == null) {
            customAdapters = ScalarAdapters.EMPTY
        }
        val headers = ArrayList<Header>()
        // The Accept header prefers multipart/mixed with a defer spec, then the graphql response
        // JSON type, then plain JSON.
        headers.add(
            Header(
                "Accept",
                "multipart/mixed;deferSpec=20220824, application/graphql-response+json, application/json"
            )
        )
        val requestHeaders = request.headers
        if (requestHeaders != null) {
            headers.addAll(requestHeaders)
        }
        // Defaults are no extensions, document included, and POST when the request leaves the
        // method unset.
        val sendExtensions = request.sendExtensions ?: false
        val sendDocument = request.sendDocument ?: true
        val builder = when (request.method ?: Method.Post) {
            Method.Post -> {
                // With sendDocument false the body carries no query, only the name, the variables
                // and what the extensions writer adds for the operation id.
                val query = if (sendDocument) operation.document() else null
                val operationId = operation.id()
                val extensionsWriter = ExtensionsWriter(sendExtensions, operationId, 3)
                val buffer = Buffer()
                val writer = BufferedJsonWriter(buffer)
                writer.beginObject()
                writer.name("operationName")
                writer.stringValue(operation.name())
                writer.name("variables")
                // Wrapping the writer collects any file uploads met while serializing the
                // variables, so the body type can be chosen afterwards.
                val uploadWriter = UploadCollectingWriter(writer)
                uploadWriter.startObject()
                operation.serializeVariables(uploadWriter, customAdapters, false)
                uploadWriter.finishObject()
                if (query != null) {
                    writer.name("query")
                    writer.stringValue(query)
                }
                // Extensions are written after the query, inside the same top-level object.
                extensionsWriter.invoke(writer)
                writer.endObject()
                val byteString = buffer.readByteString(buffer.size)
                val uploads = uploadWriter.uploads
                // Without uploads the JSON bytes are sent as they are; with uploads a
                // MultipartBody is built from the uploads and those JSON bytes.
                val body: Body = if (uploads.isEmpty()) {
                    ByteStringBody(byteString)
                } else {
                    MultipartBody(uploads, byteString)
                }
                val postBuilder = RequestBuilder(Method.Post, url)
                postBuilder.body = body
                // For POST the preflight header is added only when the body's content type is
                // multipart/form-data.
                if (body.contentType.startsWith("multipart/form-data")) {
                    (postBuilder.headers as ArrayList<Header>).add(Header("Apollo-Require-Preflight", "true"))
                }
                postBuilder
            }
            Method.Get -> {
                // A LinkedHashMap keeps the query parameters in insertion order: operationName,
                // variables, then query and extensions when enabled.
                val parameters = LinkedHashMap<String, String>()
                parameters.put("operationName", operation.name())
                val buffer = Buffer()
                val writer = BufferedJsonWriter(buffer)
                val uploadWriter = UploadCollectingWriter(writer)
                uploadWriter.startObject()
                operation.serializeVariables(uploadWriter, customAdapters, false)
                uploadWriter.finishObject()
                // Uploads cannot travel in a URL, so serializing variables that contain any upload
                // makes GET fail here.
                if (!uploadWriter.uploads.isEmpty()) {
                    throw IllegalStateException("FileUpload and Http GET are not supported at the same time")
                }
                parameters.put("variables", buffer.readUtf8())
                if (sendDocument) {
                    parameters.put("query", operation.document())
                }
                if (sendExtensions) {
                    // Produces {"persistedQuery":{"version":1,"sha256Hash":id}} as the extensions
                    // parameter text.
                    val extensionsBuffer = Buffer()
                    val extensionsWriter = BufferedJsonWriter(extensionsBuffer)
                    extensionsWriter.beginObject()
                    extensionsWriter.name("persistedQuery")
                    extensionsWriter.beginObject()
                    extensionsWriter.name("version")
                    extensionsWriter.intValue(1)
                    extensionsWriter.name("sha256Hash")
                    extensionsWriter.stringValue(operation.id())
                    extensionsWriter.endObject()
                    extensionsWriter.endObject()
                    parameters.put("extensions", extensionsBuffer.readUtf8())
                }
                val urlBuilder = StringBuilder()
                urlBuilder.append(url)
                // If the base url already contains "?", every parameter is joined with "&", giving
                // e.g. "…?a=1&operationName=Q&variables=…"; otherwise the first one gets "?".
                var hasQuestionMark = url.contains("?")
                for (entry in parameters.entries) {
                    if (hasQuestionMark) {
                        urlBuilder.append('&')
                    } else {
                        urlBuilder.append('?')
                        hasQuestionMark = true
                    }
                    // Keys and values are URL-encoded separately, so "=" and "&" inside JSON
                    // values cannot split parameters.
                    urlBuilder.append(UrlEncoder.encode(entry.key))
                    urlBuilder.append('=')
                    urlBuilder.append(UrlEncoder.encode(entry.value))
                }
                val getUrl = urlBuilder.toString()
                val getBuilder = RequestBuilder(Method.Get, getUrl)
                (getBuilder.headers as ArrayList<Header>).add(Header("Apollo-Require-Preflight", "true"))
                getBuilder
            }
        }
        val builderHeaders = builder.headers as ArrayList<Header>
        // Headers the builder already has, such as the preflight header, come before Accept and
        // the caller's headers.
        builderHeaders.addAll(headers)
        // The request's context is merged onto the builder's context, and the merged context is
        // stored back on the builder and passed along.
        val mergedContext = (builder.context as ExecutionContext).plus(requestContext)
        builder.context = mergedContext
        val httpRequest = HttpRequestData(
            builder.method as Method,
            builder.url as String,
            builderHeaders,
            builder.body as Body?,
            mergedContext,
            4
        )
        // The returned flow wraps an ExecuteBlock holding this transport, the HTTP request, the
        // original request and the adapters.
        return FlowAdapter(ExecuteBlock(this, httpRequest, request, adapters, null, 5))
    }

    override fun load(records: HashMap<String, CachedContent>, keys: SparseArray<String>) {
        // Loading while changes are unsaved is rejected, because loading could overwrite records
        // not yet written.
        SupportUtils.checkState(!flag)
        val cipher = config as Cipher?
        val atomicFile = store as r90_2
        val baseFile = atomicFile.b as File
        val backupFile = atomicFile.c as File
        // When neither file exists, the maps are left untouched and nothing is deleted.
        if (!baseFile.exists() && !backupFile.exists()) {
            return
        }
        var input: DataInputStream? = null
        try {
            // Layout: version, flags, entry count, entries, checksum; anything invalid discards the index
            run readIndex@{
                // A leftover c file replaces the b file before reading, so it takes precedence
                // over b.
                if (backupFile.exists()) {
                    baseFile.delete()
                    backupFile.renameTo(baseFile)
                }
                val fileStream = BufferedInputStream(FileInputStream(baseFile))
                val backupStream = DataInputStream(fileStream)
                input = backupStream
                val version = backupStream.readInt()
                // A version below 0 or above CURRENT_VERSION leaves the block and falls through to
                // discarding the whole index.
                if (version < 0 || version > CURRENT_VERSION) {
                    StreamUtil.closeQuietly(backupStream)
                    return@readIndex
                }
                val flags = backupStream.readInt()
                // When flag bit 1 is set, a 16-byte IV follows and everything after it is
                // encrypted; without a cipher the index is discarded.
                if ((flags and FULLY_ENCRYPTED_FLAG) != 0) {
                    if (cipher == null) {
                        StreamUtil.closeQuietly(backupStream)
                        return@readIndex
                    }
                    val initVector = ByteArray(16)
                    // A file too short for the IV makes readFully throw an IOException, which is
                    // caught below and discards the index.
                    backupStream.readFully(initVector)
                    val parameterSpec = IvParameterSpec(initVector)
                    try {
                        val secretKeySpec = resource as SecretKeySpec?
                        val label = StreamUtil.deviceLabel
                        // Key or IV problems become IllegalStateException, which the generic catch
                        // rethrows instead of discarding the index.
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, parameterSpec)
                    } catch (e: InvalidKeyException) {
                        throw IllegalStateException(e)
                    } catch (e: InvalidAlgorithmParameterException) {
                        throw IllegalStateException(e)
                    }
                    // The cipher stream reads from the buffered stream already past the IV, so
                    // only the remaining bytes are decrypted.
                    input = DataInputStream(CipherInputStream(fileStream, cipher))
                }
                val dataStream = input!!
                val valueCount = dataStream.readInt()
                var checksum = 0
                // A negative count runs no iterations, and the checksum check then decides whether
                // the index survives.
                for (count in 0 until valueCount) {
                    val record = readCachedContent(version, dataStream)
                    val key = record.key
                    // A repeated key overwrites the earlier record in both maps, but both records
                    // still add to the checksum.
                    records.put(key, record)
                    keys.put(record.id, key)
                    checksum += hashCachedContent(record, version)
                }
                val storedHashCode = dataStream.readInt()
                // After the checksum the stream must be at its end; trailing bytes make the index
                // invalid even if the checksum matches.
                val atEnd = dataStream.read() == -1
                if (storedHashCode == checksum && atEnd) {
                    StreamUtil.closeQuietly(dataStream)
                    // Only this path returns directly; every other exit from the block reaches the
                    // discard steps below.
                    return
                }
                StreamUtil.closeQuietly(dataStream)
            }
        } catch (e1: IOException) {
            if (input != null) {
                StreamUtil.closeQuietly(input)
            }
        } catch (e4: Throwable) {
            if (input != null) {
                StreamUtil.closeQuietly(input)
            }
            // Other failures are rethrown after closing, so the discard steps are skipped for
            // them.
            throw e4
        }
        // Discarding clears records already put into both maps, then deletes both files so the
        // next load starts empty.
        records.clear()
        keys.clear()
        baseFile.delete()
        backupFile.delete()
    }

    override fun handleActivityResumed() {
        val activity = ActivityTracker.instance.currentActivity()
        // Without a current activity the resume event is only logged and nothing is posted.
        if (activity == null) {
            android.support.v4.media.session.b_2.O(
                "BELMETOR-Core",
                "Couldn't handle resume event current activity equal null"
            )
            return
        }
        runOnUiThread(c_2(20, this, activity))
    }

    fun showButton(activity: Activity, window: Window?) {
        // Runs only while no button is shown and the setting does not hide it, so repeated calls
        // add at most one button.
        if (!this.flag && !SettingsManager.getInstance().extraButtonHidden) {
            val button = ImageButton(activity)
            button.id = R.id.instabug_extra_screenshot_button
            button.scaleType = ImageView.ScaleType.CENTER
            button.contentDescription = SupportUtils.getLocalizedString(
                LocaleUtils.getLocale(button.context),
                R.string.ibg_extra_screenshot_button_content_description,
                button.context,
                null
            )
            val background = activity.getDrawable(R.drawable.ibg_core_bg_white_oval)
            val icon = DrawableLoader.load(activity, R.drawable.ibg_core_ic_screenshot)
            if (background != null) {
                ThemeApplier.applyTheme(background)
                button.setBackgroundDrawable(background)
            }
            if (icon != null) {
                button.setImageDrawable(icon)
            }
            val elevation = android.support.v4.media.session.b_2.o(activity.applicationContext, 5.0f)
            val viewCache = InsetsUtils.viewCache
            ViewElevation.setElevation(button, elevation)
            val decorView = (window ?: activity.window).decorView as ViewGroup
            val childCount = decorView.childCount
            val params = FrameLayout.LayoutParams(-2, -2, 81)
            // The button sits 20 pixels above the bottom edge; the bottom margin may be increased
            // further below depending on the activity.
            params.setMargins(0, 0, 0, 20)
            if (j4.o(activity)) {
                val bottomMargin = params.bottomMargin
                params.bottomMargin = j4.l(activity) + bottomMargin
            }
            // Adding at index childCount places the button above all existing children of the
            // decor view.
            decorView.addView(button, childCount, params)
            // Setting flag here blocks another showButton until removeButton or cancelJob clears
            // it.
            this.flag = true
            button.setOnClickListener(SwitchingClickListener(4, this, activity))
            // Keeping only a weak reference lets the view be collected with its window;
            // removeButton and release read it back.
            config = WeakReference(button)
        }
    }

    fun start(callback: CaptureCallback) {
        // The callback replaces whatever current held before.
        current = callback
        // The lifecycle subscriber is created once and subscribed on every start call.
        if (resource as LifecycleSubscriber? == null) {
            resource = AppContext.createSubscriber(this)
        }
        (resource as LifecycleSubscriber).subscribe()
        // The event-bus subscription is created only when none is held, so repeated starts keep
        // one subscription.
        if (store as io.talbelia.disposables.b_2? == null) {
            store = CoreEventBus.getInstance().subscribe(EventConsumer(this, 24))
        }
        val state = AppContext.captureState
        if (state != null) {
            (state.active as AtomicBoolean).set(false)
        }
        CaptureManager.getInstance().enabled = true
    }

    fun removeButton() {
        val reference = config as WeakReference<*>?
        if (reference != null && flag) {
            val view = reference.get() as ImageButton?
            if (view != null && view.parent is ViewGroup) {
                val parent = view.parent as ViewGroup
                view.setOnClickListener(null)
                parent.removeView(view)
                flag = false
                config = null
            }
        }
    }

    fun cancelJob() {
        // Cancels the job if one is stored, then clears current and flag in every case.
        val job: Job? = current as CoroutineJob?
        if (job != null) {
            job.cancel(null)
        }
        current = null
        flag = false
    }

    fun drawStateLayer(scope: LayoutDrawScope, radius: Float, color: Long) {
        val canvasScope = scope.canvasScope
        // The alpha is read from the Animatable that handleInteraction animates; nothing is drawn
        // while it is 0 or lower.
        val alpha = ((resource as Animatable).value() as Number).toFloat()
        if (alpha > 0.0f) {
            val layerColor = Colors.copyWithAlpha(alpha, color)
            // When flag is set the circle is clipped to the scope's size, so a radius larger than
            // the bounds does not paint outside them.
            if (this.flag) {
                // clip the layer to the drawing bounds
                val width = Sizes.width(canvasScope.size())
                val height = Sizes.height(canvasScope.size())
                val drawContext = canvasScope.drawContext
                val previousSize = drawContext.currentSize()
                // The save is paired with the restore in the finally block, keeping the canvas
                // state balanced even if drawing throws.
                drawContext.canvas().save()
                try {
                    (drawContext.transform as DrawTransform).clipRect(0.0f, 0.0f, width, height, 1)
                    DrawDefaults.drawCircleDefault(scope, layerColor, radius, 0L, null, 124)
                } finally {
                    DrawUtils.restore(drawContext, previousSize)
                }
                return
            }
            DrawDefaults.drawCircleDefault(scope, layerColor, radius, 0L, null, 124)
        }
    }

    fun release() {
        // Undoes start and showButton's listener: detaches the click listener, clears callback and
        // button reference, and disposes both subscriptions.
        val reference = config as WeakReference<*>?
        if (reference != null) {
            val view = reference.get() as View?
            if (view != null) {
                view.setOnClickListener(null)
            }
        }
        current = null
        config = null
        val subscriber = resource as LifecycleSubscriber?
        if (subscriber != null) {
            // The subscription is disposed and cleared under the subscriber's lock.
            synchronized(subscriber) {
                val subscription = subscriber.disposable as Subscription?
                if (subscription != null) {
                    subscription.dispose()
                }
                subscriber.disposable = null
            }
            resource = null
        }
        val disposable = store as io.talbelia.disposables.b_2?
        if (disposable != null) {
            disposable.dispose()
            store = null
        }
        // Disables capture and marks capture state active again, the reverse of start.
        CaptureManager.getInstance().enabled = false
        val state = AppContext.captureState
        if (state != null) {
            (state.active as AtomicBoolean).set(true)
        }
    }

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        // The list keeps active interactions in arrival order; each end event removes its matching
        // start event.
        val interactions = store as ArrayList<Interaction>
        if (interaction is HoverEnter) {
            interactions.add(interaction)
        } else if (interaction is HoverExit) {
            interactions.remove(interaction.enter)
        } else if (interaction is FocusGained) {
            interactions.add(interaction)
        } else if (interaction is FocusLost) {
            interactions.remove(interaction.focus)
        } else if (interaction is DragStart) {
            interactions.add(interaction)
        } else if (interaction is DragStop) {
            interactions.remove(interaction.start)
        } else {
            if (interaction !is DragCancel) {
                // Interaction types not handled above are ignored without touching the animation.
                return
            }
            interactions.remove(interaction.start)
        }
        // The most recent still-active interaction wins, e.g. hover then focus shows the focus
        // alpha, and after focus is lost the hover alpha returns.
        val latest = interactions.lastOrNull()
        // An animation is launched only when the topmost interaction changes, not on every event.
        if (current as Interaction? != latest) {
            if (latest != null) {
                val rippleAlpha = (config as () -> Any?).invoke() as RippleAlphaValues
                val isHover = latest is HoverEnter
                val targetAlpha = if (isHover) {
                    rippleAlpha.hoveredAlpha
                } else if (latest is FocusGained) {
                    rippleAlpha.focusedAlpha
                } else if (latest is DragStart) {
                    rippleAlpha.draggedAlpha
                } else {
                    0.0f
                }
                // Hover uses the default tween; focus and drag use a 45-unit tween.
                var spec = RippleDefaults.DEFAULT_TWEEN
                if (!isHover) {
                    if (latest is FocusGained) {
                        spec = TweenSpec(45, Easings.DEFAULT, 2)
                    } else if (latest is DragStart) {
                        spec = TweenSpec(45, Easings.DEFAULT, 2)
                    }
                }
                Builders.launch(scope, null, null, AnimateStateLayer(this, targetAlpha, spec, null), 3)
            } else {
                val previous = current as Interaction?
                val defaultSpec = RippleDefaults.DEFAULT_TWEEN
                // With no interaction left, the fade-out uses a 150-unit tween only when the
                // previous one was a DragStart, otherwise the default tween.
                val exitSpec = if (previous !is HoverEnter && previous !is FocusGained && previous is DragStart) {
                    TweenSpec(150, Easings.DEFAULT, 2)
                } else {
                    defaultSpec
                }
                Builders.launch(scope, null, null, ResetStateLayer(9, this, exitSpec, null), 3)
            }
            // Recorded so the next event can tell whether the topmost interaction changed.
            current = latest
        }
    }

    /**
     * Sets up the state-layer role: flag decides clipping, config supplies the alpha values, the
     * Animatable starts at alpha 0, and the interaction list starts empty.
     */
    constructor(flag: Boolean, config: () -> Any?) {
        this.flag = flag
        this.config = config
        resource = Animatables.create(0.0f)
        store = ArrayList<Interaction>()
    }

    // the argument only selects this overload
    constructor(variant: Int)

    companion object {
        private const val CURRENT_VERSION = 2
        private const val FULLY_ENCRYPTED_FLAG = 1

        @JvmStatic
        fun runOnUiThread(runnable: Runnable) {
            val activity = ActivityTracker.instance.currentActivity() ?: return
            activity.runOnUiThread(runnable)
        }

        @JvmStatic
        fun errorResponse(operation: Operation, error: Throwable): OperationResponse {
            val exception: OperationException = if (error is OperationException) {
                error
            } else {
                ResponseParseException("Error while reading JSON response", error)
            }
            val uuid = UUID.randomUUID()
            val extensions = emptyMap<String, Any?>()
            return OperationResponse(uuid, operation, null, null, exception, extensions, EmptyExecutionContext.INSTANCE, true)
        }

        @JvmStatic
        fun hashCachedContent(record: CachedContent, version: Int): Int {
            val hash = record.key.hashCode() + record.id * 31
            // versions before 2 only stored the content length
            if (version < 2) {
                val length = ContentMetadata.contentLengthOf(record.metadata)
                // Folding the high 32 bits into the low ones lets the whole long length affect the
                // Int hash.
                return hash * 31 + (length xor (length ushr 32)).toInt()
            }
            return record.metadata.hashCode() + hash * 31
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readCachedContent(version: Int, stream: DataInputStream): CachedContent {
            val id = stream.readInt()
            val key = stream.readUTF()
            val metadata: DefaultContentMetadata
            if (version < 2) {
                val length = stream.readLong()
                val mutations = ContentMetadataMutations()
                // The old length is kept under the "exo_len" metadata key, so version-1 records
                // load as metadata holding only that value.
                mutations.setLong(length, "exo_len")
                metadata = DefaultContentMetadata.EMPTY.withMutations(mutations)
            } else {
                metadata = ContentMetadataSerializer.readMetadata(stream)
            }
            return CachedContent(id, key, metadata)
        }
    }
}
