/*
 * Forwards the captured expanded and selected booleans, a TextScale, a ButtonSpacing and a click
 * callback, plus the Composer from invoke, to QnaBodyItemKt.invokeQnaEntryContent$lambda$0.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import k40.TextScale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.typography.ButtonSpacing;

public final class QnaBodyItemsLambda implements Function2 {
    /**
     * Despite its name, holds the ButtonSpacing passed to the entry content.
     */
    public final ButtonSpacing callbacks;
    public final boolean expanded;
    public final int flags;
    public final Function0 onClick;
    public final boolean selected;
    public final TextScale state;

    public QnaBodyItemsLambda(boolean expanded, boolean selected, TextScale textScale, ButtonSpacing buttonSpacing, Function0 function0, int flags) {
        this.expanded = expanded;
        this.selected = selected;
        this.state = textScale;
        this.callbacks = buttonSpacing;
        this.onClick = function0;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags are passed in place of the second argument, which is neither cast nor
        // read.
        return QnaBodyItemKt.invokeQnaEntryContent$lambda$0(this.expanded, this.selected, this.state, this.callbacks, this.onClick, (Composer) obj, this.flags);
    }
}
