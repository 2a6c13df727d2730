/*
 * Restarts one of thirty button preview composables, chosen by an integer variant fixed at
 * construction. An instance is built with the flags of the call being restarted. When the Compose
 * runtime later invokes it with a Composer, invoke switches on variant, re-runs that one preview
 * with flags derived from the stored ones, and returns Unit. A single class serves every preview
 * listed here, so whoever creates an instance must pass the variant number that matches the
 * intended case below.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonPreviewLambda implements Function2 {
    /**
     * Selects which preview invoke re-runs. Values 0 to 28 map to the numbered cases, and every
     * other value, negative ones included, falls to the default case and runs
     * UpgradeButtonPreview.
     */
    public final int variant;
    /**
     * Flags of the original preview call, fixed for the instance's lifetime. Each invocation
     * derives fresh flags from this field rather than from the second invoke argument.
     */
    public final int $$changed;

    /**
     * Takes the flags first and the variant second, the reverse of the field order. Both are ints,
     * so swapping them at a call site still compiles but runs the wrong preview with the wrong
     * flags.
     */
    public ButtonPreviewLambda(int changed, int variant) {
        this.variant = variant;
        this.$$changed = changed;
    }

    // Each variant restarts one of the button previews with the recomposition flags.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch has the same shape. It casts the first argument to Composer and unboxes the
        // second as an Integer, which throws ClassCastException for any other type; the stored
        // flags, not this argument, feed the preview. It then sets bit 0 of $$changed and passes
        // the result through updateChangedFlags. For example, $$changed of 0 becomes
        // updateChangedFlags(1). Bit 0 is the value that the composable bodies in this package
        // pass to shouldExecute as i & 1.
        switch (this.variant) {

            // Variants 0 to 3 run the PlayPauseIconButtons previews in the order inverse,
            // secondary, primary, base.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only the preview called differs between branches. Returning Unit.INSTANCE meets
                // the Function2 contract of producing an Object.
                PlayPauseIconButtons.PlayPauseInverseIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseIconButtons.PlayPauseSecondaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseIconButtons.PlayPausePrimaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseIconButtons.PlayPauseBaseIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 4 to 8 belong to PlayPauseButtons. The disabled main-player preview sits at
            // 7, between the two standalone-static previews at 6 and 8, so look up the exact case
            // instead of inferring an index from the name.
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseButtons.PlayPauseMainPlayerIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseButtons.PlayPausePlayerIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseButtons.PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseButtons.PlayPauseMainPlayerIconButtonDisabledPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayPauseButtons.PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 9 to 11 cover SelectionButtons: default, selected, then disabled.
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectionButtons.SelectionButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectionButtons.SelectionButtonSelectedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectionButtons.SelectionButtonDisabledPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 12 to 15 each call a different holder: the settings icon, ShareIconButtons'
            // circle preview, ShareIconButtonKt's plain preview, and the show-chapters button.
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SettingsIconButtonKt.SettingsIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShareIconButtons.ShareIconButtonCirclePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShareIconButtonKt.ShareIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShowChaptersButtonKt.ShowChaptersButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 16 to 25 are the PlaybackSkipButtons previews, and they are interleaved:
            // the backward and forward playback-button previews sit at 16 and 24, with large and
            // regular skip and 10-second icon previews spread between them. Instances carry their
            // variant as a plain int, so renumbering a case changes which preview every existing
            // holder of that number restarts.
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Backward10sPlaybackButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Forward10sIconButtonLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.SkipNextIconButtonLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Backward10sIconButtonLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.SkipPreviousIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Forward10sIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.SkipPreviousIconButtonLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.SkipNextIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Forward10sPlaybackButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlaybackSkipButtons.Backward10sIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Variants 26 to 28 are the text-settings, thumb-down and thumb-up previews.
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TextSettingsButtons.TextSettingsIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ThumbDownButtons.ThumbDownIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ThumbUpButtons.ThumbUpIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Catch-all for the upgrade-button preview. An out-of-range variant never throws here;
            // it silently shows this preview instead.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UpgradeButtonKt.UpgradeButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
