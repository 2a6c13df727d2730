/*
 * Routes a view's attach and detach callbacks to one of several behaviours chosen by the integer
 * kind, casting the untyped target to the type that kind expects. Most kinds pair up: one side
 * registers or sets state on attach, and the other undoes it on detach. Some kinds remove this
 * dispatcher from the view inside the callback, so they fire only once. The rest stay registered
 * across repeated attach and detach cycles. A target that does not match its kind fails with a
 * ClassCastException the first time that kind's branch runs.
 */
package app.dispatch6

import android.text.Spanned
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.runtime.MutableState
import app.accessibility.TouchExplorationListenerWrapper
import app.ads4.AdEventTracker
import app.banner2.BannerController
import app.callbacks.ComponentCallbacksHolder
import app.dispatch26.DispatchHolder
import app.inapp.display.InAppDisplayEvent
import app.menu.NestedMenuPopup
import app.menu.SimpleMenuPopup
import app.tables.TableCellSpan
import app.tasks4.TaskRunner
import app.timing2.TimingPolicy
import xp.InsetsUtils
import app.viewcompat.ViewInsetsHelper
import com.priraro.lamarr.R
import kotlin.jvm.internal.Ref

class AttachStateDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnAttachStateChangeListener {

    /**
     * Kinds 4, 5, 6 and 8 do nothing on attach. Any kind outside 0 to 8 falls to the
     * component-callbacks branch.
     */
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {
                target.let {
                    val onViewAttachedToWindowTarget = it as InsetsListener

                    val accessibilityManager = onViewAttachedToWindowTarget.accessibilityManager
                    val insetsListener = onViewAttachedToWindowTarget.touchExplorationListener

                    if (insetsListener != null && accessibilityManager != null) {
                        InsetsUtils.viewCache
                        // The listener is added only while the target itself is attached. Both the
                        // accessibility manager and the listener must also be non-null.
                        if (onViewAttachedToWindowTarget.isAttachedToWindow) {
                            accessibilityManager.addTouchExplorationStateChangeListener(
                                TouchExplorationListenerWrapper(
                                    insetsListener,
                                ),
                            )
                        }
                    }

                    Unit
                }
            }
            // Mirrors attachment into Compose state: true here and false on detach, so composables
            // reading it recompose when the view comes and goes.
            1 -> {
                (target as MutableState<Boolean>).apply {
                    value = true
                }
            }
            2 -> {
                (target as BannerController).let {
                    val delegate = it.delegate
                    val enabled = it.settings.impressionsEnabled
                    val holder = delegate.holder as DispatchHolder
                    // An in-app display event is reported only when impressions are enabled. The
                    // attached state is set to true either way.
                    if (enabled) {
                        (holder.tracker as TimingPolicy).report(InAppDisplayEvent(), null)
                    }
                    val state = it.attachedState
                    state.update(null, true)
                }
            }
            3 -> {
                // The listener is removed before the task runs, so re-attaching the same view does
                // not run the task again.
                view.removeOnAttachStateChangeListener(this)
                (target as TaskRunner).run()
            }
            8 -> {
                //no op
            }
            // Runs once: the listener is dropped, then the view's insets are refreshed on its
            // first attach.
            7 -> {
                val view = target as View
                view.removeOnAttachStateChangeListener(this)
                InsetsUtils.viewCache
                ViewInsetsHelper.refresh(view)
            }
            4, 5, 6 -> { /* no op */
            }
            else -> {
                (target as ComponentCallbacksHolder).apply {
                    val context = view.context
                    // The isRegistered flag keeps repeated attaches from registering the same
                    // callbacks twice on the application context.
                    if (!isRegistered) {
                        context.applicationContext.registerComponentCallbacks(callbacks)
                        isRegistered = true
                    }
                }
            }
        }
    }

    /**
     * Undoes the attach-side work for each kind. Kinds 3 and 7 do nothing here.
     */
    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                (target as InsetsListener).apply {
                    if (touchExplorationListener != null && accessibilityManager != null) {
                        accessibilityManager!!.removeTouchExplorationStateChangeListener(
                            TouchExplorationListenerWrapper(touchExplorationListener!!),
                        )
                    }
                }
            }
            1 -> {
                (target as MutableState<Boolean>).apply {
                    value = false
                }
            }
            // The detach side only sets the attached state to false; no event is reported.
            2 -> {
                (target as BannerController).let {
                    val delegate = it.delegate
                    @Suppress("UNUSED_VARIABLE")
                    val enabled = it.settings.impressionsEnabled
                    delegate.holder as DispatchHolder
                    val state = it.attachedState
                    state.update(null, false)
                }
            }
            3 -> { /* no op */
            }

            // Each TableCellSpan in the text loses its redraw callback, so the spans stop calling
            // back into this view. A non-Spanned text skips this step. The listener and the
            // scheduler tag are then cleared.
            4 -> {
                (target as TextView).apply {
                    val spanned: Spanned? = text as? Spanned
                    (spanned?.getSpans(0, spanned.length, TableCellSpan::class.java))?.forEach {
                        it.redrawCallback = null
                    }
                    removeOnAttachStateChangeListener(this@AttachStateDispatcher)
                    @Suppress("PrivateResource")
                    setTag(R.id.markwon_tables_scheduler, null)
                }
            }
            5 -> {
                (target as NestedMenuPopup).apply {
                    treeObserver?.apply {
                        // Calling a dead ViewTreeObserver throws IllegalStateException. The stored
                        // observer is therefore replaced with the view's current one before the
                        // layout listener is removed.
                        if (!isAlive) {
                            treeObserver = view.viewTreeObserver
                        }
                        treeObserver!!.removeGlobalOnLayoutListener(layoutListener)
                    }
                    view.removeOnAttachStateChangeListener(this@AttachStateDispatcher)
                }
            }
            6 -> {
                (target as SimpleMenuPopup).apply {
                    treeObserver?.apply {
                        if (!isAlive) {
                            treeObserver = view.viewTreeObserver
                        }
                        treeObserver!!.removeGlobalOnLayoutListener(layoutListener)
                    }
                    view.removeOnAttachStateChangeListener(this@AttachStateDispatcher)
                }
            }
            // Removes the global-layout listener held in the ref and ignores any failure while
            // doing so. The ref is then nulled, so a later pass finds nothing to remove. Finally
            // this dispatcher unregisters itself.
            8 -> {
                (target as Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>).also { listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?> ->
                    listenerRef.element?.let {
                        try {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(it)
                        } catch (e: Exception) {
                            // failures while removing the listener are ignored
                        }
                        listenerRef.element = null
                    }
                }
                    .also { view.removeOnAttachStateChangeListener(this) }
            }
            7 -> { /* no op */
            }
            else -> {
                (target as ComponentCallbacksHolder).apply {
                    val context = view.context
                    // Unregisters only if registered and resets the flag. The holder is released
                    // even when it was never registered.
                    if (isRegistered) {
                        context.applicationContext.unregisterComponentCallbacks(callbacks)
                        isRegistered = false
                    }
                    ComponentCallbacksHolder.release(this)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreSpansAttach(view: View) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignorePopupAttach(view: View) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreTaskDetach(view: View) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreInsetsDetach(view: View) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreListPopupAttach(view: View) {
    }

    /**
     * Builds a kind-8 dispatcher around the given listener ref.
     */
    constructor(listenerRef: Ref.ObjectRef<*>, tracker: AdEventTracker) : this(listenerRef, 8)
}
