/*
 * Replays one of thirty button preview composables, picked by previewIndex, when called with a
 * Composer and an Integer. Every index except 6 takes the captured changedFlags, sets bit 0, runs
 * the result through RecomposeScopeImplKt.updateChangedFlags, calls the preview and returns
 * Unit.INSTANCE. Index 6 forwards the flags without that step and returns whatever its callee
 * returns. Indexes 0 to 28 each map to a fixed preview, and any other int reaches the default
 * branch. Both fields are final, so an instance always replays the same preview with the same
 * flags.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no Composer; one arrives with each invoke, so the same instance can be replayed on
 * whichever composer is passed in.
 */
public final class ButtonPreviewInvoker implements Function2 {
    /**
     * The index-to-preview mapping is fixed in the switch below, so renumbering a case changes
     * which preview an existing construction with that index shows.
     */
    public final int previewIndex;
    /**
     * Never modified after construction; bit 0 is ORed into a local copy on each replay, so a
     * stored 4 reaches updateChangedFlags as 5.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int previewIndex = this.previewIndex;
        // The cast happens before the switch, so a first argument that is not a Composer throws
        // ClassCastException whatever the index.
        Composer composer = (Composer) obj;
        switch (previewIndex) {
            // As in every case but 6, the Integer is cast and unboxed, which throws on null or a
            // non-Integer; its value is then dropped in favour of the captured flags.
            case 0:
                ((Integer) obj2).intValue();
                // Each invoke rereads the unchanged field, so repeated replays pass the same word
                // and no bits build up across calls.
                int changedFlags = this.changedFlags;
                // OR with 1 sets bit 0, so a stored 0 becomes 1, a stored 6 becomes 7 and a stored
                // 7 stays 7; updateChangedFlags then adjusts that word.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags | 1
                );
                MenuButtonKt.MenuButtonPreview(composer, updatedChangedFlags);
                // All branches of this shape yield Unit.INSTANCE no matter what the preview call
                // does.
                return Unit.INSTANCE;
            // Indexes 0 and 1 are the two menu previews, each held in its own class.
            case 1:
                ((Integer) obj2).intValue();
                int changedFlags2 = this.changedFlags;
                int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags2 | 1
                );
                MenuIconButtonKt.MenuIconButtonPreview(composer, updatedChangedFlags2);
                return Unit.INSTANCE;
            // Indexes 2 to 4 call the three MoreIconButtonKt previews in base, primary, secondary
            // order.
            case 2:
                ((Integer) obj2).intValue();
                int changedFlags3 = this.changedFlags;
                int updatedChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags3 | 1
                );
                MoreIconButtonKt.MoreBaseIconButtonPreview(composer, updatedChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int changedFlags4 = this.changedFlags;
                int updatedChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags4 | 1
                );
                MoreIconButtonKt.MorePrimaryIconButtonPreview(composer, updatedChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int changedFlags5 = this.changedFlags;
                int updatedChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags5 | 1
                );
                MoreIconButtonKt.MoreSecondaryIconButtonPreview(composer, updatedChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int changedFlags6 = this.changedFlags;
                int updatedChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags6 | 1
                );
                PipIconButtonKt.PipIconButtonPreview(composer, updatedChangedFlags6);
                return Unit.INSTANCE;
            // This is the only branch whose result comes from the callee rather than
            // Unit.INSTANCE, so changing that callee's return type changes what invoke hands back
            // for index 6.
            case 6:
                // null check only; the flags are passed on unchanged
                ((Integer) obj2).getClass();
                return PlayPauseBannerButtonKt.updatePlayPauseBannerButtonAiVoicesLinkPreview(
                        composer,
                        this.changedFlags
                );
            // Indexes 7 and 8 go back to the usual replay steps; 6 to 8 all belong to
            // PlayPauseBannerButtonKt.
            case 7:
                ((Integer) obj2).intValue();
                int changedFlags7 = this.changedFlags;
                int updatedChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags7 | 1
                );
                PlayPauseBannerButtonKt.PlayPauseBannerButtonAiPreview(composer, updatedChangedFlags7);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                int changedFlags8 = this.changedFlags;
                int updatedChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags8 | 1
                );
                PlayPauseBannerButtonKt.PlayPauseBannerButtonPreview(composer, updatedChangedFlags8);
                return Unit.INSTANCE;
            // Indexes 9 to 12 run PlayPauseIconButtonKt in inverse, secondary, primary, base
            // order, ending with base rather than starting with it as 2 to 4 do.
            case 9:
                ((Integer) obj2).intValue();
                int changedFlags9 = this.changedFlags;
                int updatedChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags9 | 1
                );
                PlayPauseIconButtonKt.PlayPauseInverseIconButtonPreview(composer, updatedChangedFlags9);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                int changedFlags10 = this.changedFlags;
                int updatedChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags10 | 1
                );
                PlayPauseIconButtonKt.PlayPauseSecondaryIconButtonPreview(composer, updatedChangedFlags10);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                int changedFlags11 = this.changedFlags;
                int updatedChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags11 | 1
                );
                PlayPauseIconButtonKt.PlayPausePrimaryIconButtonPreview(composer, updatedChangedFlags11);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                int changedFlags12 = this.changedFlags;
                int updatedChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags12 | 1
                );
                PlayPauseIconButtonKt.PlayPauseBaseIconButtonPreview(composer, updatedChangedFlags12);
                return Unit.INSTANCE;
            // Indexes 13 to 17 call PlayPauseButtons, the class whose content functions
            // ButtonBindingInvoker and ButtonContentInvoker also reach; 16, the disabled main
            // player preview, sits between the two standalone previews.
            case 13:
                ((Integer) obj2).intValue();
                int changedFlags13 = this.changedFlags;
                int updatedChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags13 | 1
                );
                PlayPauseButtons.PlayPauseMainPlayerIconButtonPreview(composer, updatedChangedFlags13);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                int changedFlags14 = this.changedFlags;
                int updatedChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags14 | 1
                );
                PlayPauseButtons.PlayPausePlayerIconButtonPreview(composer, updatedChangedFlags14);
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                int changedFlags15 = this.changedFlags;
                int updatedChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags15 | 1
                );
                PlayPauseButtons.PlayPausePlayerStandaloneStaticIconPrimaryButtonPreview(
                        composer,
                        updatedChangedFlags15
                );
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                int changedFlags16 = this.changedFlags;
                int updatedChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags16 | 1
                );
                PlayPauseButtons.PlayPauseMainPlayerIconButtonDisabledPreview(composer, updatedChangedFlags16);
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                int changedFlags17 = this.changedFlags;
                int updatedChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags17 | 1
                );
                PlayPauseButtons.PlayPausePlayerStandaloneStaticIconTextPrimaryButtonPreview(
                        composer,
                        updatedChangedFlags17
                );
                return Unit.INSTANCE;
            // Indexes 18 to 20 call SelectionButtonKt in plain, selected, disabled order.
            case 18:
                ((Integer) obj2).intValue();
                int changedFlags18 = this.changedFlags;
                int updatedChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags18 | 1
                );
                SelectionButtonKt.SelectionButtonPreview(composer, updatedChangedFlags18);
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                int changedFlags19 = this.changedFlags;
                int updatedChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags19 | 1
                );
                SelectionButtonKt.SelectionButtonSelectedPreview(composer, updatedChangedFlags19);
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                int changedFlags20 = this.changedFlags;
                int updatedChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags20 | 1
                );
                SelectionButtonKt.SelectionButtonDisabledPreview(composer, updatedChangedFlags20);
                return Unit.INSTANCE;
            // Indexes 21 to 24 each reach a different class, one preview apiece.
            case 21:
                ((Integer) obj2).intValue();
                int changedFlags21 = this.changedFlags;
                int updatedChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags21 | 1
                );
                SettingsIconButtonKt.SettingsIconButtonPreview(composer, updatedChangedFlags21);
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                int changedFlags22 = this.changedFlags;
                int updatedChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags22 | 1
                );
                ShareIconButtonCircleKt.ShareIconButtonCirclePreview(composer, updatedChangedFlags22);
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                int changedFlags23 = this.changedFlags;
                int updatedChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags23 | 1
                );
                ShareIconButtonKt.ShareIconButtonPreview(composer, updatedChangedFlags23);
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                int changedFlags24 = this.changedFlags;
                int updatedChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags24 | 1
                );
                ShowChaptersButtonKt.ShowChaptersButtonPreview(composer, updatedChangedFlags24);
                return Unit.INSTANCE;
            // Indexes 25 to 28 and the default branch all call SkipIconButtonKt, so that class
            // receives five of the thirty routes.
            case 25:
                ((Integer) obj2).intValue();
                int changedFlags25 = this.changedFlags;
                int updatedChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags25 | 1
                );
                SkipIconButtonKt.Backward10sPlaybackButtonPreview(composer, updatedChangedFlags25);
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                int changedFlags26 = this.changedFlags;
                int updatedChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags26 | 1
                );
                SkipIconButtonKt.Forward10sIconButtonLargePreview(composer, updatedChangedFlags26);
                return Unit.INSTANCE;
            case 27:
                ((Integer) obj2).intValue();
                int changedFlags27 = this.changedFlags;
                int updatedChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags27 | 1
                );
                // Indexes 26 and 27 are the large forward and skip-next previews; 28 adds the
                // large backward preview alongside the plain backward one at 25.
                SkipIconButtonKt.SkipNextIconButtonLargePreview(composer, updatedChangedFlags27);
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).intValue();
                int changedFlags28 = this.changedFlags;
                int updatedChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags28 | 1
                );
                SkipIconButtonKt.Backward10sIconButtonLargePreview(composer, updatedChangedFlags28);
                return Unit.INSTANCE;
            // Catches every index outside 0 to 28, so a mistyped 30 or -1 renders
            // SkipPreviousIconButtonPreview rather than failing.
            default:
                ((Integer) obj2).intValue();
                int changedFlags29 = this.changedFlags;
                int updatedChangedFlags29 = RecomposeScopeImplKt.updateChangedFlags(
                        changedFlags29 | 1
                );
                SkipIconButtonKt.SkipPreviousIconButtonPreview(composer, updatedChangedFlags29);
                return Unit.INSTANCE;
        }
    }

    // the flags come first, the preview index second
    public ButtonPreviewInvoker(int changedFlags, int previewIndex) {
        // Both parameters are int, so the compiler cannot catch swapped arguments; a swap silently
        // selects another preview with other flags.
        this.previewIndex = previewIndex;
        this.changedFlags = changedFlags;
    }
}
