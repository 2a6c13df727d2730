/*
 * Routes one click to one of nine handlers, chosen by the integer kind given at construction. The
 * untyped target and arg are cast inside each branch to the pair that kind expects, so a listener
 * built with mismatched or null objects fails only when clicked, with a ClassCastException or
 * NullPointerException. Most branches pass the clicked view, or a value taken from arg, to a
 * callback held by target. Branch 1 opens a URL, branch 2 stops a running recording and branch 3
 * queues a screenshot capture. Any kind outside 0 to 7 falls to the message-item branch.
 */
package ui.clicks

import ai.belmetor.library.util.TimeUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.capture.ScreenshotCapturer
import com.sourcepoint.cmplibrary.core.layout.model.ActionButton
import com.sourcepoint.cmplibrary.core.layout.model.a
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.modal.ModalActivity
import com.urbanairship.iam.view.InAppButtonLayout
import app.di3.ServiceLocator
import app.dispatch.ItemBuilder
import displaycontent.FullscreenContent
import displaycontent.ModalContent
import app.frequency.TaggedHolder
import inappbuttons.ButtonDetails
import keyboard.hideKeyboard
import links.LinkItem
import logging.BelmetorLog
import messageitems.MessageItem
import messagelist.MessageViewHolder
import ui.messages.MessageListAdapter
import app.overlay.OverlayController
import overlaystate.OverlayState
import preferenceitems.ButtonItem
import preferenceviews.ButtonItemViewHolder
import screenrecording.service.RecordingController

/**
 * Click listener whose behaviour is chosen by [kind]; [target] and [arg] are the objects the chosen handler works on.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : View.OnClickListener {
    /**
     * The listener keeps no state of its own: each call reads kind, target and arg again, so one
     * instance can serve repeated clicks.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The nullable casts followed by !! mean a null target or arg throws
                // NullPointerException here rather than being ignored.
                val t1 = target as ModalActivity?
                val t2 = arg as ModalContent?
                t1!!.u(view, t2!!.button)
            }
            1 -> {
                val c0 = target as MessageListAdapter?
                val c1 = arg as LinkItem?
                val holder = c0!!.fragment
                // The URL is passed to Uri.parse as it stands. Any exception thrown while the
                // intent is built or handed to v0 is logged together with the URL, and the click
                // does not crash.
                val msg = c1!!.url

                // launch the actual URL
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(msg)
                    holder.v0(intent)
                } catch (exc: Exception) {
                    BelmetorLog.logError(exc, BelmetorLog.concat("Unable to view this url ", msg, "\nError message: "), "BELMETOR-BR")
                }
            }
            2 -> {
                val clicked1: RecordingController? = target as RecordingController?
                val clicked2: Activity? = arg as Activity?

                if (clicked1!!.isRecording) {
                    hideKeyboard(clicked2!!)
                    clicked1.recordingListener?.stopRecording(TimeUtils.millisToSeconds(System.currentTimeMillis() - clicked1.recordingStartTime))
                    clicked1.isRecording = false
                    clicked1.handler.removeCallbacks(clicked1.timerRunnable)
                }
            }
            3 -> {
                val view1: OverlayController = target as OverlayController
                val activity1: Activity? = arg as Activity?
                view1.removeScreenshotButton()
                val view2: OverlayState? = view1.current as OverlayState?
                ServiceLocator.sharedEngine.post(ScreenshotCapturer.createCaptureRequest(ItemBuilder(1, activity1, TaggedHolder(view1, view2, activity1))))
            }
            4 -> {
                val target1 = target as ButtonItemViewHolder?
                val item = arg as ButtonItem?
                target1!!.onButtonClick.invoke(item!!.action)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as ((ActionButton) -> Unit)?
                val p0 = arg as ActionButton?
                a(callback!!, p0!!, view)
            }
            6 -> {
                val ui = target as InAppButtonLayout?
                val actionButtonModel = arg as ButtonDetails?
                val listener = ui!!.f
                // When the layout has no listener, the click is ignored and arg is never checked
                // for null.
                if (listener != null) listener.u(view, actionButtonModel!!)
            }
            7 -> {
                val activity2 = target as FullscreenActivity?
                activity2!!.u(view, (arg as FullscreenContent).button)
            }
            else -> {
                // These casts are non-null, so a null or wrongly typed target or arg throws here.
                val adapter: MessageViewHolder = target as MessageViewHolder
                val input: MessageItem = arg as MessageItem
                adapter.onItemClicked.invoke(input)
            }
        }
    }
}
