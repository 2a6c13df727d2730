/*
 * Wraps a BlockquoteBodyPart and an integer selector in a two-argument function that the Compose
 * runtime can call with a Composer and an int of flags. invoke() unboxes both arguments and passes
 * them, with the stored part, to one of two composables chosen by classId.
 */
package app.article.qna;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart;

import kotlin.jvm.functions.Function2;

public final class BlockquoteBodyItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int classId;
    public final BlockquoteBodyPart part;

    public BlockquoteBodyItemLambda(BlockquoteBodyPart blockquoteBodyPart, int i) {
        this.classId = i;
        this.part = blockquoteBodyPart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        BlockquoteBodyPart blockquoteBodyPart = this.part;
        // Only classId 0 selects the preview. Every other value falls through to
        // blockquoteBodyItem, so an unexpected selector still renders the real item.
        switch (i) {
            case 0:
                return BlockquoteBodyItemKt.blockquoteBodyItemPreview(blockquoteBodyPart, composer, intValue);
            default:
                return BlockquoteBodyItemSingletons.blockquoteBodyItem(blockquoteBodyPart, composer, intValue);
        }
    }
}
