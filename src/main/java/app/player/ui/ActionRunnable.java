/*
 * Packs up to four captured values and a kind number into one no-argument callback, so one class
 * can serve several press, dismiss and click handlers. invoke casts owner, callback, state and
 * action to the types the chosen kind expects, runs that branch and always returns Unit. The
 * four-argument constructor fixes kind 3, while the five-argument one takes any kind, and any kind
 * other than 0 to 3 falls to the default branch.
 */
package app.player.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.buildqueue.BuildQueueScreenKt;
import app.content.feed.ArticleTeaser;
import app.player.state.PlayerActionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRunnable
implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object state;
    public final Object action;

    public ActionRunnable(PressState pressState, Function0 function0, MutableState mutableState, Function1 function1) {
        this.kind = 3;
        this.owner = pressState;
        this.callback = function0;
        this.state = mutableState;
        this.action = function1;
    }

    @Override
    public final Object invoke() {
        int n = kind;
        Object object = owner;
        Object object2 = callback;
        Object object3 = state;
        Object object4 = action;
        switch (n) {
            // Reports the press as ended and runs action, then fires callback only when the state
            // flag is true, clearing the flag so the callback fires once per set.
            case 0: {
                ((PressState)object).onPressStateChanged.invoke(false);
                ((CallbackInvoker)object4).invoke();
                MutableState mutableState = (MutableState)object3;
                if (((Boolean)mutableState.getValue()).booleanValue()) {
                    ((Function0)object2).invoke();
                    mutableState.setValue(false);
                    break;
                }
                break;
            }
            case 1: {
                ((Function1)object).invoke(fy.d_2.a((fy.d_2)object4, (String)object3, null, null, false, null, 14));
                ((Function0)object2).invoke();
                break;
            }
            // Debounce: with a last click stored at 1000 ms, a click at 1300 ms is dropped (300 <
            // 500), while one at 1600 ms goes on and stores 1600. The handler receives the negated
            // state flag and the teaser's tegId.
            case 2: {
                long l = System.currentTimeMillis();
                MutableLongState mutableLongState = (MutableLongState)object;
                // Ignores clicks within 500 ms of the previous one
                if (l - mutableLongState.getLongValue() < 500L) break;
                mutableLongState.setLongValue(l);
                Function2 function2 = (Function2)object4;
                State state = (State)object2;
                Object object5 = BuildQueueScreenKt.sampleQueueItems;
                function2.invoke(!((Boolean)state.getValue()).booleanValue(), ((ArticleTeaser)object3).tegId);
                break;
            }
            // Same path as kind 0, except that action receives the player action event while the
            // flag is set.
            case 3: {
                ((PressState)object).onPressStateChanged.invoke(false);
                ((Function0)object2).invoke();
                MutableState mutableState = (MutableState)object3;
                if (((Boolean)mutableState.getValue()).booleanValue()) {
                    ((Function1)object4).invoke(PlayerActionEvent.INSTANCE);
                    mutableState.setValue(false);
                    break;
                }
                break;
            }
            default: {
                ((Function2)object4).invoke((zl.t)object3, (ol.i2_2)object2);
                ((bl.q_2)object).a.setValue(bl.n_2.a);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The order here differs from the field order: the second argument becomes action and the
     * fourth becomes callback, so callers must pass them that way.
     */
    public ActionRunnable(Object object, Object object2, Object object3, Object object4, int n) {
        this.kind = n;
        this.owner = object;
        this.action = object2;
        this.state = object3;
        this.callback = object4;
    }
}
