/*
 * Lazy-list item content that renders an ad item from its stored AdResponse.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.ads.AdResponse;
import app.lazylist.LazyItemScope;

import kotlin.jvm.functions.Function3;

public final class HomeContentLambda implements Function3 {
    public final int variant;
    public final AdResponse adResponse;

    public HomeContentLambda(AdResponse adResponse, int i) {
        this.variant = i;
        this.adResponse = adResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variant 0 calls adItem and any other value calls bottomAdItem. Both receive the
        // LazyItemScope, Composer and changed int from invoke's arguments, and their result is
        // returned unchanged.
        switch (this.variant) {
            case 0:
                return HomeCollectionContentKt.adItem(this.adResponse, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return HomeCollectionContentKt.bottomAdItem(this.adResponse, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
