/*
 * Serves one of two roles, chosen by kind. For kind 0 it passes each scroll value to the holder's
 * state and then to the callback. For any other kind it acts as a disposable effect: it adds the
 * callback to the holder's collection and returns a y4_2 built from both.
 */
package app.compose.state;

import androidx.compose.foundation.layout.y4_2;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import units.ScrollValue;

public final class CallbackEffect implements Function1 {
    public final int kind;
    public final CallbackHolder holder;
    public final Function1 callback;

    public CallbackEffect(CallbackHolder holder, Function1 callback, int n) {
        this.kind = n;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ScrollValue scrollValue = (ScrollValue) object;
                CallbackHolder callbackHolder = this.holder;
                // In this branch the holder and the callback are each optional and are skipped
                // when null. The effect branch below reads holder.callbacks without a null check.
                if (callbackHolder != null) {
                    callbackHolder.state.setValue(scrollValue);
                }
                Function1 listener = this.callback;
                if (listener != null) {
                    listener.invoke(scrollValue);
                }
                return Unit.INSTANCE;
            }
        }
        DisposableEffectScope scope = (DisposableEffectScope) object;
        CallbackHolder callbackHolder = this.holder;
        Collection collection = callbackHolder.callbacks;
        Function1 callback = this.callback;
        collection.add(callback);
        return new y4_2(19, callbackHolder, callback);
    }
}
