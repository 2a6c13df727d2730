/*
 * Adapts a SolvetiaEngagementFragment's composable content to a Function2 of (Composer, Integer).
 * Id 0 calls themedContent, any other id calls screenContent, and the callee's result is returned.
 */
package app.viewmodel;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment;

import kotlin.jvm.functions.Function2;

public final class SolvetiaFragmentComposable implements Function2 {
    public final int $r8$classId;
    public final SolvetiaEngagementFragment fragment;

    public SolvetiaFragmentComposable(SolvetiaEngagementFragment solvetiaEngagementFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = solvetiaEngagementFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The Integer is unboxed before the switch, so a null second argument fails whichever id
        // is set.
        int intValue = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                return SolvetiaEngagementFragment.themedContent(this.fragment, composer, intValue);
            default:
                return SolvetiaEngagementFragment.screenContent(this.fragment, composer, intValue);
        }
    }
}
