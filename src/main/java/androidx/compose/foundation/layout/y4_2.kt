/*
 * Undoes a registration made when a composable effect started, with a choosing which cleanup runs
 * and b and c holding the registered object and what it was registered with. Most kinds remove one
 * listener, observer, key or child from a view, manager or collection. A few do more: they release
 * a player, clear a surface holder flow, flush a pending interaction or complete back-stack
 * entries. Kind 0 decrements a shared counter on every call, so each disposal must match one
 * registration.
 */
package androidx.compose.foundation.layout

import android.view.SurfaceView
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.c0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.v_2
import cache.KeyedCache
import events.CallbackHolder
import prilevel.PrileVelController
import foryou.ForYouLifecycleObserver
import interaction.InteractionEmitter
import interaction.InteractionState
import interaction.InteractionStateWrapper
import ui.listeners.AttachStateListener
import media.Player
import navigation.BackStackEntry
import navigator.BackStackObserver
import app.navigation2.ComposableNavigator
import playback.PlayerListener
import app.player.ui.LifecycleDispatcher
import app.player.ui.TouchExplorationListener
import torlalia.TorlaLiaObserver
import registry.ListenerRegistry
import statesource.ComposeStateSource
import statesource.SourceKey
import statesource.StateHolder
import statesource.StateSourceObserver
import statesource.StateSourceRegistry
import statesource.StateValue
import surface.SurfaceSource
import videoautoplay.LayoutChangeListener
import viewcompat.ViewInsetsCompat
import viewcompat.ViewInsetsListeners

/** Effect result whose disposal, chosen by [a], detaches [b] from [c]. */
class y4_2 : DisposableEffectResult {
  val a: Int
  val b: Any?
  val c: Any?

  constructor(kind: Int, view: View, other: Any?) {
    a = kind
    b = view
    c = other
  }

  /**
   * When the second argument is a View, Kotlin picks the other constructor. This one stores its
   * second argument in c and its third in b, the reverse of that one.
   */
  constructor(kind: Int, owner: Any?, target: Any?) {
    a = kind
    c = owner
    b = target
  }

  override fun dispose() {
    when (a) {
      0 -> {
        val holder = c as a5_2
        val view = b as View
        // the last user detaches the view's listeners
        if (--holder.w == 0) {
          ViewInsetsListeners.setApplyListener(view, null)
          ViewInsetsCompat.setAnimationCallback(view, null)
          view.removeOnAttachStateChangeListener(holder.x)
        }
      }
      1 -> (b as View).removeOnLayoutChangeListener(c as LayoutChangeListener)
      2 -> {
        val keyedCache = c as KeyedCache
        val key = b as String
        // Notifies only when the key was actually present, so disposing of an absent key raises no
        // change.
        if (keyedCache.items.remove(key) != null) {
          keyedCache.notifyChanged()
        }
      }
      3 -> (c as AccessibilityManager).removeTouchExplorationStateChangeListener(b as TouchExplorationListener)
      4 -> (c as c0_2).lifecycle.c(b as LifecycleDispatcher)
      5 -> (c as ListenerRegistry).listeners.remove(b)
      6 -> (c as c0_2).lifecycle.c(b as TorlaLiaObserver)
      7 -> {
        val controller = c as PrileVelController
        val surfaceView = (b as MutableState<*>).value as SurfaceView?
        surfaceView?.holder
        // Playback is stopped before the surface is detached and the controller is released.
        controller.stopPlayback()
        controller.detachSurface()
        controller.release()
      }
      8 -> (c as c0_2).lifecycle.c(b as v_2)
      9 -> (b as View).removeOnAttachStateChangeListener(c as AttachStateListener)
      10 -> (c as c0_2).lifecycle.c(b as ForYouLifecycleObserver)
      11 -> {
        // Either side may be null, and removal happens only when both the listener and the player
        // exist.
        val listener = c as PlayerListener?
        if (listener != null) {
          val mediaPlayer = b as Player?
          if (mediaPlayer != null) {
            mediaPlayer.removeListener(listener)
          }
        }
      }
      12 -> (c as c0_2).lifecycle.c(b as v_2)
      13 -> (c as c0_2).lifecycle.c(b as LifecycleDispatcher)
      14 -> {
        val state = c as MutableState<Any?>
        // A pending interaction is emitted wrapped, and the state is then cleared so it is not
        // sent twice. The state is cleared even when there is no emitter.
        val value = state.value as InteractionState?
        if (value != null) {
          val wrapper = InteractionStateWrapper(value)
          val emitter = b as InteractionEmitter?
          if (emitter != null) {
            emitter.emit(wrapper)
          }
          state.value = null
        }
      }
      15 -> (c as CallbackHolder).callbacks.remove(b as Function1<*, *>)
      16 -> (c as c0_2).lifecycle.c(b as LifecycleDispatcher)
      17 -> ((c as BackStackEntry).lifecycleHolder.registry as e0_2).c(b as BackStackObserver)
      // Completes every back-stack entry in the state's current list through the navigator's
      // state.
      18 -> for (entry in (c as State<*>).value as List<BackStackEntry>) {
        (b as ComposableNavigator).navigatorState().complete(entry)
      }
      19 -> {
        val source = c as SurfaceSource
        val surfaceView = (b as MutableState<*>).value as SurfaceView?
        val holder = if (surfaceView != null) surfaceView.holder else null
        val holderFlow = source.holderFlow
        // Clears the flow only when there is no holder or the flow still holds this surface's
        // holder, so a holder published by another surface is left alone.
        if (holder == null || holder == holderFlow.value) {
          holderFlow.update(null)
        }
      }
      20 -> (c as AccessibilityManager).removeTouchExplorationStateChangeListener(b as TouchExplorationListener)
      21 -> (c as c0_2).lifecycle.c(b as LifecycleDispatcher)
      22 -> {
        val registry = c as StateSourceRegistry
        val observer = b as StateSourceObserver
        registry.observers.remove(observer)
      }
      23 -> {
        val source = c as ComposeStateSource
        val child = b as ComposeStateSource
        source.children.remove(child)
      }
      24 -> {
        val source = c as ComposeStateSource
        val holder = b as StateHolder
        // Only the key of the holder's current value is removed, and a null value leaves the keys
        // untouched.
        val value = holder.current.value as StateValue?
        if (value != null) {
          val key = value.key
          source.keys.remove(key)
        }
      }
      25 -> {
        val source = c as ComposeStateSource
        val key = b as SourceKey
        source.keys.remove(key)
      }
      else -> (c as c0_2).lifecycle.c(b as ForYouLifecycleObserver)
    }
  }
}
