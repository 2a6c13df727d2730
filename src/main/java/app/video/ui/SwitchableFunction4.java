/*
 * Packs two captured objects and an index into one Function4, so three unrelated item composables
 * can share a class. invoke casts the captured objects and its four arguments to the types the
 * selected target needs, and returns that target's result.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import insider.show.ShowHeaderKt;
import paywall.PaywallScreenKt;
import paywall.PaywallSuccessState;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Dispatches to one of several item composables, chosen by index.
public final class SwitchableFunction4 implements Function4 {
    public final int index;
    /**
     * Typed only as Object: the caller must pair each index with matching payloads, or the casts
     * in invoke throw ClassCastException.
     */
    public final Object first;
    public final Object second;

    public SwitchableFunction4(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Indexes 0 and 1 are explicit; any other value reaches paywallTabRowItem.
        switch (this.index) {
            case 0:
                return VerticalVideoCollectionKt.collectionVideoItem((wu.a_2) this.first, (Function2) this.second, (hl.n_2) obj, (Integer) obj2, (Composer) obj3, (Integer) obj4);
            case 1:
                return ShowHeaderKt.showTitleFallbackText((List) this.first, (MutableState) this.second, (ox.j0_2) obj, (ox.f_2) obj2, (Composer) obj3, (Integer) obj4);
            default:
                return PaywallScreenKt.paywallTabRowItem((PaywallSuccessState) this.first, (MutableIntState) this.second, (hl.n_2) obj, (Integer) obj2, (Composer) obj3, (Integer) obj4);
        }
    }
}
