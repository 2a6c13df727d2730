/*
 * Packs the arguments of one of three composable calls into a Function2 of a Composer and a
 * changed int, with the target chosen by type. No flag words are captured: the int given to invoke
 * is unboxed and passed straight on, and the callee's return value becomes the result. The generic
 * slots first to fourth change meaning per tag, so each constructor and its case must agree.
 */
package tooltip;

import androidx.compose.foundation.d2_2;
import androidx.compose.runtime.Composer;

import app.compose.ActionCallback;
import app.wrapper.ComposableWrapper;

import contentspec.ArticleContentParams;

import el.o_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import typography.TextScale;

import ui.compose.button.SelectionButtonState;
import ui.compose.button.SelectionButtons;

public final class ParameterizedComposable implements Function2 {
    /**
     * 0 calls invokeTooltipContents, 1 calls clickableContent, and any other value calls
     * selectionButtonsContent.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Typed as Modifier, so unlike the other slots it needs no cast in invoke.
     */
    public final Modifier context;

    /**
     * Tag 2: the selection state and content params go in first and second, and the String and
     * TextScale in third and fourth.
     */
    public ParameterizedComposable(SelectionButtonState first, ArticleContentParams second, Modifier context,
                                   boolean flagA, boolean flagB,
                                   String third, TextScale fourth) {
        this.type = 2;
        this.first = first;
        this.second = second;
        this.context = context;
        this.flagA = flagA;
        this.flagB = flagB;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Tag 0: the three callbacks fill first to third, and the ActionCallback is kept in fourth.
     */
    public ParameterizedComposable(Function0 first, Function0 second, Function0 third, boolean flagA, boolean flagB, ActionCallback fourth, Modifier context) {
        this.type = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flagA = flagA;
        this.flagB = flagB;
        this.fourth = fourth;
        this.context = context;
    }

    /**
     * Tag 1: the Function0 goes in first and the Function3 in fourth, while the o_2 and d2_2
     * values fill second and third.
     */
    public ParameterizedComposable(Modifier context, boolean flagA, o_2 second,
                                   d2_2 third, boolean flagB, Function0 first,
                                   Function3 fourth) {
        this.type = 1;
        this.context = context;
        this.flagA = flagA;
        this.second = second;
        this.third = third;
        this.flagB = flagB;
        this.first = first;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return switch (this.type) {
            case 0 -> {
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                Function0 third = (Function0) this.third;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                ActionCallback actionCallback = (ActionCallback) this.fourth;
                Modifier modifier = (Modifier) this.context;
                Composer composer = (Composer) p1;
                // Unboxing throws NullPointerException when p2 is null. The value is forwarded as
                // changed without updateChangedFlags.
                int changed = (Integer) p2;
                yield TextSettingsTooltipKt.invokeTooltipContents(first, second, third, flagA, flagB, actionCallback, modifier, composer,
                        changed);
            }

            case 1 -> {
                Modifier modifier = (Modifier) this.context;
                boolean flagA = this.flagA;
                o_2 second = (o_2) this.second;
                d2_2 third = (d2_2) this.third;
                boolean flagB = this.flagB;
                Function0 first = (Function0) this.first;
                Function3 fourth = (Function3) this.fourth;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The argument order follows the tag 1 constructor's parameter order, not the slot
                // names.
                yield ComposableWrapper.clickableContent(modifier, flagA, second, third, flagB, first, fourth, composer,
                        changed);
            }

            // Tag 2 and every unlisted tag land here.
            default -> {
                SelectionButtonState first = (SelectionButtonState) this.first;
                ArticleContentParams second = (ArticleContentParams) this.second;
                Modifier modifier = (Modifier) this.context;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                String str = (String) this.third;
                TextScale textScale = (TextScale) this.fourth;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // third must be a String and fourth a TextScale, as the tag 2 constructor stored
                // them.
                yield SelectionButtons.selectionButtonsContent(first, second, modifier, flagA, flagB, str, textScale, composer,
                        changed);
            }
        };
    }
}
