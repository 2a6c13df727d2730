package app.runtime

import ads.AdLoader
import android.os.Handler
import android.os.Message
import cachestore.PrepareException
import com.google.android.gms.internal.ads.an0_2
import com.google.android.gms.internal.ads.dg0
import com.google.android.gms.internal.ads.hv1
import com.google.android.gms.internal.ads.km0_2
import com.google.android.gms.internal.ads.q10_2
import com.google.android.gms.internal.ads.qm0_2
import com.google.android.gms.internal.ads.um0_2
import downloads.DownloadCoordinator
import downloads.DownloadHelper
import downloads.DownloadTask
import downloads.DownloadUpdate
import mediautil.HandlerWrapper
import mediautil.ListenerFlushEvent
import mediautil.ListenerHolder
import mediautil.MediaUtil
import notices.NoticeQueue
import notices.NoticeRecord
import app.crashes.DispatchTask
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Kind selects how the target is read. Returning true tells the Handler that the message was
 * consumed.
 */
class MessageHandler(val target: Any, val kind: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        val b = target

        when (kind) {
            0 -> {
                val loader = b as AdLoader
                // Every message is consumed, but only what 1 reloads.
                if (message.what == 1) {
                    loader.reload()
                }
                return true
            }

            1 -> {
                val manager = b as ConnectionManager
                if (message.what == 1) {
                    val e = manager.connection
                    e.flush(false, e.pendingState)
                }
                return true
            }

            2 -> {
                val b2 = b as DownloadHelper
                val callback = b2.task
                val released = b2.released
                // Once released, every message is left unconsumed.
                if (!released) {
                    when (message.what) {
                        1 -> {
                            try {
                                // A prepare failure comes back to the main handler as what 2,
                                // wrapped in an IOException.
                                DownloadTask.prepare(callback)
                            } catch (e: PrepareException) {
                                b2.mainHandler.obtainMessage(2, IOException(e)).sendToTarget()
                            }
                            return true
                        }

                        // Release is marked and the worker is told once. Then the error is posted
                        // to the callback's handler.
                        2 -> {
                            if (!released) {
                                b2.released = true
                                b2.workerHandler.sendEmptyMessage(4)
                            }

                            val obj = message.obj
                            val deviceInfo = MediaUtil.DEVICE_INFO
                            val error = obj as IOException
                            callback.callbackHandler.post(DispatchTask(12, callback, error))
                            return true
                        }
                    }
                }
                return false
            }

            // What 1 sets the initial list, what 2 subtracts arg1 from the pending count, and what
            // 3 applies an update. Any other what throws.
            3 -> {
                val e = b as DownloadCoordinator
                val callbacks = e.listeners
                when (message.what) {
                    1 -> {
                        e.currentDownloads = Collections.unmodifiableList(message.obj as List<*>)
                        val d = e.updateIdleState()
                        for (callback in callbacks) {
                            // the listeners take no action on initialization
                        }
                        // Idle is announced only when updateIdleState reports a change.
                        if (d) {
                            e.notifyIdle()
                        }
                    }

                    2 -> {
                        val k = message.arg1
                        val update = message.arg2
                        e.pendingMessages -= k
                        val f = e.pendingMessages
                        if (update == 0 && f == 0) {
                            for (callback in callbacks) {
                                // the listeners take no action once all messages are processed
                            }
                        }
                    }

                    3 -> {
                        val obj = message.obj as DownloadUpdate

                        e.currentDownloads = Collections.unmodifiableList(obj.downloads)
                        val download = obj.download
                        val d = e.updateIdleState()

                        // A removed download drops its stored error for every listener's owner.
                        if (obj.isRemoved) {
                            callbacks.forEach {
                                it.owner.errors.remove(download.request.id)
                            }
                        } else {
                            for (callback in callbacks) {
                                val error = obj.finalException
                                val errors = callback.owner.errors
                                val id = download.request.id
                                val state = download.state
                                // a failed download keeps its error, any other state clears it
                                if (state == 4 && error != null) {
                                    errors.put(id, error)
                                    continue
                                }
                                if (state != 4) {
                                    errors.remove(id)
                                }
                            }
                        }

                        if (d) {
                            e.notifyIdle()
                        }
                    }

                    else -> {
                        throw IllegalStateException()
                    }
                }
                return true
            }

            4 -> {
                val b4 = b as NoticeQueue
                // Only a record that is still current or next is cancelled. A stale record is
                // ignored, but its message still counts as consumed.
                if (message.what == 0) {
                    val record = message.obj as NoticeRecord
                    synchronized(b4.lock) {
                        if (b4.current === record || b4.next === record) {
                            NoticeQueue.cancel(record, 2)
                        }
                    }
                    return true
                }
                return false
            }

            5 -> {
                val cast = b as dg0
                val flushEvent = cast.e as ListenerFlushEvent
                val it = (cast.f as CopyOnWriteArraySet<ListenerHolder>).iterator()
                while (it.hasNext()) {
                    val q = it.next()
                    // The flags are read before being replaced with fresh ones. The listener
                    // receives the values taken before the replacement.
                    if (!q.released && q.pendingFlush) {
                        val c = q.flags.d()
                        val event = hv1(1)
                        q.flags = event
                        q.pendingFlush = false
                        flushEvent.dispatch(q.listener, c)
                    }
                    // When another flush message is already queued, the loop stops, and the
                    // remaining holders wait for that message.
                    if ((cast.d as HandlerWrapper).handler.hasMessages(1)) {
                        break
                    }
                }
                return true
            }


            else -> {
                val b6 = b as q10_2
                // Only what 1 to 4 are consumed. Each one calls a single member.
                return when (message.what) {
                    1 -> {
                        (b6.h as km0_2).a()
                        true
                    }

                    2 -> {
                        (b6.i as qm0_2).a()
                        true
                    }

                    3 -> {
                        (b6.j as um0_2).a()
                        true
                    }

                    4 -> {
                        (b6.k as an0_2).a()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }
}
