/*
 * Defers one of several unrelated actions behind a single Runnable. Each constructor stores a
 * target, an integer and an optional payload, and run() switches on opcode to cast target and
 * payload to the types that branch expects, then invokes them. The integer serves as a nudge id,
 * state, request code, sequence number, flag or buffer index, depending on the branch. Callers
 * must pair each opcode with matching target and payload types, or run() fails with a
 * ClassCastException.
 */
package com.amplitude.android.engagement

import activityresult.ResultRegistry
import android.content.Intent
import android.content.IntentSender
import android.media.MediaCodec
import android.os.Handler
import android.os.RemoteException
import android.util.Pair
import callbacks.IndexedCallback
import checks.NullChecks
import codec.CodecCallback
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.google.android.gms.internal.ads.pw1
import dispatch.PeriodEventDispatcher
import dispatch.PeriodListener
import events.SessionEventListener
import futures.PendingFuture
import holders.CallbackHolder
import logging.LogDispatcher
import logrecords.LogRecord
import mediacodec.CodecSource
import mediasession.MediaControllerImpl
import mediasession.OperationResult
import mediasource.PeriodId
import playback.ForwardingListener
import resultcallbacks.ResultCallback
import resultcontract.ImmediateResult
import util.DebugLog
import util.ListenerEntry
import util.ListenerEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Runnable that performs one of several deferred actions, selected by [opcode].
 */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 through 9 have their own cases, and every other value,
     * including 10, falls to the codec buffer branch.
     */
    @JvmField val opcode: Int
    @JvmField val target: Any
    @JvmField val index: Int
    @JvmField val payload: Any?

    constructor(target: pw1, codecSource: CodecSource, index: Int, payload: MediaCodec.BufferInfo) {
        opcode = 10
        this.target = target
        this.index = index
        this.payload = payload
    }

    /**
     * Stores the same fields as the next constructor, but with index and payload in swapped
     * parameter order; both let the caller choose any opcode.
     */
    constructor(target: Any, index: Int, payload: Any?, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.index = index
        this.payload = payload
    }

    constructor(target: Any, payload: Any?, index: Int, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.payload = payload
        this.index = index
    }

    /**
     * Runs on whatever thread executes this Runnable. Most branches only cast and delegate; 5, 8
     * and 9 carry logic of their own.
     */
    override fun run() {
        when (opcode) {
                0 ->
                    run {
                        val engagementImpl = target as AmplitudeEngagementImpl
                        val nudgeId = index
                        val handler = payload as Handler
                        AmplitudeEngagementImpl.runOnHandler(engagementImpl, nudgeId, handler)
                    }

                1 ->
                    run {
                        val engagementImpl = target as AmplitudeEngagementImpl
                        val newState = index
                        val nudgeViewManager = payload as NudgeViewManager
                        AmplitudeEngagementImpl.runWithNudgeViewManager(engagementImpl, newState, nudgeViewManager)
                    }

                2 ->
                    run {
                        val forwardingListener = target as ForwardingListener
                        // The pair's first and second elements become the session event's first
                        // two arguments, with index passed last; either element may be null.
                        val pair = payload as Pair<*, *>
                        (forwardingListener.owner.eventListener as SessionEventListener)
                            .onSessionEvent(pair.first as Int?, pair.second as PeriodId?, index)
                    }

                3 ->
                    run {
                        ((target as CallbackHolder).callback as IndexedCallback).onResult(index, payload)
                    }

                4 ->
                    run {
                        val dispatcher = target as LogDispatcher
                        val log = payload as LogRecord
                        dispatcher.writer.write(log, index)
                    }

                5 ->
                    run {
                        val registry = target as ResultRegistry
                        val result = (payload as ImmediateResult).value
                        // Index is the request code; if no key is registered for it, the result is
                        // dropped silently.
                        val key = registry.requestCodeToKey[index]
                        if (key != null) {
                            val entry = registry.keyToCallback[key]
                            // With no live callback, the result is removed from pendingResults and
                            // parked in parsedResults for later pickup.
                            if (entry?.callback == null) {
                                registry.pendingResults.remove(key)
                                registry.parsedResults.put(key, result)
                            } else {
                                val callback = entry.callback as ResultCallback<Any?>
                                // The callback fires only if the key was still in launchedKeys,
                                // and removing it limits delivery to one per launch; a key that
                                // was not launched gets nothing.
                                if (registry.launchedKeys.remove(key)) {
                                    callback.onResult(result)
                                }
                            }
                        }
                    }

                6 ->
                    run {
                        val registry = target as ResultRegistry
                        val exception = payload as IntentSender.SendIntentException
                        // Wraps the send failure in an intent so the registry reports it through
                        // its normal result path, for request code index with result code 0.
                        val intent =
                            Intent()
                                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                        registry.dispatchResult(index, 0, intent)
                    }

                7 ->
                    run {
                        val dispatcher = target as PeriodEventDispatcher
                        val windowIndex = dispatcher.windowIndex
                        val periodId = dispatcher.periodId
                        (payload as PeriodListener).onPeriodEvent(windowIndex, periodId, index)
                    }

                8 ->
                    run {
                        val controller = target as MediaControllerImpl
                        val future: Future<*> = payload as PendingFuture<*>
                        val sequence = index
                        var result: OperationResult
                        try {
                            // get() blocks the running thread until the future completes. A
                            // cancelled future yields result code 1, and a failed or interrupted
                            // wait yields -1; each is logged as a warning.
                            result = future.get() as OperationResult
                            NullChecks.checkNotNull(result, "SessionResult must not be null")
                        } catch (e: CancellationException) {
                            DebugLog.warn("MCImplBase", "Session operation cancelled", e)
                            result = OperationResult(1)
                        } catch (e: ExecutionException) {
                            DebugLog.warn("MCImplBase", "Session operation failed", e)
                            result = OperationResult(-1)
                        } catch (e: InterruptedException) {
                            DebugLog.warn("MCImplBase", "Session operation failed", e)
                            result = OperationResult(-1)
                        }
                        // With no session, the result is computed but not sent; a RemoteException
                        // from the send is logged and swallowed.
                        val session = controller.session
                        if (session != null) {
                            try {
                                session.sendResult(controller.controllerStub, sequence, result.serialize())
                            } catch (e: RemoteException) {
                                DebugLog.error("MCImplBase", "Error in sending")
                            }
                        }
                    }

                9 ->
                    run {
                        @Suppress("UNCHECKED_CAST")
                        val holders = target as CopyOnWriteArraySet<ListenerEntry>
                        val event = payload as ListenerEvent
                        for (holder in holders) {
                            // Released entries are skipped. For the rest, index -1 means no flag,
                            // and any other value is added to the entry's flags before the event
                            // runs; for example, index 3 adds 3 to each live entry.
                            if (!holder.released) {
                                val flag = index
                                if (flag != -1) {
                                    holder.flags.add(flag)
                                }
                                holder.needsIterationFinishedEvent = true
                                event.invoke(holder.listener)
                            }
                        }
                    }

                else ->
                    run {
                        val adsHolder = target as pw1
                        val info = payload as MediaCodec.BufferInfo
                        // This field may be null, in which case the buffer info is dropped.
                        val callback = adsHolder.b as CodecCallback?
                        callback?.onOutputBuffer(index, info)
                    }
            }
    }
}
