/*
 * Bundles many unrelated single-argument callbacks into one Function1 implementation: an integer
 * selector, fixed at construction, picks a branch inside invoke, and one captured object supplies
 * that branch's context. Branches cover Compose inspector metadata, JSON and stream output,
 * building an attachment upload request, scoped event handling, form-session state changes and
 * submission, type and reflection filters, analytics counters, and simple lookups. The selector
 * and captured value never change after construction, so one instance always runs the same branch.
 * Each branch casts both the argument and the captured value to the types it expects.
 */
package app.cache.holder

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.InspectorInfo
import app.align.AlignSpec
import app.analytics.AnalyticsCode
import app.analytics.AnalyticsState
import app.analytics.FeatureFlags
import app.api.RequestBuilder
import app.api.RequestParameter
import app.config.options.EmailChannel
import app.config.options.PhoneChannel
import app.bridge2.TaggedDelegate
import app.collect.ElementCollector
import app.compare.Comparisons
import app.compose.CompositionDisposer
import app.contacts.EntryGroup
import app.coroutines.SubmissionContinuation
import app.crash.CrashUploader
import app.declarations.ModuleScope
import app.declarations.ScopedClassifier
import app.descriptors.DeclarationOwner
import app.descriptors.DefaultPackageViewFactory
import app.descriptors.LazyPackageView
import app.descriptors.ModuleUnit
import app.events.Event
import app.fields.FieldPayload
import app.fields.FormField
import app.fields.InputResult
import app.fields.LiveInput
import app.fields.StandardSubmission
import app.fields.StaticInput
import app.fields.TargetedSubmission
import app.fields.ValidInput
import app.fields.ValueBundle
import app.formdata.MultipartFields
import app.forms.FieldState
import app.forms.FormEntry
import app.forms.FormSession
import app.forms.FormState
import app.forms.StandardForm
import app.dispatch3.SubmissionStatus
import app.forms.TargetedForm
import app.handlers.ScopedEventHandler
import app.holders.ValueHolder
import app.json5.JsonWriter2
import app.links.LinkSource
import app.links.LinkTarget
import app.listeners.ListenerGroup
import app.naming.QualifiedName
import app.openers.StreamOpener
import app.payload.NestedPayload
import app.player.StateController
import app.player.StateUpdate
import app.primitives.PrimitiveKind
import app.processing.EventProcessor
import app.records.RecordEntry
import app.reflection.ReflectedClass
import app.request.RequestDecorator
import app.results.CombinedEntries
import app.runtime.UnmatchedBranchException
import app.schema.SchemaDescriptor
import app.scope.ScopeFrame
import app.scopeutil.ScopeFrames
import app.selection.SelectionKey
import app.serial.ContextualLookup
import app.storage.Attachment
import app.storage.AttachmentType
import app.streams.StreamSource
import app.submission.SubmissionBundle
import app.submission.SubmissionRequest
import app.termination.TerminationRecord
import app.timestamps.TimestampStore
import app.types.ResolvedTypeRef
import app.types.TypeChecks
import app.types.TypeRef
import app.upload.UploadFile
import com.google.android.gms.internal.measurement.j4
import com.google.firebase.messaging.r_2
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Method
import java.util.Arrays

