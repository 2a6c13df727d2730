/*
 * Adapts one object to many callback interfaces: each override casts [target] to the type it
 * expects and forwards to it, and accept and apply also pick the forward by [kind]. An instance
 * therefore only works for the methods whose cast matches its target; any other call fails with a
 * ClassCastException. Besides forwarding, some overrides carry small pieces of logic of their own:
 * a download progress ratio, merging of content groups, passing window insets to child views, and
 * Message Center menu actions for edit mode, marking read, deleting and refreshing.
 */
package app.dispatch15

import ai.belmetor.bug.r_2
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.f3_2
import app.cache.response.ResponseListener
import app.callback.AirshipConfigProvider
import app.content.MultiActionLambda
import app.coroutines7.SessionController
import app.dispatch19.DispatchLambda
import app.dispatch27.HomeIconContent
import app.feedback2.DelegatingHandler
import app.flow.provider.ValueProvider
import app.identify.AliasLookupHandler
import app.identify.IdentifyResponseHandler
import app.identify.IdentifyStatus
import xp.InsetsListener
import xp.InsetsUtils
import app.lambdas3.SwitchLambda
import app.messages.MessageListHost
import app.messages.NoOpRefreshCallback
import app.messages.state.MessagesLoaded
import app.recording.IndexedUri
import app.url.SubcomposeScope
import app.ui.widget.PagerMarker
import app.ui.widget.PagerRecyclerView
import listener.ConstantsHolder
import com.priraro.lamarr.R
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import insider.event.DispatchFunction
import insider.event.StateMapper
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.f_2
import media.track.ContentGroup
import media.track.ContentGroupBuilder
import media.track.ContentHost
import media.track.TrackListener
import weekly.section_layouts.WeeklyLambdaDispatcher
import xp.q1

