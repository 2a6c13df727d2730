/*
 * Bundles a target object, an int argument and a payload into one Runnable so that many different
 * deferred calls can share a single class. The constructors only store fields, and all the work
 * happens in run. There, kind selects a branch that casts target and message to the types that
 * branch expects and makes one call on them. The code that creates the runnable must therefore
 * pair each kind with matching object types, or run fails with a ClassCastException.
 */
package com.amplitude.android.engagement

import android.content.Intent
import android.content.IntentSender
import android.media.MediaCodec
import android.os.Handler
import android.os.RemoteException
import android.util.Pair

import com.amplitude.android.engagement.ui.NudgeViewManager
import com.google.android.gms.internal.ads.uw1

import trace.BackIconPreviewContent
import playback.PlaybackCaption
import app.logging2.NorlaVoMonitor
import logs.LogRecord
import window.AudioModeButtons
import results.CallbackHolder
import results.ResultCallback
import tasks.ApiService
import app.tasks2.DrmEventDispatcher
import runtime.SessionResult
import runtime.ChapterState
import app.core4.AnalyticsEvent
import mediasource.ConsumerE
import futures.ObservedFuture
import events.ArticleFragment
import events.AggregateMetrics
import events.DebugLog
import marker.PreviewLambdas
import relay.MessageRelay
import messages.MessageReceiver
import codec.BufferCallback
import core.util.CoreUtils

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException

// Runs one of several small deferred tasks; [kind] selects which one.
class TaggedRunnable : Runnable {

    /**
     * Read only in run: 0 to 9 pick explicit branches, and any other value, such as the 10 set by
     * the buffer constructor, runs the final codec-buffer branch.
     */
    @JvmField val kind: Int
    /**
     * The receiver of the work; its expected runtime type depends on kind and is cast unchecked in
     * run.
     */
    @JvmField val target: Any?
    @JvmField val arg: Int
    /**
     * The payload, whose type also depends on kind; kind 3 passes it on uncast, so it may be null
     * there.
     */
    @JvmField val message: Any?

    // Always kind 10: hands a codec buffer to the callback held by the target.
    constructor(target: uw1, event: AnalyticsEvent, arg: Int, info: MediaCodec.BufferInfo) {
        this.kind = 10
        this.target = target
        this.arg = arg
        this.message = info
    }

    /**
     * Stores the same fields as the next constructor; only the order of arg and message differs,
     * so the caller's argument order picks the overload.
     */
    constructor(target: Any?, arg: Int, message: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.message = message
    }

    constructor(target: Any?, message: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.message = message
        this.arg = arg
    }

