/*
 * Adapts two error-state previews of the topics screen to a Function2 of composer and change
 * flags. Kind 0 calls invokeErrorPreviewContent with the stored ForYouTopicsUiState, and any other
 * kind calls invokeErrorPreviewTheme with it. The flags are unboxed from Number and the chosen
 * call's result is returned.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;

import app.foryou2.ForYouTopicsUiState;

import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {

    public final int kind;
    public final ForYouTopicsUiState content;

    public SectionContent(ForYouTopicsUiState state, int kind) {
        this.kind = kind;
        this.content = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ForYouTopicsScreenKt.invokeErrorPreviewContent(this.content, (Composer) obj, ((Number) obj2).intValue());
            default:
                return ForYouTopicsScreenKt.invokeErrorPreviewTheme(this.content, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
