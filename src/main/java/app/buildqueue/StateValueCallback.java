/*
 * Zero-argument callback that reads the current value of a State and passes a value derived from
 * it to onValueChange. The kind field chooses how that value is derived.
 */
package app.buildqueue;

import androidx.compose.runtime.State;

import app.weekly.WeeklyUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import screen.ScreenData;
import screen.ScreenState;

public final class StateValueCallback implements Function0 {

    public final int kind;

    public final Function1 onValueChange;

    public final State state;

    public StateValueCallback(Function1 onValueChange, State state, int kind) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;

        switch (kind) {

            case 0: {

                // Kind 0 expects a Boolean state and sends its negation, so each invoke toggles
                // it: a state of true sends false.
                Boolean value = !((Boolean) state.getValue());
                this.onValueChange.invoke(value);

                return Unit.INSTANCE;
            }

            default: {

                ScreenState screen = ((WeeklyUiState) state.getValue()).weekly;
                ScreenData data;
                String text;

                // A null weekly screen or null data yields null text, which the next step turns
                // into an empty string, so onValueChange never receives null here.
                if (screen != null && (data = screen.data) != null) {
                    text = data.text;
                } else {
                    text = null;
                }

                String s = text == null ? "" : text;
                this.onValueChange.invoke(s);

                return Unit.INSTANCE;
            }
        }
    }
}
