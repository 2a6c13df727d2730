/*
 * Holds a BulletListBodyPart and a selector and, when Compose invokes it with a Composer and
 * flags, forwards them to one of two composables picked by classId.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart;

import kotlin.jvm.functions.Function2;

public final class BulletListBodyItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    public final BulletListBodyPart part;

    public BulletListBodyItemLambda(BulletListBodyPart bulletListBodyPart, int i) {
        this.classId = i;
        this.part = bulletListBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        BulletListBodyPart bulletListBodyPart = this.part;
        // Unlike its sibling lambdas, case 0 here is the real bulletListBodyItem and every other
        // value selects the preview.
        switch (i) {
            case 0:
                return ListBodyItemKt.bulletListBodyItem(bulletListBodyPart, composer, intValue);
            default:
                return ListBodyItemPreviewArticleDetailListKt.bulletListPreview(bulletListBodyPart, composer, intValue);
        }
    }
}