    override fun run() {
        when (this.kind) {
            // Passes arg and the Handler to a static helper on the engagement implementation,
            // rather than calling a method on the instance.
            0 -> {
                val playbackCaption = this.target as AmplitudeEngagementImpl
                val caption = this.message as Handler
                AmplitudeEngagementImpl.getOrPut(playbackCaption, this.arg, caption)
            }
            1 -> {
                val playbackCaption = this.target as AmplitudeEngagementImpl
                val caption = this.message as NudgeViewManager
                AmplitudeEngagementImpl.getData(playbackCaption, this.arg, caption)
            }
            2 -> {
                val chapterState = this.target as BackIconPreviewContent
                val concurrentLinkedQueue = this.message as Pair<*, *>
                // The event goes to the target's owner's eventTarget, not to the target itself,
                // with the pair split into an Int and a ConsumerE.
                val setballPlayer = chapterState.owner.eventTarget as PlaybackCaption
                setballPlayer.forwardEvent(
                    concurrentLinkedQueue.first as Int, concurrentLinkedQueue.second as ConsumerE, this.arg
                )
            }
            3 -> {
                val wave = this.target as MessageRelay
                val draw = wave.receiver as MessageReceiver
                draw.receive(this.arg, this.message)
            }
            4 -> {
                val playbackCaption = this.target as NorlaVoMonitor
                val log = this.message as LogRecord
                playbackCaption.loggingMonitor.write(log, this.arg)
            }
            // Here arg is a code looked up in keysByCode, and a code with no key is dropped
            // without any effect.
            5 -> {
                val seekBar = this.target as AudioModeButtons
                val key = (this.message as PreviewLambdas).value
                val obj = seekBar.keysByCode[this.arg] as String?
                if (obj != null) {
                    val setballPlayer = seekBar.callbacksByKey[obj] as CallbackHolder<*>?
                    if (setballPlayer?.callback != null) {
                        val castedCallback = setballPlayer.callback as ResultCallback<Any?>
                        // The result is delivered only if the key was still launched; because
                        // remove clears it, a second result for the same key finds nothing and is
                        // skipped.
                        if (seekBar.launchedKeys.remove(obj)) {
                            castedCallback.onResult(key)
                        }
                    } else {
                        // With no live callback, the result waits in parsedResults and any
                        // earlier raw pending result is discarded.
                        seekBar.pendingResults.remove(obj)
                        seekBar.parsedResults[obj] = key
                    }
                }

            }
            // A failed intent-sender launch is reported as result code 0 for request code arg,
            // with the exception attached under the androidx activity-result contract extra.
            6 -> {
                val chapterState = this.target as AudioModeButtons
                val throwable = this.message as IntentSender.SendIntentException
                chapterState.dispatchResult(
                    this.arg,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", throwable)
                )
            }
            7 -> {
                val callback = this.target as DrmEventDispatcher
                // The index and source are read from the target when the task runs, not when it
                // was created.
                val key = callback.index
                val value = callback.source
                val obj = this.message as ApiService
                obj.onEvent(key, value, this.arg)
            }
            8 -> {
                val chapterState = this.target as ChapterState
                val future = this.message as ObservedFuture<*>
                val arg = this.arg
                var obj: SessionResult
                try {
                    // Blocks the running thread until the future completes.
                    obj = future.get() as SessionResult
                    CoreUtils.checkNotNull(obj, "SessionResult must not be null")
                } catch (cancellationException: CancellationException) {
                    DebugLog.logFailure("MCImplBase", "Session operation cancelled", cancellationException)
                    obj = SessionResult(1)
                } catch (executionException: ExecutionException) {
                    DebugLog.logFailure("MCImplBase", "Session operation failed", executionException)
                    obj = SessionResult(-1)
                } catch (interruptedException: InterruptedException) {
                    DebugLog.logFailure("MCImplBase", "Session operation failed", interruptedException)
                    obj = SessionResult(-1)
                }
                val hostListener = chapterState.session
                // With no session attached, the result is computed and then dropped.
                if (hostListener != null) {
                    try {
                        hostListener.sendResult(chapterState.controller, arg, obj.serialize())
                    } catch (remoteException: RemoteException) {
                        // A remote failure is only logged, and the result is lost.
                        DebugLog.logMessage("MCImplBase", "Error in sending")
                    }
                }
            }
            9 -> {
                // Iterating a copy-on-write set walks a snapshot, so listeners added or removed
                // during invoke do not disturb this loop.
                val listener = this.target as CopyOnWriteArraySet<AggregateMetrics>
                val consumer = this.message as ArticleFragment
                listener.forEach { t ->
                    if (!t.released) {
                        // An arg of -1 adds no flag, but the listener is still marked changed and
                        // invoked.
                        if (this.arg != -1) {
                            t.flags.add(this.arg)
                        }
                        t.changed = true
                        consumer.invoke(t.subscriber)
                    }
                }
            }
            else -> {
                val callback = this.target as uw1
                val seekBar = this.message as MediaCodec.BufferInfo
                val obj = callback.b as BufferCallback?
                obj?.onBufferAvailable(this.arg, seekBar)
            }
        }
    }
}
