/*
 * Runs one of two info box composables for a stored InfoBoxBodyPart, with kind choosing which one.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart;

import kotlin.jvm.functions.Function2;

public final class InfoBoxBodyItemLambda implements Function2 {
    // Selects which info box composable is invoked
    public final int kind;
    public final InfoBoxBodyPart part;

    public InfoBoxBodyItemLambda(InfoBoxBodyPart part, int i) {
        this.kind = i;
        this.part = part;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        // Unlike the other lambdas here, the flags given to invoke are passed on as changed. A
        // null argument fails on unboxing.
        int changed = (Integer)obj2;
        InfoBoxBodyPart part = this.part;
        // Kind 0 calls InfoBoxBodyItemPreviewContent. Every other value, not just 1, calls
        // previewInfoBoxBodyItem, and the result of either call is returned.
        switch (kind) {
            case 0: {
                return InfoBoxBodyItemKt.InfoBoxBodyItemPreviewContent(part, composer, changed);
            }
            default: {
                return InfoBoxPreviewSamples.previewInfoBoxBodyItem(part, composer, changed);
            }
        }
    }
}
