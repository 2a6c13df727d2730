/*
 * Function3 over a LazyItemScope, a Composer and an Integer change mask that renders the stored
 * AdItem. Mode 0 delegates to leadingAdItem, and every other mode value goes to trailingAdItem.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;

import app.ads.AdItem;
import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;

public final class HomeContentLambda implements Function3 {
    public final int mode;
    public final AdItem adItem;

    /**
     * Parameters come in the order adItem, mode, the reverse of the field order. mode is not
     * range-checked, so any nonzero value selects the trailing renderer.
     */
    public HomeContentLambda(AdItem adItem, int mode) {
        this.mode = mode;
        this.adItem = adItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        switch (i) {
            case 0:
                return HomeCollectionContentKt.leadingAdItem(this.adItem, lazyItemScope, composer, changed);
            default:
                return HomeCollectionContentKt.trailingAdItem(this.adItem, lazyItemScope, composer, changed);
        }
    }
}
