/*
 * Two-argument composable callback for a single text body part. invoke casts the composer and
 * changed flags and picks a renderer by kind: previewTextBodyItem for 0,
 * TextBodyPreviewData.previewContent for any other value. It returns whatever that call returns.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.TextBodyPart;

import kotlin.jvm.functions.Function2;

public final class TextBodyItemLambda implements Function2 {
    public final TextBodyPart part;
    public final int kind;

    public TextBodyItemLambda(TextBodyPart part, int i) {
        this.kind = i;
        this.part = part;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return TextBodyItemKt.previewTextBodyItem(this.part, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                return TextBodyPreviewData.previewContent(this.part, composer2, changed2);
        }
    }
}
