/*
 * Binds one pull-quote body part to either of two preview functions so it can be drawn later with
 * a Composer and a changed mask. kind 0 calls PullQuoteBodyItemKt.previewContent, and any other
 * value calls previewPullQuote on the PullQuotePreviewData.INSTANCE object.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart;

import kotlin.jvm.functions.Function2;

public final class PullquoteBodyLambda implements Function2 {
    public final int kind;
    public final PullquoteBodyPart part;

    public PullquoteBodyLambda(PullquoteBodyPart part, int kind) {
        this.kind = kind;
        this.part = part;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The received int is passed on unchanged as the changed mask, and the callee's
                // result is returned directly.
                int intValue = ((Number) changedArg).intValue();
                return PullQuoteBodyItemKt.previewContent(this.part, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                return PullQuotePreviewData.INSTANCE.previewPullQuote(this.part, composer, intValue2);
            }
        }
    }
}
