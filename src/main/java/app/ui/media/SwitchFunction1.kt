/*
 * Runs one of many unrelated one-argument bodies, picked by caseId, on the captured value and the
 * argument p1. Each case casts both to the types it expects, so a caseId must always be paired
 * with a matching captured object or the call fails with a ClassCastException. Cases cover player
 * listener registration, continuation resumption, inspector metadata, JSON output, crash
 * attachment requests, clipped drawing, deprecation annotations, channel observation, analytics
 * counters, stream copying, field validation, search cleanup and selection toggling. Most cases
 * return Unit; the rest return a built value that the caller uses.
 */
package app.ui.media

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.InspectorInfo
import app.analytics.AnalyticsCode
import app.analytics.AnalyticsData
import app.analytics.FeatureSnapshot
import app.analytics.RequestParams
import app.analytics.logs.LogEntry
import app.common.MixedHelper
import app.builtins.ArticleLambda
import app.collect.ItemCollector
import app.content3.ContentSource
import app.content3.LocalContent
import app.content3.ObjectRecord
import app.core.AppContextHolder
import app.coroutine.DisposableCacheEffect
import app.coroutines.CoroutineUtils
import app.coroutines.actions.ChannelEntry
import app.coroutines.core.CoroutineJob
import app.coroutines.core.PendingContinuation
import app.crash.CrashReportService
import app.drawing.DrawingScope
import app.drawing.context.CanvasContext
import app.drawing.layers.ClippedLayer
import app.drawing.transform.TransformDelegate
import fenralia.ComposeHelpers
import app.flow2.ArticleEntityDao
import app.flow2.ChannelState
import app.forms.DaoHolderL
import app.forms.EmailContact
import app.forms.FormConfig
import app.forms.PhoneContact
import app.forms.validation.FieldValidator
import androidx.compose.ui.graphics.painter.Painter
import app.input.EventHandler
import app.input.InputEvent
import com.urbanairship.json.JsonValue
import app.debug.SwitchedLambda
import app.layout.AlignmentValue
import app.network.request.RequestBuilder
import app.network.request.RequestParameter
import app.network.state.applyReport
import app.payloads.PairContinuation2
import app.podcast2.AppCommonUtils
import app.providers.DaoHolderF
import app.reflect.annotations.AnnotationList
import app.reflect.annotations.DeprecationAnnotations
import app.reflect.annotations.EmptyAnnotations
import app.reflect.builtins.BuiltInTypes
import app.reflect.descriptors.FeatureFlags
import app.reflect.descriptors.TypeParameterInfo
import app.reflect.impl.DeclarationImpl
import app.reflect.impl.DefaultPackageViewFactory
import app.reflect.impl.ModuleImpl
import app.reflect.impl.RestoreState
import app.reflect.jvm.ComponentProvider
import app.reflect.names.QualifiedName
import app.reflect.types.ResolvedType
import app.reflect.types.TypeChecks
import app.registry.SerializerRegistry
import app.registry.descriptors.TypeDescriptor
import app.reporting.AttachmentType
import app.reporting.ReportAttachment
import app.results.OperationResult
import app.scopes.CoroutineScopeHolder
import app.search.DaoHolderJ
import app.search.DefaultSearchState
import app.sync.tasks.ResultFailure
import app.search.SearchConnection
import app.selection.SelectionEntry
import app.selection.SelectionState
import app.serialization.SerializablePayload
import app.support2.AppUtils
import app.termination.TerminationRecord
import app.timing.TimingData
import app.writer.JsonStreamWriter
import app.youtube.listeners.AbstractPlayerListener
import app.task2.PlaybackControllerCallback
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets
import kotlin.text.Regex

