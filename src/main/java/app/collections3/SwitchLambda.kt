/*
 * Runs one of twenty-two small actions chosen by an integer kind, letting a single function class
 * serve many one-argument callbacks. Each instance fixes a captured target object and a kind at
 * construction, and invoke casts both the target and its argument to the types that kind expects.
 * There is no shared state beyond the target, and no call order is required. Kinds outside 0 to 20
 * fall through to building an array type.
 */
package app.collections3

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.b_2
import app.automation.DataHolder
import app.builtins.BuiltInTypes
import app.cache.CacheDirectoryResolver
import kotlinx.coroutines.CancellableContinuation
import app.channels2.ChannelItem
import app.config.options.OptionConfig
import app.config.options.OptionItem
import app.core.deprecation.DeprecationSource
import app.core.lazy.AnnotationFactory
import app.core.lazy.AnnotationList
import app.core.lazy.EmptyAnnotations
import app.coroutines2.JobHandle
import app.database.DatabaseManager
import app.errors.ErrorDetails
import app.fallback.QueryResult
import app.geometry.ColorComponents
import app.graphics.Color2
import app.graphics.ColorKt2
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.graphics.LayerProperties
import app.graphics.LayerScopeImpl
import app.insets2.AppUtils
import app.lazylayout.FloatProvider
import app.matching.OptionMatcher
import app.modules.ModuleInfo
import app.origin.DataOrigin
import app.provider.ValueProvider
import app.records.LocalRecord
import app.records.RemoteRecordSource
import app.storage.Attachment
import app.storage.AttachmentType
import app.storage.OfflineState
import app.suspend2.ColorSpace2
import app.suspend2.ColorSpaceRegistry
import app.sync.SyncInfo
import app.system.TaskDispatcher
import app.task3.Confirmation
import app.task3.StateChange
import app.task3.StateSaver
import com.airbnb.mvrx.MavericksState as UiState
import app.trace.Helpers
import app.tts.ChannelStore
import app.tts.ContactState
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Lambda
import reflect.KGetter1
import semantics.SemanticsHelper
import semantics.SemanticsLambdaState
import semantics.SemanticsScope
import uploads.Report

/**
 * The kind chooses a branch in invoke and target is the object that branch works on; a target
 * whose type does not match the kind fails with ClassCastException on the first call.
 */
