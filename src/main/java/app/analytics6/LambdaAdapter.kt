/*
 * Lets one object serve as an Rx consumer, function and predicate, a value supplier, a list
 * combiner and a menu click listener, so a caller supplies only a delegate and a kind number. Each
 * interface method casts delegate to the type it expects and, where it switches on kind, picks the
 * delegate call by that number. A kind paired with the wrong delegate fails with a
 * ClassCastException only when the method runs. The menu handler drives the message center list
 * and message fragments: edit mode, mark all read, delete all, refresh and deleting one open
 * message.
 */
package app.analytics6

import android.view.MenuItem
import android.widget.Toast
import androidx.compose.foundation.f3_2
import androidx.compose.foundation.layout.i0_2
import app.inbox.ListCombiner
import app.inbox.MessageHelper
import app.inbox.MessageOwner
import app.inbox.MultiLambdaTarget
import app.items.Item
import app.layout.MessageSink
import app.layout.Refreshed
import app.liststate.LoadedState
import app.menu.MenuClickListener
import app.messages.Message
import app.predicates.ItemFunction
import app.coroutines4.QueryDispatcher
import app.runtime.RuntimeConfig
import app.segments.SegmentFunction
import app.settings.SettingsLambda
import app.supplier.ValueSupplier
import app.toolbar.ToolbarMenuListener
import app.trace.TracePathTransformer
import app.transform.ItemTransform
import com.priraro.lamarr.R
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.urbanairship.messagecenter.ui.MessageActivity
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment

