/*
 * Binds a BulletListBodyPart to one of two composable bodies and, when invoked, forwards the part,
 * the Composer and the unboxed Integer flags to it.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart;

import kotlin.jvm.functions.Function2;

public final class BulletListBodyPartLambda implements Function2 {
    public final int kind;
    public final BulletListBodyPart part;

    public BulletListBodyPartLambda(BulletListBodyPart bulletListBodyPart, int kind) {
        this.kind = kind;
        this.part = bulletListBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects the list body item content; every other value selects the list body item
        // preview content.
        switch (this.kind) {
            case 0:
                return BulletListBodyItemKt.ListBodyItem$lambda$5$lambda$4(this.part, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ListBodyItemPreviewArticleDetailListKt.ListBodyItemPreview$lambda$6$lambda$5(this.part, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