// Single-argument callback whose behaviour is chosen by [selector]; [captured] holds the value the chosen branch works with.
class DispatchLambda : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; values 0 to 28 have their own branches and any other value,
     * negative ones included, runs the final else branch.
     */
    @JvmField
    val selector: Int
    /**
     * Context object for the chosen branch; its runtime type must match the cast in that branch,
     * or invoke throws ClassCastException.
     */
    @JvmField
    val captured: Any?
    constructor(crashUploader: CrashUploader?, termination: TerminationRecord?) {
        this.selector = 8
        this.captured = termination
    }
    constructor(captured: Any?, selector: Int) {
        this.selector = selector
        this.captured = captured
    }
    /**
     * Side-effect branches return Unit; the others return a Boolean, a built object, a lookup
     * result or null, depending on the selector.
     */
    override fun invoke(o: Any?): Any? {
        val captured = this.captured
        when (selector) {
            0 -> {
                val collector = captured as ElementCollector
                collector.add(o as Any)
                return Unit
            }
            1 -> {
                // Supplies inspector metadata for an align modifier: the captured spec becomes the
                // inspected value.
                val info = o as InspectorInfo
                info.name = "align"
                info.value = captured as AlignSpec
                return Unit
            }
            2 -> {
                val info = o as InspectorInfo
                // Records the padding under the "paddingValues" property rather than as the single
                // inspected value.
                info.name = "consumeWindowInsets"
                info.properties["paddingValues"] = captured as PaddingValues
                return Unit
            }
            3 -> {
                val stream = o as OutputStream
                val charset = Charsets.UTF_8
                // The argument stream is wrapped with UTF-8 encoding, so the JSON text is always
                // written as UTF-8 bytes.
                val writer = OutputStreamWriter(stream, charset)
                val jsonWriter = JsonWriter2(writer)
                (captured as NestedPayload).write(jsonWriter)
                // OutputStreamWriter buffers characters, so without this flush part of the JSON
                // could stay in memory; the stream itself is left open for the caller.
                jsonWriter.writer.flush()
                return Unit
            }
            4 -> {
                val text = o as String?
                val target = (captured as TaggedDelegate).target
                // Accepts non-blank text only when the delegate's target is an email or phone
                // channel; for example "  " gives false and any other target type gives false.
                return if (target is EmailChannel) {
                    text != null && !text.isBlank()
                } else if (target is PhoneChannel && text != null) {
                    !text.isBlank()
                } else {
                    false
                }
            }
            5 -> {
                val lookup = o as ContextualLookup
                val descriptor = captured as SchemaDescriptor
                return null
            }
            6 -> {
                val type = o as ResolvedTypeRef
                // Special types are rejected before their classifier is inspected.
                if (TypeChecks.isSpecial(type)) return false
                val owner = captured as DeclarationOwner
                val classifier = type.typeHead().classifier()
                // True only when the classifier is scoped and belongs to a different owner than
                // the captured one.
                return classifier is ScopedClassifier && classifier.owner() != owner
            }
            7 -> {
                val fqName = o as QualifiedName
                val module = captured as ModuleUnit
                val packageViewFactory = module.packageViewFactory
                val storage = module.storage
                packageViewFactory as DefaultPackageViewFactory
                // Builds a lazy package view for the requested name from the module and its
                // storage.
                return LazyPackageView(module, fqName, storage)
            }
            8 -> {
                val attachment = o as Attachment
                val termination = captured as TerminationRecord
                var capturedToken: Any? = null
                val crashToken = termination.crashToken
                // Without a crash token no request is built and the pair carries null as its
                // second element.
                if (crashToken != null) {
                    // Substitutes the token into the path template; a token "abc" gives
                    // "/crashes/abc/attachments". Regex.replace treats '$' and '\' in the
                    // replacement as special characters.
                    val vulgar = Regex(":crash_token").replace("/crashes/:crash_token/attachments", crashToken)
                    val builder = RequestBuilder()
                    builder.endpoint = vulgar
                    builder.method = "POST"
                    builder.requestType = 2
                    RequestDecorator.applyHeaders(builder, termination.requestContext)
                    val fileType = attachment.type
                    if (fileType != null) {
                        builder.addParameter(RequestParameter("metadata[file_type]", fileType))
                    }
                    val durationValue = attachment.duration
                    if (durationValue != null) {
                        // A duration is sent only for audio attachments; for other types it is
                        // dropped even when present.
                        val duration = if (attachment.type == AttachmentType.AUDIO) durationValue else null
                        duration?.let { MultipartFields.addField("metadata[duration]", it, builder) }
                    }
                    val fileName = attachment.name
                    val localPath = attachment.localPath
                    // The multipart file part is attached only when both the display name and the
                    // local path are known.
                    if (fileName != null && localPath != null) {
                        val mimeType = attachment.mimeType()
                        builder.multipartFile = UploadFile("file", fileName, localPath, mimeType)
                    }
                    capturedToken = builder.build()
                }
                // Returns the attachment with its built request so the caller can pair each
                // attachment with its request.
                return Pair(attachment, capturedToken)
            }
            9 -> {
                val event = o as Event
                val handler = captured as ScopedEventHandler
                val context = handler.pendingContext
                // Takes the scoped path only when the handler is enabled, is ready and has a
                // pending context; otherwise the event is handled directly.
                if (handler.enabled && handler.ready && context != null) {
                    val frame = event.scope()
                    val mark = frame.mark()
                    val tracker = frame.tracker()
                    tracker.begin()
                    try {
                        // Expects the frame's parent to be a ValueHolder that wraps a ScopeFrame,
                        // and attaches the pending context to that parent's tracker before
                        // handling.
                        val parentTracker = ((frame.parent as ValueHolder).value as ScopeFrame).tracker()
                        parentTracker.attach(context)
                        handler.handle(event)
                    } finally {
                        // Runs even if handle throws, so the frame is always rolled back to the
                        // mark taken before the tracker began.
                        ScopeFrames.restore(frame, mark)
                    }
                } else {
                    handler.handle(event)
                }
                return Unit
            }
            10 -> {
                val current = o as FormState
                // Works on a copy of the entry map, so the current state's map is never mutated.
                val map = current.entries.toMutableMap()
                val entry = captured as FormEntry
                val key = entry.key
                val existing = map.get(key)
                // Removes the key only if it still maps to this exact entry; when another entry
                // has replaced it, the state is rebuilt unchanged.
                if (existing != null && existing == entry) {
                    map.remove(key)
                }
                return FormState.withEntries(map)
            }
            11 -> {
                val session = o as FormSession
                // Marks the session as submitted first; every later read uses this copy, and it is
                // also the value returned.
                val submitted = FormSession.copyWith(session, SubmissionStatus.SUBMITTED, null, false, null, 1007)
                // Converting to a set collapses equal field objects into one.
                val set = submitted.fields().values.toSet()
                val kind = submitted.kind
                val submission = if (kind is StandardForm) {
                    val none = null
                    val formId = submitted.formId
                    val formName = submitted.formName
                    val fieldPayload = FieldPayload(set, null, none)
                    val input = StaticInput(fieldPayload)
                    val standard = StandardSubmission(formId, formName, set, input)
                    standard
                } else if (kind is TargetedForm) {
                    val none = null
                    val formId = submitted.formId
                    val target = kind.target
                    val formName = submitted.formName
                    val fieldPayload = FieldPayload(set, null, none)
                    val input = StaticInput(fieldPayload)
                    val targeted = TargetedSubmission(formId, target, formName, set, input)
                    targeted
                } else {
                    // Any form kind other than standard or targeted aborts the submission.
                    throw UnmatchedBranchException(0)
                }
                val request = SubmissionRequest(submission)
                val gson = ValueBundle.EMPTY
                val map = mutableMapOf<Any?, Any?>()
                // Live inputs contribute only when their current flow value is a ValidInput;
                // invalid or missing values and null payloads add nothing.
                val valueMaps = (submitted.fields().values as Iterable<*>).map {
                    val input = (it as FormField).input()
                    val payload = when (input) {
                        is LiveInput -> {
                            val value = input.controller.state.flow.value as InputResult?
                            val validPayload = if (value == null || value !is ValidInput) null else value.payload
                            validPayload
                        }
                        is StaticInput -> input.payload
                        else -> throw UnmatchedBranchException(0)
                    }
                    val valueMap = payload?.valueMap
                    valueMap
                }
                // Maps are merged in field order, so a later field wins on a shared key: {x=1}
                // then {x=2} gives {x=2}.
                for (element in valueMaps) if (element != null) map.putAll(element)
                val mergedValues = map.toMap()
                // Item lists are gathered with the same rule for live inputs and then flattened
                // into one list, in field order.
                val items = (submitted.fields().values as Iterable<*>).mapNotNull {
                    val input = (it as FormField).input()
                    val payload = when (input) {
                        is LiveInput -> {
                            val value = input.controller.state.flow.value as InputResult?
                            val validPayload = if (value == null || value !is ValidInput) null else value.payload
                            validPayload
                        }
                        is StaticInput -> input.payload
                        else -> throw UnmatchedBranchException(0)
                    }
                    val itemList = payload?.itemList
                    itemList
                }.flatten()
                val bundle = SubmissionBundle(request, gson, mergedValues, items)
                val continuation = captured as SubmissionContinuation
                val context = submitted.context()
                // Hands the bundle and the session context to the waiting continuation before the
                // submitted session is returned to the caller.
                continuation.resumeWith(Pair(bundle, context))
                return submitted
            }
            12 -> {
                val session = o as FormSession
                val results = captured as Map<String, FormField>
                val fieldStates = session.fieldStates.toMutableMap()
                // Only keys already in the session are updated; result keys with no matching field
                // state are ignored.
                results.forEach { (key, value) ->
                    val state = fieldStates.get(key)
                    if (state != null) fieldStates.put(key, FieldState(state.field, state.validator, value.status()))
                }
                // The overall status is recomputed from the updated field states.
                return FormSession.copyWith(session, FormSession.statusFor(fieldStates, true), null, false, fieldStates, 495)
            }
            13 -> {
                val scope = o as ModuleScope
                // Looks up the primitive array type for the captured primitive kind in the given
                // module scope.
                val arrayType = scope.primitives().getPrimitiveArrayKotlinType(captured as PrimitiveKind)
                return arrayType
            }
            14 -> {
                o as ModuleScope
                // Ignores the scope and always returns the captured type.
                return captured as TypeRef
            }
            15 -> {
                // Every listener gets the same argument together with its own payload, in group
                // order.
                for (entry in (captured as ListenerGroup).entries) {
                    entry.listener.dispatch(o, entry.payload)
                }
                return Unit
            }
            16 -> {
                val event = o as Event
                (captured as EventProcessor).process(event)
                return Unit
            }
            17 -> {
                o as String
                val registry = captured as r_2
                val firstItems = ArrayList<Any?>()
                val secondItems = ArrayList<Any?>()
                val thirdItems = ArrayList<Any?>()
                (registry.J() as List<*>).forEach {
                    val group = it as EntryGroup
                    val first = group.firstItems
                    if (first != null) {
                        firstItems.addAll(first)
                    }
                    val second = group.secondItems
                    if (second != null) {
                        secondItems.addAll(second)
                    }
                    val third = group.thirdItems
                    if (third != null) {
                        thirdItems.addAll(third)
                    }
                }
                // An empty combined list is reported as null rather than as an empty list.
                return CombinedEntries(
                    if (firstItems.isEmpty()) null else firstItems,
                    if (secondItems.isEmpty()) null else secondItems,
                    if (thirdItems.isEmpty()) null else thirdItems
                )
            }
            18 -> {
                val method = o as Method
                val reflected = captured as ReflectedClass
                // Synthetic methods are always rejected; for non-enum classes every other method
                // is kept.
                if (method.isSynthetic) return false
                if (!reflected.jClass.isEnum) return true
                // Enum classes leave out their generated values() and valueOf(String)
                val name = method.name
                val isEnumAccessor = if (name == "values") {
                    method.parameterTypes.size == 0
                } else if (name == "valueOf") {
                    // valueOf is excluded only with a single String parameter; overloads with
                    // other parameters are kept.
                    Arrays.equals(method.parameterTypes, arrayOf(String::class.java))
                } else {
                    false
                }
                return !isEnumAccessor
            }
            19 -> {
                // Compares the pair's first element, read as a nullable string, with the captured
                // value through a helper that accepts nulls.
                return Comparisons.compareNullable((o as Pair<*, *>).first as String?, captured as Comparable<*>?)
            }
            20 -> {
                val update = o as StateUpdate
                val controller = captured as StateController
                // The update is applied before the callback runs, so the callback sees the
                // controller's new state.
                controller.apply(update)
                val onUpdate = controller.onUpdate
                if (onUpdate != null) {
                    onUpdate.invoke(update)
                }
                return Unit
            }
            21 -> {
                val scope = o as DisposableEffectScope
                val composition = captured as Composition
                // The scope argument is not read; the returned disposer wraps the captured
                // composition.
                return CompositionDisposer(composition, 1)
            }
            22 -> {
                val key = o as SelectionKey
                // The argument cast does not allow null, so this is true only when the captured
                // key equals the argument; a null captured key gives false.
                return key == captured as SelectionKey?
            }
            23 -> {
                val text = o as String
                // Kotlin's toString on a null Uri gives the text "null", which then becomes the
                // link.
                val link = (captured as Uri?).toString()
                val source = LinkSource.APP
                return LinkTarget(link, text, source, null)
            }
            24 -> {
                val state = o as AnalyticsState
                val codes = state.codes
                val flags = captured as FeatureFlags
                // A code is recorded for every flag that is switched off
                val set = buildSet<String> {
                    // For example, with only enabled501 switched off the set is {"501"}; building
                    // a set first means each code is added at most once per call.
                    if (!flags.enabled501) add("501")
                    if (!flags.enabled511) add("511")
                    if (!flags.enabled512) add("512")
                    if (!flags.enabled521) add("521")
                    if (!flags.enabled522) add("522")
                    if (!flags.enabled531) add("531")
                    if (!flags.enabled532) add("532")
                    if (!flags.enabled541) add("541")
                    if (!flags.enabled542) add("542")
                    if (!flags.enabled543) add("543")
                }
                codes.addAll(set)
                return Unit
            }
            25 -> {
                val state = o as AnalyticsState
                // Adds the captured code to the state's code collection.
                state.codes.add((captured as AnalyticsCode).code)
                return Unit
            }
            26 -> {
                val state = o as AnalyticsState
                val type = (captured as RecordEntry).type()
                // Increments the counter for the record's type; any other type leaves the state
                // unchanged.
                when (type) {
                    "IBG_LOG" -> state.ibgLogCount += 1
                    "USER_STEP" -> state.userStepCount += 1
                    "SCREENSHOT" -> state.screenshotCount += 1
                    "NETWORK_LOG" -> state.networkLogCount += 1
                }
                return Unit
            }
            27 -> {
                // True when the captured collection contains the argument, as decided by its
                // contains method.
                return (captured as Collection<*>).contains(o)
            }
            28 -> {
                val key = o as String
                val timestamps = (captured as TimestampStore).timestamps
                // Gives null both when the store has no timestamp map and when the key is absent.
                return timestamps?.get(key) as Long?
            }
            else -> {
                // Reached for any selector outside 0 to 28; use closes the opened input stream
                // even if the call inside throws, while the output stream stays open.
                val stream = o as OutputStream
                (((captured as StreamSource).opener as StreamOpener).invoke() as InputStream).use { input ->
                    j4.g(input, stream, 8192)
                }
                return Unit
            }
        }
    }
}