class SwitchLambda(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Report-loading variant; the context is not used.
    constructor(queryResult: QueryResult, context: Context) : this(queryResult, 11)

    /**
     * What p0 must be depends on kind, and each branch casts it directly, so a mismatched argument
     * throws ClassCastException rather than being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                ((target as TaskDispatcher).secondary as JobHandle).cancel(null)
                Unit
            }

            1 -> {
                (target as CompletionSink).complete(null)
                Unit
            }

            2 -> {
                val selections = p0 as ArticleSelections
                // The finished refresh is cleared first, so the pendingRefresh check at the end
                // only sees a refresh queued after this one.
                selections.clearPending(LoadType.REFRESH)
                // When the refresh reached the end, every load type is marked completed and queued
                // requests are dropped; otherwise prepend and append are unblocked so paging can
                // continue in both directions.
                if ((target as RefreshResult).endReached) {
                    selections.setBlockState(LoadType.REFRESH, BlockState.COMPLETED)
                    selections.setBlockState(LoadType.PREPEND, BlockState.COMPLETED)
                    selections.setBlockState(LoadType.APPEND, BlockState.COMPLETED)
                    selections.pendingRequests.clear()
                } else {
                    selections.setBlockState(LoadType.PREPEND, BlockState.UNBLOCKED)
                    selections.setBlockState(LoadType.APPEND, BlockState.UNBLOCKED)
                }
                selections.setError(LoadType.PREPEND, null)
                selections.setError(LoadType.APPEND, null)
                // Returns true when another refresh is still waiting, so the caller can tell
                // whether more work follows.
                selections.pendingRefresh() != null
            }

            3 -> {
                val selections = p0 as ArticleSelections
                selections.clearPending(LoadType.REFRESH)
                // Only the refresh error is set here; block states and the prepend and append
                // errors stay as they were.
                selections.setError(LoadType.REFRESH, LoadState((target as ErrorResult).error))
                selections.pendingRefresh() != null
            }

            4 -> {
                val values = (p0 as Stash).values
                val range = target as IntRange
                // Stops at the first value inside the range. For example, range 3..5 with values
                // [1, 4, 9] returns true at 4, and an empty stash returns false.
                for (value in values) {
                    if (range.contains(value)) {
                        return true
                    }
                }
                false
            }

            5 -> {
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }

            6 -> {
                val state = p0 as UiState
                (target as Function2<Any?, Any?, Any?>).invoke(state, StateChange(null)) as UiState
            }

            // Ignores both the argument and the target and always answers No.
            7 -> Confirmation.No

            8 -> StateSaver.save(target as Bundle, p0 as UiState, false)

            9 -> {
                val builder = p0 as StringBuilder
                val message = (target as ErrorDetails).message
                // A null message appends nothing, so no blank line is added for details that lack
                // text.
                if (message != null) {
                    builder.append(message).append("\n")
                }
                Unit
            }

            10 -> {
                val data = p0 as DataHolder
                // Changes the holder in place and returns that same object, not a copy.
                data.value = (target as ValueProvider).provide()
                data
            }

            11 -> {
                val report = p0 as Report
                val queryResult = target as QueryResult
                // These three columns are read from the query result's current row;
                // getColumnIndexOrThrow throws if a column is missing, before any attachment query
                // runs.
                report.terminationState = queryResult.getInt(queryResult.cursor.getColumnIndexOrThrow("termination_state"))
                report.temporaryServerToken = queryResult.getString(queryResult.cursor.getColumnIndexOrThrow("temporary_server_token"))
                val state = queryResult.getString(queryResult.cursor.getColumnIndexOrThrow("state"))
                report.stateUri = if (state != null) Uri.parse(state) else null
                val reportId = report.id.toString()
                val database = DatabaseManager.getInstance().openDatabase()
                val resultAttachments = ArrayList<Attachment>()
                var cursor: Cursor? = null
                try {
                    database.beginTransaction()
                    // Attachments are matched by the report id as a string, passed as a bound
                    // argument instead of being concatenated into the selection.
                    cursor = database.query("attachments", CacheDirectoryResolver.attachmentColumns, "report_id=?", arrayOf(reportId), null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val attachment = Attachment()
                            attachment.id = cursor.getInt(cursor.getColumnIndex("_id"))
                            attachment.name = cursor.getString(cursor.getColumnIndex("name"))
                            // valueOf throws for a stored name that matches no constant; the catch
                            // below handles it, and attachments read before that row stay in the
                            // list.
                            attachment.state = OfflineState.valueOf(cursor.getString(cursor.getColumnIndex("attachment_state")))
                            attachment.duration = cursor.getString(cursor.getColumnIndex("duration"))
                            attachment.url = cursor.getString(cursor.getColumnIndex("url"))
                            attachment.localPath = cursor.getString(cursor.getColumnIndex("local_path"))
                            // Both flags are stored as integers but tested differently: -1 gives
                            // videoEncoded true and encrypted false.
                            attachment.videoEncoded = cursor.getInt(cursor.getColumnIndex("video_encoded")) != 0
                            attachment.type = AttachmentType.valueOf(cursor.getString(cursor.getColumnIndex("type")))
                            attachment.encrypted = cursor.getInt(cursor.getColumnIndex("encrypted")) > 0
                            resultAttachments.add(attachment)
                        } while (cursor.moveToNext())
                    }
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    b_2.t("AttachmentsDbHelper", "Error while retrieving attachments: " + e.message, e)
                    c_2.g("Error while retrieving attachments: " + e.message, 0, e)
                } finally {
                    cursor?.close()
                    // Ending the transaction runs even after a failure; in that case
                    // setTransactionSuccessful was skipped, so the transaction is rolled back.
                    database.endTransaction()
                }
                // Runs after the finally block, so the store is replaced on success and failure
                // alike.
                report.attachmentStore.replaceAll(resultAttachments)
                Unit
            }

            12 -> {
                val components = p0 as ColorComponents
                // Lightness is clamped to 0..1, both colour components to -0.5..0.5 and alpha to
                // 0..1 before conversion. For example, (1.2, -0.7, 0.3, 1.5) becomes (1.0, -0.5,
                // 0.3, 1.0).
                var lightness = components.lightness
                if (lightness < 0.0f) {
                    lightness = 0.0f
                }
                if (lightness > 1.0f) {
                    lightness = 1.0f
                }
                var first = components.componentA
                if (first < -0.5f) {
                    first = -0.5f
                }
                if (first > 0.5f) {
                    first = 0.5f
                }
                var second = -0.5f
                if (!(components.componentB < -0.5f)) {
                    second = components.componentB
                }
                if (second > 0.5f) {
                    second = 0.5f
                }
                var alpha = 0.0f
                if (!(components.alpha < 0.0f)) {
                    alpha = components.alpha
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f
                }
                // Builds the colour in the registry's Lab space and converts it into the target
                // colour space.
                val converted = Color2.convert(ColorKt2.Color(lightness, first, second, alpha, ColorSpaceRegistry.lab), target as ColorSpace2)
                Color2(converted)
            }

            13 -> {
                SemanticsHelper.applyValue(p0 as SemanticsScope, (target as SemanticsLambdaState).value)
                Unit
            }

            14 -> {
                (p0 as MutableList<Any?>).add((target as FloatProvider).invoke() as Float)
                true
            }

            15 -> (target as KGetter1<UiState, *>).get(p0 as UiState)

            16 -> {
                val pair = p0 as Pair<*, *>
                val name = pair.component1() as String
                val replacement = pair.component2() as String
                // For name "getFirst" and replacement "first", the message reads "'getFirst()'
                // member of List is redundant…use 'first()' stdlib extension instead" and the
                // suggested replacement is "first()".
                val annotations = listOf(
                    AnnotationFactory.createDeprecated(
                        (target as DeprecationSource).module.builtIns(),
                        Helpers.concatFive(
                            "'", name,
                            "()' member of List is redundant in Kotlin and might be removed soon. Please use '", replacement,
                            "()' stdlib extension instead"
                        ),
                        replacement + "()",
                        4
                    )
                )
                if (annotations.isEmpty()) EmptyAnnotations.INSTANCE else AnnotationList(annotations, 0)
            }

            17 -> {
                val channel = p0 as ChannelItem
                val store = target as ChannelStore
                // An active channel is started again; an inactive one has its refresh and watch
                // jobs cancelled and removed, so neither map keeps entries for it.
                val inactive = AppUtils.isInactive(channel)
                val active = !inactive
                if (!inactive) {
                    store.start(channel, false)
                } else {
                    val refreshJobs = store.refreshJobs
                    // A channel with no job skips the cancel, and the remove that follows does
                    // nothing.
                    refreshJobs[channel]?.cancel(null)
                    refreshJobs.remove(channel)
                    val watchJobs = store.watchJobs
                    watchJobs[channel]?.cancel(null)
                    watchJobs.remove(channel)
                }
                // The second field reports whether the channel was active.
                ContactState(false, active)
            }

            18 -> OptionMatcher.resolve((p0 as OptionItem).key(), target as OptionConfig)

            19 -> {
                val properties = target as LayerProperties
                // The scope must be the LayerScopeImpl implementation; any other
                // GraphicsLayerScope throws here.
                val layer = p0 as GraphicsLayerScope as LayerScopeImpl
                layer.setScaleX(properties.scaleX)
                layer.setScaleY(properties.scaleY)
                layer.setAlpha(properties.alpha)
                layer.setTranslationX(properties.translationX)
                layer.setTranslationY(properties.translationY)
                layer.setShadowElevation(properties.shadowElevation)
                layer.setRotationX(properties.rotationX)
                layer.setRotationY(properties.rotationY)
                layer.setRotationZ(properties.rotationZ)
                val cameraDistance = properties.cameraDistance
                // Camera distance, blend mode and colour filter are compared first and only set,
                // with their dirty bit raised, when they differ, so repeated equal values leave
                // the layer unmarked.
                if (layer.cameraDistance != cameraDistance) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x800
                    layer.cameraDistance = cameraDistance
                }
                layer.setTransformOrigin(properties.transformOrigin)
                layer.setShape(properties.shape)
                layer.setClip(properties.clip)
                // No render effect is passed, so this flag is never raised.
                if ((null as Any?) != null) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x20000
                }
                layer.setAmbientShadowColor(properties.ambientShadowColor)
                layer.setSpotShadowColor(properties.spotShadowColor)
                layer.setCompositingStrategy(properties.compositingStrategy)
                val blendMode = properties.blendMode
                if (layer.blendMode != blendMode) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x80000
                    layer.blendMode = blendMode
                }
                val colorFilter = properties.colorFilter
                if (layer.colorFilter != colorFilter) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x40000
                    layer.colorFilter = colorFilter
                }
                Unit
            }

            20 -> {
                val local = p0 as LocalRecord
                // The sync info replaces part of the record in the copy; the local record passed
                // in is not reassigned.
                val copy = LocalRecord.copy(local, null, target as SyncInfo, 3)
                val source = copy.source
                // Only records whose copied source is remote get their origin marked as remote
                // data; other sources are returned unchanged.
                if (source is RemoteRecordSource) {
                    source.details.origin = DataOrigin.REMOTE_DATA
                }
                copy
            }

            else -> {
                // Used for every kind outside 0 to 20: the builtins come from the module argument,
                // while the target only provides the element type.
                val module = p0 as ModuleInfo
                val builtIns = module.builtIns()
                builtIns.getArrayType((target as BuiltInTypes).elementType())
            }
        }
    }
}