/** Implements several callback interfaces at once; [kind] selects what is done with [target]. */
class CallbackAdapter(val target: Any, val kind: Int) :
    TrackListener,
    ResponseListener,
    io.talbelia.functions.Consumer<Any?>,
    PagerMarker,
    InsetsListener,
    Function<Any?, Any?>,
    BiPredicate<Any?, Any?>,
    Consumer<Any?>,
    ValueProvider,
    SubcomposeScope {

    /**
     * Reports progress to the task's listener; with no listener set, nothing is computed.
     */
    override fun onDownloadProgress(bytesTotal: Long, bytesRead: Long, timeToGo: Long) {
        val self = target as TransferTask
        if (self.listener == null) {
            return
        }

        // A total of -1 or 0 gives -1.0f instead of a ratio, so the listener has to accept a
        // negative progress value.
        val progress: Float =
            if (bytesTotal == -1L || bytesTotal == 0L) -1.0f
            else ConstantsHolder.ratio(bytesRead, bytesTotal)

        // The safe call keeps a listener that is null at this point harmless.
        val callback = self.listener
        callback?.onProgress(bytesTotal, bytesRead, progress)
    }

    override fun accept(value: Any?) {
        // Kinds 12, 16, 17, 18, 21 and 25 only forward the value, and any kind other than 3 is
        // treated like these.
        when (kind) {
            3 -> {
                val self = target as DelegatingHandler
                val event = value as IndexedUri
                val action = event.index
                val uri = event.uri

                // The event index selects the step. 1 only stores the cursor; 2 opens the
                // reporting activity with the URI; 0 resets the session first and then does the
                // same; 4 resets and opens it without a URI; 3 only resets. Every branch except 1
                // then calls cleanup, and any other index does nothing.
                when (action) {
                    1 -> r_2.e().d = event.cursor
                    2 -> {
                        DelegatingHandler.launchReportingActivity(uri)
                        self.cleanup()
                    }
                    0 -> {
                        SessionController.getInstance().reset()
                        DelegatingHandler.launchReportingActivity(uri)
                        self.cleanup()
                    }
                    4 -> {
                        SessionController.getInstance().reset()
                        DelegatingHandler.launchReportingActivity(null)
                        self.cleanup()
                    }
                    3 -> {
                        SessionController.getInstance().reset()
                        self.cleanup()
                    }
                }
            }
            12 -> (target as SwitchLambda).invoke(value)
            16 -> (target as AliasLookupHandler).invoke(value)
            17 -> (target as AliasLookupHandler).invoke(value)
            18 -> (target as IdentifyResponseHandler).invoke(value)
            21 -> (target as IdentifyResponseHandler).invoke(value)
            25 -> (target as SwitchLambda).invoke(value)
            else -> (target as SwitchLambda).invoke(value)
        }
    }

    override fun apply(value: Any?): Any? {
        // Kind 9 and any unmatched kind ignore the target's result and return f_2.b, and kind 22
        // likewise returns IdentifyStatus.Success whatever the mapper produced.
        when (kind) {
            6 -> return (target as WeeklyLambdaDispatcher).invoke(value)

            9 -> {
                (target as f3_2).invoke(value)
                return f_2.b
            }
            11 -> return (target as MultiActionLambda).invoke(value)

            13 -> return (target as DispatchLambda).invoke(value)

            14 -> return (target as SwitchLambda).invoke(value)

            15 -> return (target as AliasLookupHandler).invoke(value)

            19 -> return (target as StateMapper).invoke(value)

            20 -> return (target as SwitchLambda).invoke(value)

            22 -> {
                (target as StateMapper).invoke(value)
                return IdentifyStatus.Success
            }
            24 -> return (target as MultiActionLambda).invoke(value)

            else -> {
                (target as f3_2).invoke(value)
                return f_2.b
            }
        }
    }

    /**
     * A null content is ignored. A ContentGroup replaces the current group outright, while any
     * other content is added through a builder seeded with the current group, and the built result
     * becomes the new group.
     */
    override fun addListener(content: HomeIconContent?) {
        val self = target as ContentHost
        if (content == null) {
            return
        }
        if (content is ContentGroup) {
            self.group = content as ContentGroup
        } else {
            val builder = ContentGroupBuilder(self.group)
            builder.add(content)
            self.group = ContentGroup(builder)
        }
    }

    /**
     * Yields null when the current settings have no entry.
     */
    override fun get(): Any? {
        return (target as AirshipConfigProvider).settings.current().entry?.value
    }

    /**
     * Hands the same insets to each child of the pager in order and returns them unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: q1): q1 {
        val self = target as PagerRecyclerView
        for (i in 0 until self.childCount) {
            InsetsUtils.dispatchApplyWindowInsets(self.getChildAt(i), insets)
        }
        return insets
    }

    /**
     * Returns true for the five menu ids it knows and false for any other, so the click can be
     * handled elsewhere.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val self = target as MessageCenterListFragment
        val itemId = menuItem.itemId
        if (itemId == R.id.enter_edit_mode) {
            self.z0(true)
            return true
        }
        if (itemId == R.id.leave_edit_mode) {
            self.z0(false)
            return true
        }
        if (itemId == R.id.mark_all_read) {
            // Acts only when the list is in the loaded state; otherwise the click is still
            // reported as handled.
            val messages = (self.x0().c.a.value as? MessagesLoaded)?.messages
            if (messages != null) {
                // Only unread messages are passed on, so the count shown is the number that
                // changed; for example, 3 unread out of 10 shows a count of 3.
                val unreadMessages = messages.filterNot { it.isRead }

                self.x0().c(unreadMessages)

                // The confirmation is shown only while Q0 is set.
                val uiContext = self.Q0
                if (uiContext != null) {
                    (uiContext.primary as MessageListHost).showMessage(
                        (uiContext.secondary as MessageCenterListFragment).D().getQuantityString(
                            R.plurals.ua_mc_description_marked_read,
                            unreadMessages.size,
                            unreadMessages.size,
                        )
                    )
                }
                return true
            }
            return true
        }
        if (itemId == R.id.delete_all) {
            // Every loaded message is passed on, and their full count, for example 10, is used in
            // the confirmation.
            val allMessages = (self.x0().c.a.value as? MessagesLoaded)?.messages
            if (allMessages != null) {
                self.x0().a(allMessages)

                val uiContext = self.Q0
                if (uiContext != null) {
                    (uiContext.primary as MessageListHost).showMessage(
                        (uiContext.secondary as MessageCenterListFragment).D().getQuantityString(
                            R.plurals.ua_mc_description_deleted,
                            allMessages.size,
                            allMessages.size,
                        )
                    )
                }
            }
            return true
        }
        // Any id other than refresh ends here with false.
        if (itemId != R.id.refresh) {
            return false
        }
        self.x0().e(NoOpRefreshCallback.INSTANCE)
        return true
    }

    /**
     * Kind 10 and every other kind forward both values to the same function, so kind has no effect
     * here.
     */
    override fun test(first: Any?, second: Any?): Boolean {
        val self = target as DispatchFunction
        return when (kind) {
            10 -> self.invoke(first, second)
            else -> self.invoke(first, second)
        }
    }
}
