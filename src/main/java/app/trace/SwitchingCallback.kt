/*
 * Serves as one callback object for several single-method interfaces, carrying two untyped values,
 * an int index and a kind code. Each interface method casts first and second to the types its call
 * site supplies, so pairing a method with values of the wrong type throws ClassCastException.
 * handle, accept and execute ignore kind. invoke, runOn and run branch on it: kind 0, 4 and 1
 * respectively select the first branch, and any other value selects the second. index is passed
 * through, or used as an item position, an int preference value or its default.
 */
package app.trace

import analytics.AnalyticsCallbacks
import analytics.EventStamp
import android.os.RemoteException
import checks.Checks
import collect.FrozenList
import collect.FrozenListBuilder
import collect.PackedList
import com.google.android.gms.internal.ads.pl_2
import common.ListenerEvent
import common.Logger
import common.ValueConsumer
import futures.ObservableFuture
import player.BundleList
import player.MediaEntry
import player.PlaybackPosition
import app.dispatch27.PlayerListener
import prefs.PrefsEditor
import prefs.PrefsReader
import scheduling.UploadScheduler
import session.ControllerHandle
import session.ControllerImpl
import session.ControllerTask
import session.OperationResult
import session.RemoteSessionTask
import session.SessionBinder
import session.SessionCore
import session.SessionStub
import session.SessionTask
import sync.GuardedSection
import tasks.ValueSupplier
import transport.TransportTarget
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Callback object implementing several single-method interfaces.
 *
 * [kind] selects the branch taken by the methods that are shared between call sites.
 */
class SwitchingCallback(
    val first: Any?,
    val second: Any?,
    val index: Int,
    val kind: Int,
) :
    ListenerEvent,
    ValueSupplier,
    RemoteSessionTask,
    SessionTask,
    ValueConsumer,
    GuardedSection {

    /**
     * Takes index before second and reorders the arguments into the primary constructor.
     */
    constructor(first: Any?, index: Int, second: Any?, kind: Int) : this(first, second, index, kind)
    /**
     * Fixes kind to 0, the invoke branch that reads two PlaybackPosition values.
     */
    constructor(first: PlaybackPosition, second: PlaybackPosition, index: Int) : this(first, second, index, kind = 0)

    override fun handle(controller: ControllerHandle, sequence: Int) {
        val stub = first as SessionStub
        val task = second as ControllerTask?
        stub.dispatch(controller, sequence, index, task)
    }

    override fun accept(o: Any?) {
        val core = first as SessionCore?
        val controller = second as ControllerHandle?
        val future: Future<*> = o as ObservableFuture<*>
        var result: OperationResult?
        try {
            // A null result fails the notNull check. Cancellation maps to code 1, and execution or
            // interruption failures map to -6 when the cause is UnsupportedOperationException,
            // otherwise to -1.
            result = future.get() as OperationResult?
            Checks.notNull(result, "SessionResult must not be null")
        } catch (e: CancellationException) {
            Logger.warn("MediaSessionStub", "Session operation cancelled", e)
            result = OperationResult(1)
        } catch (e: ExecutionException) {
            Logger.warn("MediaSessionStub", "Session operation failed", e)
            result = OperationResult(if (e.cause is UnsupportedOperationException) -6 else -1)
        } catch (e: InterruptedException) {
            Logger.warn("MediaSessionStub", "Session operation failed", e)
            result = OperationResult(if (e.cause is UnsupportedOperationException) -6 else -1)
        }
        // The result, whether from the future or a fallback code, is sent back together with
        // index.
        SessionStub.sendResult(core, controller, index, result)
    }

    override fun execute(): Any? {
        val uploader = first as pl_2
        val target = second as TransportTarget?
        (uploader.c as UploadScheduler).schedule(target, index + 1, false)
        return null
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val oldPosition = first as PlaybackPosition?
                val newPosition = second as PlaybackPosition?
                val listener = o as PlayerListener
                listener.onPositionDiscontinuity(index)
                // The single-argument call runs before the two-position overload on the same
                // listener.
                listener.onPositionDiscontinuity(oldPosition, newPosition, index)
            }
            else -> {
                val eventStamp = first as EventStamp?
                val mediaEntry = second as MediaEntry?
                (o as AnalyticsCallbacks).onMediaItemTransition(eventStamp, mediaEntry, index)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun runOn(session: SessionBinder, sequence: Int) {
        when (kind) {
            4 -> {
                val controller = first as ControllerImpl
                val item = second as MediaEntry
                val stub = controller.stub
                val version = controller.interfaceVersion()
                if (version >= 2) {
                    session.replaceItem(stub, sequence, index, item.toBundle(controller.interfaceVersion(), true))
                } else {
                    // Without in-place replacement, insert after the old item and then remove it.
                    session.addItem(stub, sequence, index + 1, item.toBundle(controller.interfaceVersion(), true))
                    // With index 3, the new item is added at 4 while the old one is still at 3;
                    // removing 3 then shifts the new item down to 3.
                    session.removeItem(stub, sequence, index)
                }
            }
            else -> {
                val controller = first as ControllerImpl
                val items = second as List<*>
                val stub = controller.stub
                val builder: FrozenListBuilder = FrozenList.builder()
                for (i in 0 until items.size) {
                    // Every entry is bundled with the controller's interface version and packed in
                    // list order, so a single addItems call inserts them all starting at index.
                    builder.add((items[i] as MediaEntry).toBundle(controller.interfaceVersion(), true))
                }
                val list: PackedList = builder.build()
                val bundles = BundleList(list)
                session.addItems(stub, sequence, index, bundles)
            }
        }
    }

    override fun run(): Any? = when (kind) {
        1 -> {
            val editor = first as PrefsEditor
            val key = second as String?
            editor.editor.putInt(key, index)
            // Returns the editor itself after putting index under key.
            editor
        }
        else -> {
            val reader = first as PrefsReader
            val key = second as String?
            reader.preferences.getInt(key, index)
        }
    }
}
