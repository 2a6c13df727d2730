/*
 * Groups five two-argument callbacks chosen by type: registering an embedded in-app message view,
 * invoking three composable hosts with adjusted change flags, and turning one thread into JSON for
 * a listing that marks the crashing thread. target is each branch's subject, and changedFlags is
 * an integer parameter reused per branch: stored in the view entry, passed as Compose change
 * flags, or handed to describeStack.
 */
package app.embedded

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.urbanairship.UALog
import design.DesignElementsHost
import inapp.messaging.InAppMessageParams
import embeddedviews.EmbeddedViewManager
import kotlin.jvm.internal.Lambda
import logmessages.LogMessageLambda
import payload.Extras
import screens.ContentPanel
import screens.ContentScreen
import support.Ids
import threaddump.describeStack
import threaddump.isMainThread
import threaddump.toJson

/**
 * Two-argument lambda whose behaviour is selected by [type].
 */
class SwitchingLambda(
    val target: Any?,
    val changedFlags: Int,
    val type: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Builds the embedded-view branch, type 0, with the extras as target.
     */
    constructor(changedFlags: Int, extras: Extras) : this(extras, changedFlags, 0)

    override fun invoke(
        p1: Any?, p2: Any?
    ): Any? = when (type) {
        0 -> {
            val args = p2 as InAppMessageParams
            val extras = target as Extras
            val layoutInfo = args.layoutInfo
            val presentation = layoutInfo.presentation as? EmbeddedPresentation
            // Only an embedded presentation is registered; any other presentation just logs an
            // error.
            if (presentation != null) {
                val embeddedViewId = presentation.embeddedId
                val viewInstanceId = Ids.randomId("toString(...)")
                val layoutInfoProvider = ProviderLambda(layoutInfo, 0)
                val displayArgsProvider = ProviderLambda(args, 1)
                val views = EmbeddedViewManager.viewsById
                val list = views[embeddedViewId] as List<EmbeddedViewEntry>?
                val entry = EmbeddedViewEntry(
                    embeddedViewId, viewInstanceId, changedFlags, extras,
                    layoutInfoProvider, displayArgsProvider
                )
                // The new entry is appended to those already under the same id, so several
                // instances of one embedded view coexist, and a copied snapshot of the map is then
                // posted to observers.
                views[embeddedViewId] = if (!list.isNullOrEmpty()) list + entry else listOf(entry)
                UALog.v(message = LogMessageLambda(embeddedViewId, 8))
                EmbeddedViewManager.updates.post(views.toMap())
            } else {
                UALog.e {
                    "Failed to install Android-Embedded interceptor; No UA (root) configuration provided"
                }
            }
            Unit
        }

        1 -> {
            (target as ContentScreen).Content(
                p1 as Composer, updateChangedFlags(changedFlags or 0b1)
            )
            Unit
        }

        2 -> {
            (target as ContentPanel).Content(
                p1 as Composer, updateChangedFlags(changedFlags or 0b1)
            )
            Unit
        }

        3 -> {
            (target as DesignElementsHost).createDesignElements(
                p1 as Composer, changedFlags or 0b1
            )
            Unit
        }

        else -> {
            val index = (p1 as Number).toInt()
            val thread = p2 as Thread
            val crashingThread = target as Thread
            val isFirst = index == 0
            val json = thread.toJson()
            json.put("isMain", thread.isMainThread())
            val isCrashing = thread === crashingThread
            // The full description is requested when the thread is first in the list or is the
            // crashing thread, compared by identity; changedFlags goes through as describeStack's
            // first argument.
            val (stackTrace, droppedFrames) = thread.describeStack(changedFlags, isFirst || isCrashing)
            json.put("stackTrace", stackTrace)
            json.put("droppedFrames", droppedFrames)
            json.put("isCrashing", isCrashing)
            json
        }
    }
}
