/*
 * Runs a different attach and detach action for each kind, casting the stored target to the type
 * that kind needs. Some kinds mirror attachment into state or pair registration with
 * unregistration. Others act once and remove themselves from the view. The secondary constructor
 * wraps a reference to a global layout listener as kind 8, which acts only on detach. An empty
 * branch means nothing happens for that event, and any kind outside 0 to 8 treats the target as a
 * MemoryCache.
 */
package ui.listeners

import accessibility.TouchExplorationListener
import analytics.AnalyticsTracker
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.compose.runtime.MutableState
import banner.ComponentProvider
import cache.MemoryCache
import com.priraro.lamarr.R
import extensions.ExtensionProvider
import app.extractor.ExtractorLoader
import kotlin.jvm.internal.Ref
import layoutowner.GlobalLayoutOwner
import popup.LayoutObserverHolder
import popup.PreDrawObserverHolder
import tables.TableSpan
import app.runnables.TaskRunner
import touchexploration.TouchExplorationStateChangeListener
import tracking.TrackingEvent
import views.DaoHolderL

/**
 * Attach state listener whose behaviour on attaching and detaching is selected by [kind].
 */
internal class AttachStateListener(context: Any, private val kind: Int) :
  View.OnAttachStateChangeListener {

  private val target: Any = context

  constructor(
    ref: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    owner: GlobalLayoutOwner
  ) : this(ref, 8)

  private fun handleAttachStep1(view: View) {}

  private fun handleAttachStep2(view: View) {}

  private fun handleAttachStep3(view: View) {}

  private fun handleAttachStep4(view: View) {}

  private fun handleAttachStep5(view: View) {}

  override fun onViewAttachedToWindow(view: View) {
    when (kind) {
      1 -> {
        (target as MutableState<Boolean>).value = true
      }

      2 -> {
        val component: ComponentProvider = target as ComponentProvider
        val provider: ExtensionProvider = component.extensionProvider
        val trackingEnabled: Boolean = component.settings.isTrackingEnabled
        val extractorLoader: ExtractorLoader = provider.source as ExtractorLoader
        // A tracking event is sent only on attach and only when tracking is enabled, but
        // attachedState becomes true either way.
        if (trackingEnabled) {
          val analyticsTracker: AnalyticsTracker = extractorLoader.tracker as AnalyticsTracker
          val trackingEvent: TrackingEvent = TrackingEvent()
          analyticsTracker.track(trackingEvent, null)
        }
        component.attachedState.value = true
      }

      3, 4 -> {}

      5 -> {
        val taskRunner: TaskRunner = target as TaskRunner
        // Removing itself before running makes this a one-shot action, so a later attach of the
        // same view does not run the task again.
        view.removeOnAttachStateChangeListener(this)
        taskRunner.run()
      }

      6 -> {
        val view2: View = target as View
        // The listener is removed from the target view, not from the view passed in, and the
        // target is then refreshed once.
        view2.removeOnAttachStateChangeListener(this)
        DaoHolderL.refresh(view2)
      }

      0 -> {
        val components: BookInfoComponents = target as BookInfoComponents
        val accessibilityManager: AccessibilityManager? = components.accessibilityManager
        // Registration needs a listener, an accessibility manager, and components still attached
        // to a window; if any is missing, nothing is added.
        if (components.touchExplorationListener != null &&
          accessibilityManager != null &&
          components.isAttachedToWindow
        ) {
          val touchExplorationStateChangeListener: TouchExplorationStateChangeListener? =
            components.touchExplorationListener
          accessibilityManager.addTouchExplorationStateChangeListener(
            TouchExplorationListener(touchExplorationStateChangeListener)
          )
        }
      }

      7, 8 -> {}

      else -> {
        val memoryCache: MemoryCache = target as MemoryCache
        val context: Context = view.context
        if (!memoryCache.registered) {
          // The registered flag keeps repeated attaches from registering twice. The callbacks go
          // on the application context, which is also where detach unregisters them.
          context.applicationContext.registerComponentCallbacks(memoryCache.componentCallbacks)
          memoryCache.registered = true
        }
      }
    }
  }

  override fun onViewDetachedFromWindow(view: View) {
    when (kind) {
      1 -> {
        (target as MutableState<Boolean>).value = false
      }

      2 -> {
        val component2: ComponentProvider = target as ComponentProvider
        val provider2: ExtensionProvider = component2.extensionProvider
        val trackingEnabled2: Boolean = component2.settings.isTrackingEnabled
        provider2.source as ExtractorLoader
        // On detach only attachedState is cleared; no tracking event is sent.
        component2.attachedState.value = false
      }

      3 -> {
        val layoutHolder: LayoutObserverHolder = target as LayoutObserverHolder
        val vto: ViewTreeObserver? = layoutHolder.treeObserver
        if (vto != null) {
          // A ViewTreeObserver that is no longer alive throws when used, so the view's current
          // observer replaces it before the layout listener is removed. The attach listener then
          // removes itself.
          if (!vto.isAlive) {
            layoutHolder.treeObserver = view.viewTreeObserver
          }
          layoutHolder.treeObserver?.removeGlobalOnLayoutListener(layoutHolder.globalLayoutListener)
        }
        view.removeOnAttachStateChangeListener(this)
      }

      4 -> {
        val observerHolder: PreDrawObserverHolder = target as PreDrawObserverHolder
        val vto2: ViewTreeObserver? = observerHolder.treeObserver
        if (vto2 != null) {
          if (!vto2.isAlive) {
            observerHolder.treeObserver = view.viewTreeObserver
          }
          observerHolder.treeObserver?.removeGlobalOnLayoutListener(observerHolder.globalLayoutListener)
        }
        view.removeOnAttachStateChangeListener(this)
      }

      7 -> {
        val markwonTableStateChangeListener: TextView = target as TextView
        val text: CharSequence? = markwonTableStateChangeListener.getText()
        var tableSpans: Array<TableSpan>? = null
        // Empty or non-Spanned text leaves tableSpans null, so nothing is cleared. Otherwise every
        // TableSpan across the whole text drops its cached layout.
        if (!TextUtils.isEmpty(text)) {
          if (text is Spanned) {
            tableSpans = text.getSpans(
              0,
              text.length,
              TableSpan::class.java
            )
          }
        }
        if (tableSpans != null) {
          if (tableSpans.size != 0) {
            for (tableSpan: TableSpan in tableSpans) {
              tableSpan.cachedLayout = null
            }
          }
        }
        // After clearing, both this listener and the scheduler tag are removed from the TextView,
        // so this cleanup runs once per registration.
        markwonTableStateChangeListener.removeOnAttachStateChangeListener(
          this)
        markwonTableStateChangeListener.setTag(R.id.markwon_tables_scheduler, null)
      }

      5, 6 -> {}
      0 -> {
        val components2: BookInfoComponents = target as BookInfoComponents
        val stateChangeListener: TouchExplorationStateChangeListener? =
          components2.touchExplorationListener
        if (stateChangeListener != null) {
          val manager: AccessibilityManager? = components2.accessibilityManager
          if (manager != null) {
            // A new TouchExplorationListener wraps the same listener for removal, matching how it
            // was wrapped when added on attach.
            manager.removeTouchExplorationStateChangeListener(
              TouchExplorationListener(stateChangeListener)
            )
          }
        }
      }

      8 -> {
        val listenerRef = target as Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>
        val listener: ViewTreeObserver.OnGlobalLayoutListener? = listenerRef.element
        if (listener != null) {
          try {
            // Any exception from removal is swallowed. The element is cleared either way, so the
            // reference no longer holds the listener.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
          } catch (e: Exception) {
          }
          listenerRef.element = null
        }
        view.removeOnAttachStateChangeListener(this)
      }

      else -> {
        val memoryCache2: MemoryCache = target as MemoryCache
        val context: Context = view.context
        if (memoryCache2.registered) {
          // Unregisters only when registered, and resets the flag so a later attach registers
          // again. MemoryCache.onDetach is called in every case.
          context.applicationContext.unregisterComponentCallbacks(memoryCache2.componentCallbacks)
          memoryCache2.registered = false
        }
        MemoryCache.onDetach(memoryCache2)
      }
    }
  }
}
