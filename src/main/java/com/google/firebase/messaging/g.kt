/*
 * Bundles a kind code, two untyped references and a boolean so that one object can act as a task
 * continuation, a value supplier, a remote call or a callback resolver. Each interface method
 * casts c and d to the types it expects and uses b as its flag. The method a caller invokes must
 * match the objects that were stored, or those casts throw ClassCastException. Only run branches
 * on a: kind 1 writes a boolean preference and every other kind reads one. The second constructor
 * fixes a at 5 and stores a handler and an action in place of the usual pair.
 */
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import callables.ValueSupplier
import com.google.android.gms.tasks.Task
import executors.IndexedAction
import futures.CallbackResolver
import futures.CompletionCallback
import app.network4.ApiErrorHandler
import kotlin.jvm.functions.Function0
import lists.ImmutableListFactory
import lists.ItemList
import media.PlaybackAttributes
import player.CollectionItemKeyLambda
import player.SessionTask
import prefs.PreferenceEditor
import prefs.PreferenceReader
import session.BookmarkLambda
import session.ContinueListeningSection
import session.EpisodeCardFlyTitleComposables
import session.RemoteCall
import session.SessionBinder
import tasks.TaskContinuation
import datahub.TextUtilsHelper

/** Holds the state for one of several deferred actions, selected by [a]. */
class g : TaskContinuation, ValueSupplier, RemoteCall, CallbackResolver {
    /**
     * Kind code, read only by run. There 1 selects the write path and every other value selects
     * the read path, including the 5 set by the second constructor.
     */
    @JvmField
    val a: Int
    /**
     * First stored reference, cast by each method to its receiver: a BookmarkLambda, Context,
     * EpisodeCardFlyTitleComposables, PreferenceEditor, PreferenceReader or ApiErrorHandler.
     */
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?
    @JvmField
    val b: Boolean

    /**
     * Stores kind in a, target in c, payload in d and flag in b. Nothing is checked here, so a
     * wrong pairing only fails later, at the cast in whichever method is called.
     */
    constructor(
        target: Any?,
        payload: Any?,
        flag: Boolean,
        kind: Int
    ) {
        this.a = kind
        this.c = target
        this.d = payload
        this.b = flag
    }

    /**
     * Hands the bookmark's caller, the timeline index, the serialized attributes and flag b to the
     * binder. Any RemoteException from the binder reaches the caller.
     */
    @Throws(RemoteException::class)
    override fun notifyRemote(
        lifecycleCallbacksInternal: SessionBinder,
        timelineItem: Int
    ) {
        val bookmarkLambda: BookmarkLambda = c as BookmarkLambda
        val epizodMetadata: PlaybackAttributes = d as PlaybackAttributes
        lifecycleCallbacksInternal.applyAttributes(bookmarkLambda.caller, timelineItem, epizodMetadata.serialize(), b)
    }

    /**
     * Returns the task unchanged unless its result equals 402. Only then does it call h_2.a with
     * the stored context, intent and flag and return the result of chaining f on it.
     */
    override fun onTaskComplete(task: Task<*>): Any? {
        val context: Context = c as Context
        val intent: Intent = d as Intent
        // The result is cast to Int, so a null or non-Integer result throws here instead of
        // passing the task on.
        if (task.result as Int != 402) {
            return task
        }
        return h_2.a(context, intent, b)
            .f(
                IndexedAction(1),
                com.amplitude.quickjs.wrapper.a_2(2)
            )
    }

    /**
     * Chooses between removing and refreshing the notification for one session and returns a
     * string naming the branch taken.
     */
    override fun updateNotification(callback: CompletionCallback): Any? {
        val episodeCardFlyTitleComposables = c as EpisodeCardFlyTitleComposables
        val continueListeningSection2 = d as ContinueListeningSection
        val errorReporter = episodeCardFlyTitleComposables.service

        // Removal happens when the service no longer has the session or when
        // shouldShowNotification rejects it; either condition alone is enough.
        return if (!errorReporter.isSessionAdded(continueListeningSection2) || !episodeCardFlyTitleComposables.shouldShowNotification(continueListeningSection2)) {
            TextUtilsHelper.tag
            // The foreground stop runs on every removal, even when no notification is currently
            // held.
            errorReporter.stopForeground(1)
            val notificationHolder = episodeCardFlyTitleComposables.currentNotification
            // The cancel, the updateCount increment and the clearing of currentNotification happen
            // only when a notification is held.
            if (notificationHolder != null) {
                episodeCardFlyTitleComposables.notificationManager.cancel(notificationHolder.id)
                val notificationUpdater = episodeCardFlyTitleComposables
                notificationUpdater.updateCount = notificationUpdater.updateCount + 1
                episodeCardFlyTitleComposables.currentNotification = null
            }
            // On this path the callback completes with null right away. On the update path it is
            // handed on instead.
            callback.complete(null)
            "notificationRemoved"
        } else {
            // The count is incremented before it is captured, so SessionTask gets the new value;
            // for example, a count of 3 becomes 4 and 4 is passed.
            val notificationUpdater2 = episodeCardFlyTitleComposables
            notificationUpdater2.updateCount = notificationUpdater2.updateCount + 1
            val updateCount = notificationUpdater2.updateCount
            val controller = episodeCardFlyTitleComposables.controllerFor(continueListeningSection2)
            controller.prepare()
            val controllerImpl = controller.impl
            // A disconnected controller yields ImmutableListFactory.EMPTY instead of being asked
            // for its items.
            val immutableList: ItemList = if (controllerImpl.isConnected) {
                controllerImpl.listItems()
            } else {
                ItemList.defaultState
                ImmutableListFactory.EMPTY
            }
            val sessionTask = SessionTask(episodeCardFlyTitleComposables, updateCount, continueListeningSection2, 6)
            // The work is posted to the session's own handler, and the callback goes with it,
            // uncompleted here.
            TextUtilsHelper.runOnHandler(continueListeningSection2.impl.handler, CollectionItemKeyLambda(episodeCardFlyTitleComposables, continueListeningSection2, immutableList, sessionTask, b, callback))

            "notificationUpdated"
        }
    }

    /**
     * With a equal to 1, stores b under key d in the editor and returns the editor so calls can be
     * chained. Otherwise returns the stored boolean for d.
     */
    override fun run(): Any? {
        when (a) {
            1 -> {
                val receiver: PreferenceEditor = c as PreferenceEditor
                val key: String = d as String
                // Only stages the value on the editor; nothing in this method applies or commits
                // it.
                receiver.editor.putBoolean(key, b)
                return receiver
            }
            else -> {
                val receiver: PreferenceReader = c as PreferenceReader
                val key: String = d as String
                // b is the default, returned when the key is absent.
                val stored: Boolean = receiver.preferences.getBoolean(key, b)
                return stored
            }
        }
    }

    /**
     * Fixes a at 5, which run treats as the read path. Here c holds the handler and d the action,
     * and both may be null.
     */
    constructor(handler: ApiErrorHandler?, flag: Boolean, action: Function0<*>?) {
        this.a = 5
        this.c = handler
        this.b = flag
        this.d = action
    }
}
