/*
 * Funnels many kinds of callbacks, such as activity state, times, lists, keys, settings, actions,
 * entries, consent and types, into one path. Each post or lifecycle method wraps its arguments,
 * together with this dispatcher, in a lambda object and passes it to dispatch. dispatch either
 * parks the lambda in eventQueue or, once the ready flag is true, first drains the queue in
 * arrival order and then runs the new lambda synchronously on the caller's thread. Listeners given
 * to registerListeners go into a thread-safe set that never contains the dispatcher itself.
 */
package app.events9

import android.app.Activity
import app.callbacks.EntryLambda
import app.consent.ConsentPolicy
import app.consent.ConsentPreferences
import app.dispatches.ActionData
import app.dispatches.DispatchData
import app.functions.ListenerLambda
import app.lifecycle.ActivityStateLambda
import app.observers.EventObserver
import app.settings.Settings
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

internal class EventDispatcher :
    FeaturedPodcast,
    ContentFeedState,
    ArticleCardFlyTitleKt,
    AuthTokenExchangeEntryPoint,
    AudioClickLambda,
    ExecutionContext,
    BannerAdComponents,
    FeaturedVideoComponents,
    BackIconButtonPreviews,
    AuthDebugIapsScreenKt,
    BlockquoteBodyItemContent,
    EventObserver {

    /**
     * Holds actions posted while ready is false, in FIFO order; it is lock-free, though posts
     * from several threads are serialized by dispatch.
     */
    val eventQueue = ConcurrentLinkedQueue<() -> Unit>()
    /**
     * When false, dispatch buffers; when true, it drains the buffer and then runs the action
     * immediately.
     */
    val ready = AtomicBoolean(false)
    /**
     * Copy-on-write set: duplicate listeners are dropped, and iteration never sees a concurrent
     * change, at the cost of copying the array on every add.
     */
    val listeners = CopyOnWriteArraySet<BannerAdComponents>()

    override fun postActivityState(activity: Activity, isResumed: Boolean) {
        dispatch(ActivityStateLambda(this, activity, isResumed))
    }

    override fun postTime(time: Long) {
        dispatch(TimeLambda(this, time, 0))
    }

    /**
     * Same TimeLambda as postTime, differing only in the trailing 1 instead of 0.
     */
    override fun postTimeAlt(time: Long) {
        dispatch(TimeLambda(this, time, 1))
    }

    /**
     * Marked suspend only by its signature; the dispatch inside runs or queues without suspending.
     */
    override suspend fun postList(list: List<Any>) {
        dispatch(ListenerLambda(3, this, list))
    }

    override fun postKeys(keys: Set<*>) {
        dispatch(ListenerLambda(4, this, keys))
    }

    override fun postSettings(settings: Settings) {
        dispatch(ListenerLambda(5, this, settings))
    }

    override fun postAction(action: ActionData) {
        dispatch(ActionLambda(this, action, 0))
    }

    override fun postEntry(value: Any, key: String) {
        dispatch(EntryLambda(22, this, key, value))
    }

    override fun postDispatch(dispatch: DispatchData) {
        dispatch(DispatchLambda(this, dispatch, 1))
    }

    override fun postDispatchAlt(dispatch: DispatchData) {
        dispatch(DispatchLambda(this, dispatch, 2))
    }

    override fun onActivityPaused(activity: Activity) {
        dispatch(ActivityLambda(this, activity, 0))
    }

    override fun onActivityResumed(activity: Activity) {
        dispatch(ActivityLambda(this, activity, 1))
    }

    override fun postConsent(userConsentPreferences: ConsentPreferences, policy: ConsentPolicy) {
        dispatch(EntryLambda(23, this, userConsentPreferences, policy))
    }

    override fun postType(type: Class<*>) {
        dispatch(ListenerLambda(7, this, type))
    }

    // Until ready, events are queued; once ready, pending events run before this one.
    @Synchronized
    fun dispatch(action: () -> Unit) {
        if (!ready.get()) {
            eventQueue.add(action)
            return
        }
        drainQueue()
        action.invoke()
    }

    fun registerListeners(listenerList: List<BannerAdComponents>) {
        // The equality filter keeps the dispatcher out of its own set, so [a, this, a] adds only
        // a, once.
        val toAdd = listenerList.filter { it != this }
        listeners.addAll(toAdd)
    }

    private fun drainQueue() {
        // poll returns null once the queue is empty, which ends the loop; actions added while
        // draining are also run before this returns.
        var action = eventQueue.poll()
        while (action != null) {
            action.invoke()
            action = eventQueue.poll()
        }
    }
}
