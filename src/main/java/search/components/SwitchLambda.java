/*
 * Function2 that restarts the insider event card content, regular for kind 0 and compact for any
 * other kind, with the captured item, index and flags.
 */
package search.components;

import androidx.compose.runtime.Composer;

import app.model.article.InsiderEventResult;

import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int kind;
    public final InsiderEventResult item;
    public final int index;
    public final int flags;

    public SwitchLambda(InsiderEventResult item, int index, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The live changed value is only unboxed and the stored flags go to either restart, so a
        // non-Integer argument still throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((Integer) changedArg).intValue();
                return InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippetContentRestart(this.item, this.index, ((Composer)composerArg), this.flags);
            }
            default: {
                ((Integer) changedArg).intValue();
                return InsiderEventCardWithSnippetKt.InsiderEventCardWithSnippetContentCompactRestart(
                        this.item,
                        this.index,
                        (Composer) composerArg,
                        this.flags
                );
            }
        }
    }
}
