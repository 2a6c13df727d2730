/*
 * Runs one of three cleanup routines when a Compose disposable effect ends, chosen by kind. The
 * meaning of the four object slots depends on kind: case 0 reads a callback, a flag state, a
 * holder state and a coroutine scope. Case 1 reads a lifecycle owner, an observer, a web view
 * manager and a controller. Any other kind reads a lifecycle, an observer to remove, an observer
 * to notify and an owner. Each slot is cast on use, so a mismatch between kind and slot contents
 * raises ClassCastException.
 */
package app.compose.motion;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.embed.webview.EmbedWebViewManager;
import app.player2.LifecycleDispatcher;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import callatia.webview.CallaTiaController;
import callatia.webview.CallaTiaUiState;
import feature.podcasts.compose.DelegatingLifecycleObserver;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import scrolling.ScrollStateHolder;

public final class EffectDisposer implements DisposableEffectResult {
   public final int kind;
   public final Object first,second,third,fourth;

   public EffectDisposer(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind=kind;
      this.first=first;
      this.second=second;
      this.third=third;
      this.fourth=fourth;
   }

   public final void dispose() {
      // Kinds other than 0 and 1 all take the default branch.
      switch(this.kind) {
         case 0:
            MutableState flag=(MutableState)second;
            // Nothing runs unless the flag is true, so a second dispose after the flag is cleared
            // does nothing.
            if ((Boolean)flag.getValue()) {
               ScrollStateHolder holder = (ScrollStateHolder)((MutableState) this.third).getValue();
               if (holder != null) {
                  // The update coroutine starts only when the holder state holds a non-null value,
                  // and it runs on the scope in the fourth slot.
                  CoroutineLauncher.launch((CoroutineScope)this.fourth,null,null,new PaddingUpdateLambda(holder,null,0),3);
               }

               // The flag is read again after the launch, and the callback runs only if it is
               // still true.
               if ((Boolean)flag.getValue()) {
                  ((Function0) this.first).invoke();
               }

               // Clearing the flag last makes any later dispose skip the whole block.
               flag.setValue(Boolean.FALSE);
            }
            return;
         case 1:
            // The observer is removed before anything is released, so it gets no further lifecycle
            // calls during teardown.
            LifecycleOwner lifecycleOwner = (LifecycleOwner)this.first;
            LifecycleDispatcher update = (LifecycleDispatcher)this.second;
            lifecycleOwner.getLifecycle().removeObserver(update);
            ((EmbedWebViewManager)this.third).release();
            CallaTiaController controller = (CallaTiaController)this.fourth;
            // Setting isLoading before the release steps makes any later dispose skip this block,
            // so the web view is released and the scope cancelled at most once.
            if (!controller.isLoading) {
               controller.isLoading = true;
               controller.releaseWebView();
               CoroutineLauncher.cancel(controller.coroutineScope,null);
               MutableStateFlow flow2 = controller.uiState;

               CallaTiaUiState state;
               // compareAndSet retries until uiState has been replaced with null, even if another
               // thread writes it between the read and the swap.
               do {
                  state = (CallaTiaUiState)flow2.getValue();
               } while(!flow2.compareAndSet(state,null));
            }

            return;
         default:
            lifecycleOwner = (LifecycleOwner) this.fourth;
            DefaultLifecycleObserver observer =(DefaultLifecycleObserver)this.third;
            Lifecycle lifecycle=(Lifecycle)this.first;
            // The observer is removed before the pause and stop calls below are sent.
            lifecycle.removeObserver((DelegatingLifecycleObserver)this.second);
            Lifecycle.State state=lifecycle.getCurrentState();
            // The calls follow the current state: a RESUMED lifecycle gets onPause and then
            // onStop, a STARTED one gets only onStop, and a lower state gets neither.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
               observer.onPause(lifecycleOwner);
            }

            if (state.isAtLeast(Lifecycle.State.STARTED)) {
               observer.onStop(lifecycleOwner);
            }
      }

   }
}
