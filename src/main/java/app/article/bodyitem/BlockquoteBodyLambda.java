/*
 * Binds one blockquote body part to either of two preview functions so it can be drawn later with
 * a Composer and a changed mask. kind chooses the target: 0 calls
 * BlockQuoteBodyItemKt.previewContent, and any other value calls
 * BlockQuotePreviewData.previewBlockQuote.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart;

import kotlin.jvm.functions.Function2;

public final class BlockquoteBodyLambda implements Function2 {
    public final int kind;
    public final BlockquoteBodyPart part;

    public BlockquoteBodyLambda(BlockquoteBodyPart part, int kind) {
        this.kind = kind;
        this.part = part;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The received int is forwarded as the changed mask without forcing any bit, and
                // the callee's result is returned as is.
                int intValue = ((Number) changedArg).intValue();
                return BlockQuoteBodyItemKt.previewContent(this.part, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                return BlockQuotePreviewData.previewBlockQuote(this.part, composer, intValue2);
            }
        }
    }
}
