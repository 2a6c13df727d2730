/*
 * Captures a chapter body part with its text scale, float and modifier so that
 * ChapterBodyItems_942rkJo can be run again later with the same inputs. classId comes from the
 * constructor's last argument. invoke() ignores its own int argument and rebuilds the flags from
 * the stored changed value with bit 0 set, so the call always runs.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;
import androidx.compose.ui.Modifier;

public final class ChapterBodyItemsLambda implements Function2 {
    public final int changed;
    // Selects the branch in invoke(); both branches render the same composable.
    public final int classId;
    public final int changed1;
    public final TextScale windowType;
    public final Modifier paddingType1;
    public final float paddingType2;
    public final ChapterBodyPart theme;

    /**
     * The order of parameters here differs from the field layout, so each value reaches
     * ChapterBodyItems_942rkJo in this order: part, scale, float, modifier.
     */
    public ChapterBodyItemsLambda(ChapterBodyPart chapterBodyPart, TextScale textScale, float f, Modifier modifier2, int i, int i6, int i7) {
        this.classId = i7;
        this.theme = chapterBodyPart;
        this.windowType = textScale;
        this.paddingType2 = f;
        this.paddingType1 = modifier2;
        this.changed = i;
        this.changed1 = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any classId, including values other than 0, reaches the same call, so the selector has
        // no effect on the output.
        switch (i) {
            case 0:
                ChapterBodyItemKt.ChapterBodyItems_942rkJo(this.theme, this.windowType, this.paddingType2, this.paddingType1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            default:
                ChapterBodyItemKt.ChapterBodyItems_942rkJo(this.theme, this.windowType, this.paddingType2, this.paddingType1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
        }
    }
}