/** Adapts a delegate to several callback interfaces; [kind] selects what is done with the delegate. */
class LambdaAdapter(
    val delegate: Any?,
    val kind: Int,
) : io.reactivex.functions.g<Any?>,
    io.reactivex.functions.o_2<Any?, Any?>,
    ValueSupplier,
    ToolbarMenuListener,
    MenuClickListener,
    ListCombiner,
    io.reactivex.functions.p<Any?> {

    /**
     * Kinds 0 and 2 share the SettingsLambda path, and kinds 13 and 26 both take a
     * QueryDispatcher, 13 through EventTrackerImpl.k. Every other kind, including ones never
     * listed, falls to TracePathTransformer. With kind 2, as UserIdProviderImpl uses it, each
     * value the consumer receives goes straight to SettingsLambda.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0, 2 -> (delegate as SettingsLambda).invoke(value)
            8 -> (delegate as MultiLambdaTarget).handle(value as Item)
            13 -> EventTrackerImpl.k(delegate as QueryDispatcher, value)
            26 -> (delegate as QueryDispatcher).invoke(value)
            else -> (delegate as TracePathTransformer).invoke(value)
        }
    }

    /**
     * The delegate's result is cast to the type each kind expects, so a delegate returning
     * something else fails here rather than later. Kinds 10, 16 and 18 behave the same, as do
     * kinds 19 and 21. Unlisted kinds such as 24 end in TriggersProviderImpl.C.
     */
    override fun apply_2(value: Any?): Any? {
        when (kind) {
            1 -> {
                (delegate as f3_2).invoke(value)
                // The delegate's result is ignored and the shared f_2.b value is returned instead.
                return io.reactivex.internal.operators.completable.f_2.b
            }
            10 -> {
                return (delegate as ItemFunction).invoke(value) as Boolean
            }
            11 -> {
                return EventTrackerImpl.a(delegate as TracePathTransformer, value)
            }
            12 -> {
                return EventTrackerImpl.m(delegate as i0_2, value)
            }
            14 -> {
                return EventTrackerImpl.f(delegate as ItemFunction, value)
            }
            15 -> {
                return EventTrackerImpl.d(delegate as ItemFunction, value)
            }
            16 -> {
                return (delegate as ItemFunction).invoke(value) as Boolean
            }
            17 -> {
                return (delegate as ItemFunction).invoke(value) as Long
            }
            18 -> {
                return (delegate as ItemFunction).invoke(value) as Boolean
            }
            19 -> {
                return (delegate as SegmentFunction).invoke(value) as Boolean
            }
            20 -> {
                return (delegate as SegmentFunction).invoke(value) as Long
            }
            21 -> {
                return (delegate as SegmentFunction).invoke(value) as Boolean
            }
            23 -> {
                return (delegate as TracePathTransformer).invoke(value) as io.reactivex.k_2<*>
            }
            25 -> {
                return (delegate as SegmentFunction).invoke(value) as io.reactivex.q_2<*>
            }
            27 -> {
                return (delegate as TracePathTransformer).invoke(value) as Pair<*, *>
            }
            else -> {
                return TriggersProviderImpl.C(delegate as SegmentFunction, value)
            }
        }
    }

    override fun get(): Any? {
        // The snapshot is read once, so the entry and its value come from the same read; no entry
        // gives null.
        val runtimeConfig = delegate as RuntimeConfig
        val entry = runtimeConfig.source.snapshot().entry
        return if (entry != null) entry.value else null
    }

    /**
     * second must be a List; each of its items is mapped through an ItemTransform carrying the
     * owner's formatter and first.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val messageOwner = delegate as MessageOwner
        val list = second as List<*>
        val formatter = messageOwner.formatter
        return MessageHelper.mapItems(list, ItemTransform(28, formatter, false, first))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kind 4 handles the message center list menu; any other kind treats the delegate as the
        // single-message fragment.
        when (kind) {
            4 -> {
                val messageCenterListFragment = delegate as MessageCenterListFragment
                val itemId = item.itemId
                // Edit mode is switched through z0, with true to enter and false to leave.
                if (itemId == R.id.enter_edit_mode) {
                    messageCenterListFragment.z0(true)
                    return true
                }
                if (itemId == R.id.leave_edit_mode) {
                    messageCenterListFragment.z0(false)
                    return true
                }
                // Stays null unless the list currently holds a LoadedState; while it is null,
                // mark-all-read and delete-all consume the click without doing anything.
                var loadedState: LoadedState? = null
                if (itemId == R.id.mark_all_read) {
                    val value = messageCenterListFragment.x0().c.a.value
                    if (value is LoadedState) {
                        loadedState = value
                    }
                    if (loadedState != null) {
                        // Only messages that are still unread get marked.
                        val arrayList = ArrayList<Any?>()
                        for (obj in loadedState.messages) {
                            if (!(obj as Message).isRead) {
                                arrayList.add(obj)
                            }
                        }
                        // Example: with 5 loaded messages of which 2 are unread, e gets those 2
                        // and the notice uses quantity 2.
                        messageCenterListFragment.x0().e(arrayList)
                        val messageConstants = messageCenterListFragment.Q0
                        // Without Q0 nothing is shown, but the click is still reported as handled.
                        if (messageConstants != null) {
                            val size = arrayList.size
                            val messageSink = messageConstants.sink as MessageSink
                            val resources = (messageConstants.fragment as MessageCenterListFragment).D()
                            // size serves as both the plural quantity and the number formatted
                            // into the string.
                            val string = resources.getQuantityString(R.plurals.ua_mc_description_marked_read, size, size)
                            messageSink.showMessage(string)
                            return true
                        } else {
                            return true
                        }
                    } else {
                        return true
                    }
                }
                // Unlike mark-all-read, the whole loaded list goes to a, read messages included.
                if (itemId == R.id.delete_all) {
                    val value2 = messageCenterListFragment.x0().c.a.value
                    if (value2 is LoadedState) {
                        loadedState = value2
                    }
                    if (loadedState == null) {
                        return true
                    }
                    val list2 = loadedState.messages
                    messageCenterListFragment.x0().a(list2)
                    val messageConstants2 = messageCenterListFragment.Q0
                    if (messageConstants2 != null) {
                        val size2 = list2.size
                        val messageSink = messageConstants2.sink as MessageSink
                        val resources = (messageConstants2.fragment as MessageCenterListFragment).D()
                        val string2 = resources.getQuantityString(R.plurals.ua_mc_description_deleted, size2, size2)
                        messageSink.showMessage(string2)
                        return true
                    } else {
                        return true
                    }
                }
                // Returning false leaves unknown items to other menu handling.
                if (itemId != R.id.refresh) {
                    return false
                }
                val onRefreshed = Refreshed.DEFAULT
                messageCenterListFragment.x0().g(onRefreshed)
                return true
            }
            else -> {
                val messageCenterMessageFragment = delegate as MessageCenterMessageFragment
                if (item.itemId != R.id.delete) {
                    return false
                }
                val message = messageCenterMessageFragment.y0().b()
                // A null message skips all work, but the click still counts as handled.
                if (message != null) {
                    val bookConstants = messageCenterMessageFragment.U0
                    if (bookConstants != null) {
                        // U0's kind picks how the deletion is announced. Kind 1 deletes through
                        // its fragment, shows a short toast and finishes the activity. Any other
                        // kind shows the notice through the sink and closes the message.
                        when (bookConstants.kind) {
                            1 -> {
                                val messageCenterMessageFragment3 = bookConstants.first as MessageCenterMessageFragment
                                val messageActivity = bookConstants.second as MessageActivity
                                messageCenterMessageFragment3.x0(message)
                                val string4 = messageActivity.resources
                                    .getQuantityString(R.plurals.ua_mc_description_deleted, 1, 1)
                                Toast.makeText(messageActivity, string4, 0).show()
                                messageActivity.finish()
                            }
                            else -> {
                                val messageSink = bookConstants.first as MessageSink
                                val messageCenterMessageFragment2 = bookConstants.second as MessageCenterMessageFragment
                                val string3 = messageCenterMessageFragment2.D()
                                    .getQuantityString(R.plurals.ua_mc_description_deleted, 1, 1)
                                messageSink.showMessage(string3)
                                messageSink.closeMessage()
                            }
                        }
                    }
                    // Runs whether or not U0 is set, after any notice above.
                    messageCenterMessageFragment.x0(message)
                }
                return true
            }
        }
    }

    /**
     * Both branches do the same thing, so kind never changes the result; a non-Boolean return
     * fails the cast.
     */
    override fun test(value: Any?): Boolean {
        val segmentFunction = delegate as SegmentFunction
        when (kind) {
            22 -> {
                return segmentFunction.invoke(value) as Boolean
            }
            else -> {
                return segmentFunction.invoke(value) as Boolean
            }
        }
    }

}
