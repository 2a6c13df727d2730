package app.player.state;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.player.unified.PlayerFragment;

import kotlin.jvm.functions.Function2;

/**
 * Adapter that forwards {@code (Composer, Int) -> Unit} calls to different
 * PlayerFragment Composable entry points based on the {@code variant} field.
 *
 * <p>Variant mapping:</p>
 * <ul>
 *   <li>variant 0 → calls PlayerFragment.renderScreen()</li>
 *   <li>any other variant → calls PlayerFragment.renderRoot()</li>
 * </ul>
 */
public final class PlayerComposableAdapter implements Function2 {
    // Reference to the owning PlayerFragment
    public final PlayerFragment fragment;
    // Selects which PlayerFragment composable is invoked
    public final int variant;

    public PlayerComposableAdapter(PlayerFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // The Int is forwarded unchanged rather than rewritten with updateChangedFlags. A
        // non-Integer argument fails with ClassCastException.
        int changed = ((Integer) $changed).intValue();
        // Any value other than 0 takes renderRoot, so an unexpected variant never fails here.
        if (this.variant == 0) {
            return PlayerFragment.renderScreen(fragment, composer, changed);
        } else {
            return PlayerFragment.renderRoot(fragment, composer, changed);
        }
    }
}