class SwitchFunction1(
  @JvmField val captured: Any?,
  @JvmField val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The service argument is not kept; the termination record becomes the captured value for case
   * 7.
   */
  constructor(service: CrashReportService, termination: TerminationRecord) : this(termination, 7)

  override fun invoke(p1: Any?): Any? {
    return when (caseId) {
      // Registers the captured listener on the player; a kind 1 YouTubeEventDispatcher removes
      // itself again once the player is ready.
      0 -> run {
        val wrapper = p1 as PlaybackControllerCallback
        val listener = captured as AbstractPlayerListener
        (wrapper as WebViewYouTubePlayer).listeners.add(listener)
        Unit
      }
      1 -> run {
        val result = p1 as OperationResult
        // Resumes the pending continuation with the result if one is set; with no continuation the
        // result is dropped.
        val holder = captured as MixedHelper
        (holder.continuation as PendingContinuation<OperationResult>?)?.resume(result)
        Unit
      }
      2 -> run {
        p1 as String
        // The string argument is only checked by the cast; the result is the counter's value
        // before it is incremented, so the first call returns 0.
        val coroutineUtils = captured as CoroutineUtils
        (coroutineUtils.counter as AtomicInteger).getAndIncrement()
      }
      3 -> run {
        val inspectorInfo = p1 as InspectorInfo
        inspectorInfo.name = "align"
        val align = captured as AlignmentValue
        inspectorInfo.value = align
        Unit
      }
      4 -> run {
        val inspectorInfo = p1 as InspectorInfo
        inspectorInfo.name = "consumeWindowInsets"
        val paddingValues = captured as PaddingValues
        inspectorInfo.properties["paddingValues"] = paddingValues
        Unit
      }
      5 -> run {
        val stream = p1 as OutputStream
        // The writer wraps the caller's stream as UTF-8; it is flushed but not closed, so the
        // stream stays open for the caller.
        val writer = JsonStreamWriter(OutputStreamWriter(stream, Charsets.UTF_8))
        (captured as SerializablePayload).writeTo(writer)
        writer.writer.flush()
        Unit
      }
      6 -> run {
        val data = p1 as PairContinuation2
        data.value = (captured as DaoHolderF).currentValue()
        data
      }
      // A request is built only when the record has a label; without one the result is the
      // attachment paired with null, which lets the caller tell which attachments could not be
      // sent.
      7 -> run {
        val attachment = p1 as ReportAttachment
        val crashInfo = captured as TerminationRecord
        var request: Any? = null
        val crashToken = crashInfo.label
        if (crashToken != null) {
          val templatePathWithCrashKey =
            Regex(":crash_token").replace("/crashes/:crash_token/attachments", crashToken)
          val attachmentMultipart = RequestBuilder()
          attachmentMultipart.endpoint = templatePathWithCrashKey
          attachmentMultipart.method = "POST"
          attachmentMultipart.requestType = 2
          attachmentMultipart.applyReport(crashInfo.report)
          val fileType = attachment.type
          if (fileType != null) {
            attachmentMultipart.addParameter(RequestParameter("metadata[file_type]", fileType))
          }
          val durationValue = attachment.duration
          if (durationValue != null) {
            // The duration is only sent for audio attachments.
            val duration = if (attachment.type == AttachmentType.AUDIO) durationValue else null
            if (duration != null) {
              RequestParams.add("metadata[duration]", duration, attachmentMultipart)
            }
          }
          val fileName = attachment.name
          val localPath = attachment.localPath
          // The file part is attached only when both a name and a local path exist; otherwise the
          // request carries metadata only.
          if (fileName != null && localPath != null) {
            attachmentMultipart.fileToUpload = ArticleLambda("file", fileName, localPath, attachment.contentType())
          }
          request = attachmentMultipart.build()
        }
        attachment to request
      }
      8 -> run {
        val scope = p1 as DrawingScope
        val drawScope = captured as ClippedLayer
        val clipPath = drawScope.clipPath
        // Clipping applies only when it is enabled, a shape is set and the path exists; otherwise
        // content draws unclipped.
        if (drawScope.isClipEnabled && drawScope.hasClipShape && clipPath != null) {
          val checkpoint = scope.drawContext()
          val savedSize = checkpoint.size()
          // The canvas state is saved before clipping and restored in finally, so an exception in
          // drawContent still leaves the clip off the canvas.
          checkpoint.canvas().save()
          try {
            ((checkpoint.transform as TransformDelegate).context as CanvasContext).canvas().clip(clipPath)
            drawScope.drawContent(scope)
          } finally {
            ComposeHelpers.restoreCanvas(checkpoint, savedSize)
          }
        } else {
          drawScope.drawContent(scope)
        }
        Unit
      }
      9 -> run {
        val inheritance = p1 as Pair<*, *>
        // The pair's first value names the member shown in the message and the second names the
        // stdlib extension to use instead.
        val canonicalName = inheritance.first as String
        val fn = inheritance.second as String
        val functionName = fn
        val descriptor = captured as ComponentProvider
        val builtIns = descriptor.module.builtIns()
        val message =
          ('\''.toString() +
            canonicalName +
            "()' member of List is redundant in Kotlin and might be removed soon. Please use '" +
            fn +
            "()' stdlib extension instead")
        val inspection =
          listOf(DeprecationAnnotations.create(builtIns, message, functionName + "()", 4))
        if (inspection.isEmpty()) {
          EmptyAnnotations.instance
        } else {
          AnnotationList(inspection, 0)
        }
      }
      10 -> run {
        val scope = p1 as DrawingScope
        val canvas = captured as Painter
        canvas.onDraw(scope)
        Unit
      }
      11 -> run {
        val channelEntry = p1 as ChannelEntry
        val holder = captured as ArticleEntityDao
        // Toggles observation: a registered channel has its observer and refresh jobs cancelled
        // and removed, an unregistered one starts being observed. The returned state's second flag
        // is true only when observation was started.
        val isRegistered = AppCommonUtils.isChannelRegistered(channelEntry)
        val shouldRegister = !isRegistered
        if (isRegistered) {
          val jobs = holder.observerJobs
          val jobRef = jobs.get(channelEntry)
          val job = jobRef as CoroutineJob?
          job?.cancel(null)
          jobs.remove(channelEntry)
          val task = holder.refreshJobs
          val taskRef = task.get(channelEntry)
          val pendingTask = taskRef as CoroutineJob?
          pendingTask?.cancel(null)
          task.remove(channelEntry)
        } else {
          holder.startObserving(channelEntry, false)
        }
        ChannelState(false, shouldRegister)
      }
      12 -> run {
        val target = p1 as DaoHolderL
        val flow = target.value()
        AppUtils.resolve(
          flow,
          captured as FormConfig,
        )
      }
      13 -> run {
        val entity = p1 as ObjectRecord
        // The record takes the captured JSON as its new value; local content is then marked as
        // coming from remote data so later reads know its origin.
        val updated = ObjectRecord.copyWith(entity, null, captured as JsonValue, 3)
        val content = updated.content
        if (content is LocalContent) {
          content.metadata.source = ContentSource.REMOTE_DATA
        }
        updated
      }
      14 -> run {
        val featureFlags = p1 as FeatureFlags
        val builtIns = featureFlags.builtIns()
        // Builds the array type whose element is the captured type, using the built-ins reached
        // from the argument.
        val arrayType = builtIns.arrayTypeOf((captured as BuiltInTypes).elementType())
        arrayType
      }
      15 -> run {
        val event = p1 as InputEvent
        val handler = captured as EventHandler
        // The handler sees the event before the optional listener.
        handler.handle(event)
        handler.listener?.invoke(event)
        Unit
      }
      16 -> run {
        p1 as DisposableEffectScope
        val composition = captured as Composition
        DisposableCacheEffect(composition, 1)
      }
      17 -> run {
        val session = p1 as AnalyticsData
        val observed = session.codes
        val snapshot = captured as FeatureSnapshot
        val tags = mutableSetOf<String>()
        // A code is recorded for every feature that is switched off.
        if (!snapshot.feature501) {
          tags.add("501")
        }
        if (!snapshot.feature511) {
          tags.add("511")
        }
        if (!snapshot.feature512) {
          tags.add("512")
        }
        if (!snapshot.feature521) {
          tags.add("521")
        }
        if (!snapshot.feature522) {
          tags.add("522")
        }
        if (!snapshot.feature531) {
          tags.add("531")
        }
        if (!snapshot.feature532) {
          tags.add("532")
        }
        if (!snapshot.feature541) {
          tags.add("541")
        }
        if (!snapshot.feature542) {
          tags.add("542")
        }
        if (!snapshot.feature543) {
          tags.add("543")
        }
        // Example: with only feature511 and feature543 switched off, "511" and "543" are added;
        // codes already present stay as they are if observed is a set.
        observed.addAll(tags)
        Unit
      }
      18 -> run {
        val session = p1 as AnalyticsData
        val occurrence = captured as AnalyticsCode
        session.codes.add(occurrence.code)
        Unit
      }
      19 -> run {
        val session = p1 as AnalyticsData
        val marker = captured as LogEntry
        val category = marker.type()
        // Unknown log types change no counter.
        when (category) {
          "NETWORK_LOG" -> session.networkLogCount += 1
          "SCREENSHOT" -> session.screenshotCount += 1
          "USER_STEP" -> session.userStepCount += 1
          "IBG_LOG" -> session.logCount += 1
          else -> Unit
        }
        Unit
      }
      20 -> run {
        val replayFrames = captured as ItemCollector
        // A null argument throws here, since the collector is only given non-null items.
        replayFrames.add(p1!!)
        Unit
      }
      21 -> run {
        val key = p1 as String
        val formData = captured as TimingData
        val requestData = formData.timestamps
        // Null when there are no timestamps or none for this key.
        requestData?.get(key)
      }
      22 -> run {
        val target = p1 as OutputStream
        val holder = captured as AppContextHolder
        val streamFactory = holder.streamFactory as SwitchedLambda
        val source = streamFactory.invoke() as InputStream
        // The input stream is closed after copying in 8192-byte chunks; the output stream stays
        // open for the caller.
        source.use { it.copyTo(target, 8192) }
        Unit
      }
      23 -> run {
        val attribute = p1 as String?
        val holder = captured as FieldValidator
        // Only email and phone fields can be valid, and only with a non-blank value; a null value
        // or any other field type gives false.
        val isValid = when (holder.fieldType) {
          is EmailContact -> attribute?.let { !it.isBlank() } ?: false
          is PhoneContact -> attribute?.let { !it.isBlank() } ?: false
          else -> false
        }
        isValid
      }
      24 -> run {
        p1 as SerializerRegistry
        captured as TypeDescriptor
        null
      }
      25 -> run {
        val response = p1 as ResolvedType
        var declaration = false
        // True only for a type that is not an error type and whose declaration is a type parameter
        // owned by a declaration other than the captured one.
        if (!TypeChecks.isErrorType(response)) {
          val descriptor = captured as DeclarationImpl
          val descriptorOwner = response.typeConstructor().declaration()
          if (descriptorOwner is TypeParameterInfo) {
            val typeParameters = descriptorOwner.containingDeclaration()
            if (typeParameters != descriptor) {
              declaration = true
            }
          }
        }
        declaration
      }
      26 -> run {
        val source = p1 as QualifiedName
        val descriptor = captured as ModuleImpl
        val viewFactory = descriptor.packageViewFactory
        val storageManager = descriptor.storageManager
        viewFactory as DefaultPackageViewFactory
        // A new RestoreState is made for every name; nothing is cached here.
        RestoreState(descriptor, source, storageManager)
      }
      27 -> run {
        val result = p1 as Throwable?
        val description = captured as DaoHolderJ
        val streamFactory = description.connection
        // A failure is published before the connection closes; the connection is closed only if
        // its lazy value was already created, so none is opened just to close it.
        if (result != null) {
          description.results.publish(ResultFailure(result))
        }
        if (streamFactory.isInitialized()) {
          (streamFactory.value as SearchConnection).close()
        }
        Unit
      }
      28 -> run {
        val target = p1 as File
        DefaultSearchState((captured as CoroutineScopeHolder).scope, target)
      }
      else -> run {
        val current = p1 as SelectionState
        // The entries are copied so the current state is never changed; a new state is built from
        // the copy.
        val entries = current.entries.toMutableMap()
        val selectedKey = captured as SelectionEntry
        val key = selectedKey.key
        val existing = entries[key] as SelectionEntry?
        if (existing != null && existing == selectedKey) {
          entries.remove(key)
        } else {
          entries[key] = selectedKey
        }
        SelectionState.fromMap(entries)
      }
    }
  }
}
