/*
 * Packs a PullquoteBodyPart and a selector into a function that Compose calls with a Composer and
 * flags. invoke() unboxes both and forwards them, with the part, to a composable chosen by
 * classId.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart;

import kotlin.jvm.functions.Function2;

public final class PullquoteBodyItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    public final PullquoteBodyPart part;

    public PullquoteBodyItemLambda(PullquoteBodyPart pullquoteBodyPart, int i) {
        this.classId = i;
        this.part = pullquoteBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        PullquoteBodyPart pullquoteBodyPart = this.part;
        // classId 0 renders the preview, and every other value renders pullQuoteBodyItem.
        switch (i) {
            case 0:
                return PullQuoteBodyItemKt.previewPullQuoteBodyItem(pullquoteBodyPart, composer, intValue);
            default:
                return PullQuoteBodyItemSingletons.pullQuoteBodyItem(pullquoteBodyPart, composer, intValue);
        }
    }
}
