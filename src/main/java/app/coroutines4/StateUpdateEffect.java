/*
 * Acts as one of two callbacks chosen by mode. Mode 0 receives a LayoutResult, stores it and
 * forwards it. Any other mode runs as a disposable effect body that registers the callback as a
 * listener.
 */
package app.coroutines4;

import androidx.compose.foundation.layout.y4_2;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import text.LayoutResult;

public final class StateUpdateEffect implements Function1 {
   public final int mode;
   public final ResultHolder holder;
   public final Function1 callback;

   public StateUpdateEffect(ResultHolder holder, Function1 callback, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.mode) {
         case 0: {
            LayoutResult result = (LayoutResult)value;
            ResultHolder resultHolder = this.holder;
            // In this mode the holder and the callback may each be null, and each is skipped on
            // its own.
            if (resultHolder != null) {
               resultHolder.result.setValue(result);
            }

            Function1 resultCallback = this.callback;
            if (resultCallback != null) {
               resultCallback.invoke(result);
            }

            return Unit.INSTANCE;
         }
         default: {
            DisposableEffectScope scope = (DisposableEffectScope)value;
            // Unlike mode 0, holder is dereferenced here without a null check, so it must be
            // non-null. The returned object is built from the same holder and listener.
            ResultHolder resultHolder = this.holder;
            Collection listeners = resultHolder.listeners;
            Function1 listener = this.callback;
            listeners.add(listener);
            return new y4_2(15, resultHolder, listener);
         }
      }
   }
}
