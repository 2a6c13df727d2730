/*
 * Captures the arguments of ChapterBodyItems_942rkJo and replays that call with the Composer given
 * to invoke. Before each call the stored changed mask gets bit 1 set and is passed through
 * updateChangedFlags, so the replayed call is forced instead of skipped; the boxed Integer
 * argument is unboxed but never used.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import k40.TextScale;
import androidx.compose.ui.Modifier;

import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChapterBodyItemLambda implements Function2 {
    public final int kind;
    public final ChapterBodyPart part;
    public final TextScale textScale;
    public final float width;
    public final Modifier modifier;
    /**
     * Changed bitmask from the captured call; never modified, so every replay starts from the same
     * flags.
     */
    public final int changedFlags;
    /**
     * Defaults bitmask of the captured call, passed through as is.
     */
    public final int defaultFlags;

    public ChapterBodyItemLambda(ChapterBodyPart chapterBodyPart, TextScale textScale, float width, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.part = chapterBodyPart;
        this.textScale = textScale;
        this.width = width;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call with identical flags, so the value of kind has no
        // effect on what is rendered.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChapterBodyItemKt.ChapterBodyItems_942rkJo(this.part, this.textScale, this.width, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChapterBodyItemKt.ChapterBodyItems_942rkJo(this.part, this.textScale, this.width, this.modifier, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
