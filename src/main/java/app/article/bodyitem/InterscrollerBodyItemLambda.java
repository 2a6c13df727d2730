/*
 * Replays one of two interscroller composables for a NexdInterScrollerBodyPart, a text, a text
 * scale and a border flag. Each constructor fixes mode. The form that starts with the part sets 0
 * and leads to InterscrollerBodyItemKt.InterscrollerBodyItem. The form that starts with the string
 * sets 1 and leads to NexdAdUiItemKt.NexdInterscrollerItem. invoke ignores its int argument and
 * passes the stored changedFlags, with the low bit set, through updateChangedFlags.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.TextScale;

import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterscrollerBodyItemLambda implements Function2 {
    public final int mode;
    public final NexdInterScrollerBodyPart part;
    public final String text;
    public final TextScale style;
    public final boolean showBorder;
    public final int changedFlags;

    /**
     * Values are stored by type rather than by parameter name: the string becomes text, the part
     * becomes part, the boolean becomes showBorder, the TextScale becomes style and the final int
     * becomes changedFlags.
     */
    public InterscrollerBodyItemLambda(String modifier, NexdInterScrollerBodyPart onClick, boolean textStyle, TextScale width, int placeholder) {
        this.mode = 1;
        this.text = modifier;
        this.part = onClick;
        this.showBorder = textStyle;
        this.style = width;
        this.changedFlags = placeholder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass the same four values and the same forced mask, each in the argument
        // order its own target declares.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InterscrollerBodyItemKt.InterscrollerBodyItem(this.part, this.text, this.style, this.showBorder, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NexdAdUiItemKt.NexdInterscrollerItem(this.text, this.part, this.showBorder, this.style, composer, changed2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Leading with the part rather than the string is what selects mode 0.
     */
    public InterscrollerBodyItemLambda(NexdInterScrollerBodyPart part, String text, TextScale style, boolean showBorder, int changedFlags) {
        this.mode = 0;
        this.part = part;
        this.text = text;
        this.style = style;
        this.showBorder = showBorder;
        this.changedFlags = changedFlags;
    }
}
