/*
 * Adapts two preview contents to a Function2 of composer and change flags. Kind 0 renders the
 * recommended-topics card preview with the stored list; any other kind passes the same list to
 * PaywallTabRowKt.showPreviewContent. The flags are unboxed from Number, and the result of the
 * chosen call is returned unchanged.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import paywall.compose.PaywallTabRowKt;

public final class ListSectionContent implements Function2 {

    public final int kind;
    public final List items;

    public ListSectionContent(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ForYouRecommendedTopicsCardKt.ForYouRecommendedTopicsCardPreviewContent(this.items, (Composer) obj, ((Number) obj2).intValue());
            default:
                return PaywallTabRowKt.showPreviewContent(this.items, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
