package app.solvetia;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment;

import kotlin.jvm.functions.Function2;

/**
 * Adapter that forwards {@code (Composer, Int) -> Unit} calls to different
 * SolvetiaEngagementFragment Composable entry points based on the
 * {@code variant} field.
 *
 * <p>Variant 0: {@code SolvetiaEngagementFragment.renderRoot()}</p>
 *
 * <p>Any other variant: {@code SolvetiaEngagementFragment.renderScreen()}</p>
 */
public final class SolvetiaComposableAdapter implements Function2 {

    public final SolvetiaEngagementFragment fragment; // Owning fragment.
    public final int variant; // Discriminator that selects which Composable method to invoke.

    public SolvetiaComposableAdapter(SolvetiaEngagementFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // The changed flags are forwarded unchanged; a non-Integer second argument fails with
        // ClassCastException.
        int changed = ((Integer) $changed).intValue();
        // This mapping is the reverse of PlayerComposableAdapter, where variant 0 selects
        // renderScreen; check which class you have before reusing a variant value.
        if (this.variant == 0) {
            return SolvetiaEngagementFragment.renderRoot(fragment, composer, changed);
        } else {
            return SolvetiaEngagementFragment.renderScreen(fragment, composer, changed);
        }
    }
}
