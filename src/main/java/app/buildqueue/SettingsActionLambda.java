/*
 * A no-argument click action holding a one-argument callback and a Compose State. Each call reads
 * the state's value at click time, derives one value from it, passes that value to the callback
 * and returns Unit.
 */
package app.buildqueue;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import sections.SectionHolder;
import sections.SectionState;
import app.coroutine4.ControllerState;

// Click action that passes a value read from the state to the callback; type selects which value.
public final class SettingsActionLambda implements Function0 {
    public final int type;
    public final Function1 action;
    public final State state;

    public SettingsActionLambda(Function1 function1, State state, int type) {
        this.type = type;
        this.action = function1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // Type 0 expects a Boolean state and sends its negation, so true yields false; a
                // null value fails to unbox.
                Boolean toggled = !(Boolean) this.state.getValue();
                this.action.invoke(toggled);
                return Unit.INSTANCE;
            }
            default: {
                // Any type other than 0 expects a ControllerState value, so a different value type
                // fails this cast.
                SectionHolder sectionHolder = ((ControllerState) this.state.getValue()).sectionHolder;
                SectionState section;
                String title;
                // A missing holder or a missing section both give a null title, which the next
                // step turns into an empty string.
                if (sectionHolder != null && (section = sectionHolder.section) != null) {
                    title = section.title;
                } else {
                    title = null;
                }
                String str = title == null ? "" : title;
                this.action.invoke(str);
                return Unit.INSTANCE;
            }
        }
    }
}
