/*
 * Bridges a lazy-list item callback. Invoke receives an item scope, an index, a Composer and a
 * changed Integer, casts each one, and forwards them with the stored list to one of two item
 * renderers chosen by kind.
 */
package ads.weeklyinterstitial;

import androidx.compose.runtime.Composer;

import app.feed.ui.n_2;

import java.util.List;

import kotlin.jvm.functions.Function4;

import ads.weeklyinterstitial.WeeklyInterstitialDemoKt;

public final class ComposeItemsLambda implements Function4 {
    public final int kind;
    public final List items;

    public ComposeItemsLambda(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composerArg, Object changedArg) {
        // Only 0 picks the ad-demo list items; any other kind renders article paragraph items.
        switch (this.kind) {
            case 0:
                return ArticleAdDemoScreenKt.invokeArticleAdDemoListItems(this.items, (n_2) itemScope, (Integer) index, (Composer) composerArg, (Integer) changedArg);
            default:
                return WeeklyInterstitialDemoKt.articleParagraphItem(this.items, (n_2) itemScope, (Integer) index, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
