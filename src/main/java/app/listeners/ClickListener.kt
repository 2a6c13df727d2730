/*
 * Routes View clicks to one of nine handlers, chosen by the integer kind fixed at construction. It
 * casts target and arg to the types that branch expects. Branches open a chat link, stop a screen
 * recording, queue a screenshot, invoke a stored function, or pass the clicked view and arg on to
 * other code. A kind paired with the wrong target or arg type fails with ClassCastException at the
 * first cast in its branch.
 */
package app.listeners

import ai.belmetor.library.util.TimeUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.cache.response.ResponseCache
import app.capture.ScreenshotCapturer
import app.chat.ChatLink
import app.core6.ItemModel
import app.feature.dispatch.EventDispatcher
import app.belmetor.core.SdkUtils
import app.runnable.WindowCallback
import app.screenshot.RecordingFabController
import app.transition.HashUtils
import app.wrap.WrapInfo
import app.wrap.ModalInfo
import app.diff.DiffState
import app.config.options.ButtonOption
import automation.limits.GetContentAccessResolverUseCase
import button.ButtonInfo
import callback.CueSession
import com.sourcepoint.cmplibrary.core.layout.model.ActionButton
import com.sourcepoint.cmplibrary.core.layout.model.a
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.iam.view.InAppButtonLayout
import presenter.ItemPresenter

// Shared click listener; kind selects which handler runs with target and arg.
class ClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : View.OnClickListener {
    /**
     * Needed for the Function1 cast in kind 2, which cannot be checked at runtime because of type
     * erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Values 0 through 7 each have their own branch; every other value, including negatives,
        // falls to the last branch.
        when (kind) {
            0 -> {
                val adapter = target as MessageListAdapter
                val link = arg as ChatLink
                val fragment = adapter.callback
                val url = link.url
                // Any exception from building or starting the view intent, such as no app that
                // handles the URL, is logged with the URL instead of escaping the click.
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(url))
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    val tag = "BELMETOR-BR"
                    HashUtils.logException(e, HashUtils.buildMessage("Unable to view this url ", url, "\nError message: "), tag)
                }
            }
            1 -> {
                val fab = target as RecordingFabController
                val activity = arg as Activity
                val recording = fab.isRecording
                // Clicks made while not recording do nothing.
                if (recording) {
                    SdkUtils.hideKeyboard(activity)
                    val callbacks = fab.recorderCallbacks
                    if (callbacks != null) {
                        // Elapsed time is measured from the stored start. For example, a start of
                        // 2000 and a current time of 5000 pass 3000 ms to millisToSeconds.
                        val elapsed = System.currentTimeMillis() - fab.recordingStartTime
                        callbacks.onRecordingFinished(TimeUtils.millisToSeconds(elapsed))
                    }
                    // The flag is cleared and the pending hint runnable is removed even when no
                    // callbacks are registered.
                    fab.isRecording = false
                    fab.handler.removeCallbacks(fab.hideHintRunnable)
                }
            }
            2 -> a(
                target as Function1<ActionButton, Unit>,
                arg as ActionButton,
                view
            )
            3 -> {
                val layout = target as InAppButtonLayout
                val info = arg as ButtonInfo
                val listener = layout.f
                if (listener != null) {
                    // view must be non-null here, as in kinds 5 and 7; a null view throws
                    // NullPointerException at the !! operator.
                    listener.g(view!!, info)
                }
            }
            4 -> {
                val cache = target as ResponseCache
                val activity = arg as Activity
                // The screenshot button is removed before the screenshot request is built and
                // queued.
                cache.removeScreenshotButton()
                // state must be a WindowCallback, or this cast throws ClassCastException.
                val callback = cache.state as WindowCallback
                val request = ScreenshotCapturer.createScreenshotRequest(
                    EventDispatcher(
                        1,
                        activity,
                        GetContentAccessResolverUseCase(cache, callback, activity)
                    )
                )
                // The request is only enqueued on the shared task queue; this click does not wait
                // for it to run.
                CueSession.taskQueue.enqueue(request)
            }
            5 -> {
                val activity = target as FullscreenActivity
                val info = arg as WrapInfo
                activity.g(view!!, info.content)
            }
            6 -> {
                val presenter = target as ItemPresenter
                val item = arg as ItemModel
                // Passes the clicked item straight to the presenter's onItemClick function.
                presenter.onItemClick.invoke(item)
            }
            7 -> {
                val activity = target as ModalActivity
                val info = arg as ModalInfo
                activity.g(view!!, info.content)
            }
            else -> {
                // Fallback for any kind outside 0–7: the option's value is passed to the state's
                // onSelect function.
                val state = target as DiffState
                val option = arg as ButtonOption
                state.onSelect.invoke(option.value)
            }
        }
    }
}
