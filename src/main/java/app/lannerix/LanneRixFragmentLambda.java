/*
 * Adapts a LanneRixPromoFragment to a Compose Function2 taking a Composer and an int. Variant 0
 * calls composeContent, and any other variant calls composeScreen, both on the stored fragment.
 */
package app.lannerix;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment;

import kotlin.jvm.functions.Function2;

public final class LanneRixFragmentLambda implements Function2 {
    public final int variant;
    public final LanneRixPromoFragment fragment;

    public LanneRixFragmentLambda(LanneRixPromoFragment lanneRixPromoFragment, int i) {
        this.variant = i;
        this.fragment = lanneRixPromoFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Throws if the second argument is null or not an Integer.
        int intValue = (Integer) obj2;
        LanneRixPromoFragment lanneRixPromoFragment = this.fragment;
        switch (variant) {
            case 0:
                return LanneRixPromoFragment.composeContent(lanneRixPromoFragment, composer, intValue);
            default:
                return LanneRixPromoFragment.composeScreen(lanneRixPromoFragment, composer, intValue);
        }
    }
}
