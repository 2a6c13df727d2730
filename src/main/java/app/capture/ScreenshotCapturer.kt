/*
 * Captures a screenshot of an activity's view hierarchy, and builds the use case that runs capture
 * with either this direct capturer or a media-projection method. buildUseCase joins the listener,
 * a handler holding the activity weakly, a repository and the chosen strategy into an
 * ObserveContentUserDataCollectionUseCase. That strategy's captureScreenshot later reports its
 * result through the MultiTaskHost callback. The shared instance is used whenever no
 * media-projection method applies.
 */
package app.capture

import android.app.Activity
import android.graphics.Bitmap
import app.core.ComponentHolder
import app.core2.DelegatingHandler
import app.dispatch.ItemBuilder
import app.di3.ServiceLocator
import app.logging.BelmetorUtils
import app.misc.CallbackDispatcher
import app.multitask.MultiTaskHost
import app.tasks2.ObserveContentUserDataCollectionUseCase
import app.viewcapture.RootViewFinder
import com.priraro.lamarr.R
import java.lang.ref.WeakReference
import screenshot.ScreenshotListener
import sr.monitoring.ResourceStrings

class ScreenshotCapturer : ScreenshotCaptureStrategy {

    override fun captureScreenshot(
        activity: Activity,
        callback: MultiTaskHost
    ) {
        // Any failure while copying ids, capturing or casting the result to Bitmap is caught here,
        // so the callback gets exactly one of onScreenshotError or onScreenshotReady.
        val result = runCatching {
            // Keep a copy of decorViewIds to avoid using screenshot button id
            val ids: MutableList<Int> = ServiceLocator.decorViewIds.toMutableList()
            // remove(Int) on a MutableList<Int> removes the first element equal to that id value,
            // not an index, and works on the copy so the shared id list is left unchanged.
            ids.remove(R.id.instabug_floating_button)
            RootViewFinder.captureScreenshot(activity, ids.toIntArray()).get() as Bitmap
        }
        if (result.exceptionOrNull() != null) {
            BelmetorUtils.logVerbose("BELMETOR-Core", 
                "something went wrong while capturing screenshot using rxjava"
            )
        }
        // On failure getOrNull is null, so only the error callback fires; on success the non-null
        // cast guarantees a bitmap for onScreenshotReady.
        result.exceptionOrNull()?.let { callback.onScreenshotError(it) }
        result.getOrNull()?.let { callback.onScreenshotReady(it) }
    }

    companion object {
        val instance: ScreenshotCapturer = ScreenshotCapturer()

        /**
         * Creates a new handler set, repository and handler on every call; args.listener and
         * args.activity must be a ScreenshotListener and an Activity or the casts throw
         * ClassCastException.
         */
        fun buildUseCase(args: ItemBuilder): ObserveContentUserDataCollectionUseCase {
            val handler = ServiceLocator.createHandlerSet()
            val nodeTransformerProvider = CallbackDispatcher(26)
            val repository = ComponentHolder(handler, nodeTransformerProvider)
            val listener: ScreenshotListener = args.listener as ScreenshotListener
            val activity: Activity = args.activity as Activity
            val delegatingHandler = DelegatingHandler(23, false)
            // Holding the activity through a WeakReference keeps the use case from keeping it
            // reachable.
            delegatingHandler.target = WeakReference(activity)
            val type: Int = args.mode
            val settings = ResourceStrings.getInstance()
            // With media projection enabled, mode 0 selects secondMethod (type 1, TrackUtils
            // capture) and mode 1 selects firstMethod (type 0, ScreenshotRequester); any other
            // mode, or projection disabled, yields null.
            val delegate: MediaProjectionCapture? = when {
                !settings.mediaProjectionEnabled -> null
                (MediaProjectionCapture.instance != null) -> {
                    when (type) {
                        0 -> {
                            ScreenshotMethod.secondMethod
                        }
                        1 -> {
                            ScreenshotMethod.firstMethod
                        }
                        else -> null
                    }
                }
                else -> null
            }
            // A null delegate falls back to the shared direct capturer, so the use case always
            // gets a strategy.
            val strategy = delegate ?: instance

            return ObserveContentUserDataCollectionUseCase(
                listener,
                delegatingHandler,
                strategy,
                repository
            )
        }
    }
}
