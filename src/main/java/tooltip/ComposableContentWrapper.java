/*
 * Packs the arguments of one of eleven composable calls into one Function2 that takes a Composer
 * and an int, so the call can be made later, in the shape Compose uses for restart lambdas. Each
 * constructor fixes type and spreads its arguments over the shared slots primary through
 * quaternary, context, the two flags and the two int flag words. invoke switches on type, casts
 * each slot back to what its constructor stored, and calls the matching composable. Slot meanings
 * differ per tag, so a constructor and its case must change together.
 */
package tooltip;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.header.HeadlineImageComponents;
import app.compose.ActionCallback;
import app.compose.IconToggleColors;
import app.compose.lambdas.ChaptersListColors;
import app.compose.lambdas.ChaptersListKt;
import app.editions.browse.BrowseEditionsScreenKt;
import app.player.ui.InsiderVideoPlayerKt;
import app.player.ui.PlayerCommands;
import app.player.ui.PlayerState;
import app.player.ui.PlayerViewModel;
import app.video.ui.VerticalVideoPlayerErrorState;
import app.video.ui.VerticalVideoScreenKt;
import app.videodebug.VideoPlayerDebugScreenKt;
import app.videodebug.VideoPlayerScreenState;

import scaling.button.ButtonStyle;

import chapters.ContinuePlayingItemList;

import contentspec.ButtonContentSpec;

import dispatch2.OffsetCalculator;

import el.o_2;

import hl.w0;

import java.util.List;

import app.compose.jg_2;
import app.compose.mg_2;
import app.compose.u7_2;
import app.compose.yj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;

import spinner.SpinnerButtonComponents;

import typography.TextScale;

import wu.a_2;

import zn.q0_2;

public final class ComposableContentWrapper implements Function2 {
    /**
     * Picks the target in invoke: 0 TextSettingsTooltipContents, 1 ChaptersList, 2
     * callInitialLoadingOverlay, 3 PlaybackStateOverlay, 4 VideoPlayerDebugScreen, 5
     * IconToggleButton, 6 Switch, 7 TooltipBox, 8 browseEditionsContent, 9 SpinnerButtonContent,
     * and any other value HeadlineImage.
     */
    public final int type;
    /**
     * Holds a Modifier for every tag except 8, where it carries a String.
     */
    public final Object context;
    /**
     * flagA and flagB reach the target in the positions their constructor took them from, so their
     * meaning depends on the tag.
     */
    public final boolean flagA;
    public final boolean flagB;
    /**
     * The four generic slots hold callbacks, state objects, strings or lists depending on the tag.
     * Only the matching case in invoke knows which cast is valid.
     */
    public final Object primary;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * The changed bit set captured when the wrapper was built. Most tags pass it through
     * updateChangedFlags with bit 1 set. Tag 2 passes it as stored, and tag 8 passes it as its
     * first argument.
     */
    public final int changedFlags;
    /**
     * Passed to every target unchanged, always as the last int argument.
     */
    public final int forcedFlags;

    /**
     * Tag 9: the text goes in primary and the modifier in context. The q0_2, content spec and
     * button style fill secondary, tertiary and quaternary.
     */
    public ComposableContentWrapper(AnnotatedString primary, Modifier context, q0_2 secondary, ButtonContentSpec tertiary, ButtonStyle quaternary, boolean flagA, boolean flagB, int changedFlags, int forcedFlags) {
        this.type = 9;
        this.primary = primary;
        this.context = context;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 8: the leading int lands in changedFlags, and the two String values go to quaternary and
     * context, so context is not a modifier here.
     */
    public ComposableContentWrapper(int changedFlags, o3_2 primary, Function1 secondary, a_2 tertiary, String quaternary, boolean flagA, String context, boolean flagB, int forcedFlags) {
        this.type = 8;
        this.changedFlags = changedFlags;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.flagA = flagA;
        this.context = context;
        this.flagB = flagB;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 7: the ActionCallback is kept in quaternary and the trailing Function2 in tertiary.
     * invoke puts them back in the constructor's order.
     */
    public ComposableContentWrapper(OffsetCalculator primary, Function3 secondary, ActionCallback quaternary, Modifier context, boolean flagA, boolean flagB, Function2 tertiary, int changedFlags, int forcedFlags) {
        this.type = 7;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.context = context;
        this.flagA = flagA;
        this.flagB = flagB;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 0: the three callbacks fill primary to tertiary, and the ActionCallback goes in
     * quaternary.
     */
    public ComposableContentWrapper(Function0 primary, Function0 secondary, Function0 tertiary, boolean flagA, boolean flagB, ActionCallback quaternary, Modifier context, int changedFlags, int forcedFlags) {
        this.type = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.quaternary = quaternary;
        this.context = context;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 4: the view model goes in secondary, the screen state in tertiary and the Function0 in
     * primary. The List goes in quaternary.
     */
    public ComposableContentWrapper(PlayerViewModel secondary, VideoPlayerScreenState tertiary, boolean flagA, boolean flagB, Function0 primary, Modifier context, List quaternary, int changedFlags, int forcedFlags) {
        this.type = 4;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.primary = primary;
        this.context = context;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 1: the item list goes in primary, the item callback in secondary, the colors in tertiary
     * and the w0 value in quaternary.
     */
    public ComposableContentWrapper(ContinuePlayingItemList primary, Function1 secondary, Modifier context, ChaptersListColors tertiary, boolean flagA, boolean flagB, w0 quaternary, int changedFlags, int forcedFlags) {
        this.type = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
        this.tertiary = tertiary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 2: the error state goes in quaternary, and the three Function0 values fill primary,
     * secondary and tertiary.
     */
    public ComposableContentWrapper(VerticalVideoPlayerErrorState quaternary, Function0 primary, Function0 secondary, Modifier context, boolean flagA, boolean flagB, Function0 tertiary, int changedFlags, int forcedFlags) {
        this.type = 2;
        this.quaternary = quaternary;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
        this.flagA = flagA;
        this.flagB = flagB;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 10 has no case of its own and reaches the default branch in invoke.
     */
    public ComposableContentWrapper(Modifier context, String primary, Float secondary, boolean flagA, boolean flagB, TextScale tertiary, Function1 quaternary, int changedFlags, int forcedFlags) {
        this.type = 10;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 6: the Function1 goes in primary and the Function2 in secondary. The jg_2 and o_2 values
     * fill tertiary and quaternary.
     */
    public ComposableContentWrapper(boolean flagA, Function1 primary, Modifier context, Function2 secondary, boolean flagB, jg_2 tertiary, o_2 quaternary, int changedFlags, int forcedFlags) {
        this.type = 6;
        this.flagA = flagA;
        this.primary = primary;
        this.context = context;
        this.secondary = secondary;
        this.flagB = flagB;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 5: the colors go in secondary. The o_2 value goes in tertiary and the Function2 content
     * in quaternary, the reverse of the tag 6 layout.
     */
    public ComposableContentWrapper(boolean flagA, Function1 primary, Modifier context, boolean flagB, IconToggleColors secondary, o_2 tertiary, Function2 quaternary, int changedFlags, int forcedFlags) {
        this.type = 5;
        this.flagA = flagA;
        this.primary = primary;
        this.context = context;
        this.flagB = flagB;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * Tag 3: the player state and commands go in secondary and tertiary, the Function0 in primary
     * and the String in quaternary.
     */
    public ComposableContentWrapper(boolean flagA, boolean flagB, PlayerState secondary, PlayerCommands tertiary, Function0 primary, String quaternary, Modifier context, int changedFlags, int forcedFlags) {
        this.type = 3;
        this.flagA = flagA;
        this.flagB = flagB;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
        this.quaternary = quaternary;
        this.context = context;
        this.changedFlags = changedFlags;
        this.forcedFlags = forcedFlags;
    }

    /**
     * p1 must be the Composer. Most branches cast p2 to Integer and unbox it, which throws on null
     * or a non-Integer, but its value is never used.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        return switch (this.type) {
            case 0 -> {
                Function0 primary = (Function0) this.primary;
                Function0 secondary = (Function0) this.secondary;
                Function0 tertiary = (Function0) this.tertiary;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                ActionCallback actionCallback = (ActionCallback) this.quaternary;
                Modifier modifier = (Modifier) this.context;
                // The int given at call time is dropped. The flags captured at construction are
                // what reach the callee.
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // updateChangedFlags(changedFlags | 1) sets the force bit, so a replayed call runs
                // the body again instead of skipping it.
                TextSettingsTooltipKt.TextSettingsTooltipContents(primary, secondary, tertiary, flagA, flagB, actionCallback, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                // Returns Unit because the callee's result is not forwarded, unlike tags 2 and 8.
                yield Unit.INSTANCE;
            }

            case 1 -> {
                ContinuePlayingItemList continuePlayingItemList = (ContinuePlayingItemList) this.primary;
                Function1 secondary = (Function1) this.secondary;
                Modifier modifier = (Modifier) this.context;
                ChaptersListColors chaptersListColors = (ChaptersListColors) this.tertiary;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                w0 quaternary = (w0) this.quaternary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                ChaptersListKt.ChaptersList(continuePlayingItemList, secondary, modifier, chaptersListColors, flagA, flagB, quaternary, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            // The only branch that neither touches p2 nor applies updateChangedFlags. changedFlags
            // goes through as stored, and the callee's return value becomes the result of invoke.
            case 2 -> VerticalVideoScreenKt.callInitialLoadingOverlay((VerticalVideoPlayerErrorState) this.quaternary, (Function0) this.primary,
                    (Function0) this.secondary, (Modifier) this.context, this.flagA, this.flagB, (Function0) this.tertiary, (Composer) p1,
                    this.changedFlags, this.forcedFlags);

            case 3 -> {
                // Tag 3 casts the slots inline in the call instead of into locals first.
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                InsiderVideoPlayerKt.PlaybackStateOverlay(
                        this.flagA,
                        this.flagB,
                        (PlayerState) this.secondary,
                        (PlayerCommands) this.tertiary,
                        (Function0) this.primary,
                        (String) this.quaternary,
                        (Modifier) this.context,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        this.forcedFlags);
                yield Unit.INSTANCE;
            }

            case 4 -> {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.secondary;
                VideoPlayerScreenState videoPlayerScreenState = (VideoPlayerScreenState) this.tertiary;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                Function0 primary = (Function0) this.primary;
                Modifier modifier = (Modifier) this.context;
                // quaternary holds a List only for this tag.
                List list = (List) this.quaternary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                VideoPlayerDebugScreenKt.VideoPlayerDebugScreen(playerViewModel, videoPlayerScreenState, flagA, flagB, primary, modifier, list, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            case 5 -> {
                boolean flagA = this.flagA;
                Function1 primary = (Function1) this.primary;
                Modifier modifier = (Modifier) this.context;
                boolean flagB = this.flagB;
                IconToggleColors iconToggleColors = (IconToggleColors) this.secondary;
                o_2 tertiary = (o_2) this.tertiary;
                Function2 quaternary = (Function2) this.quaternary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The argument order matches the tag 5 constructor, with quaternary as the last
                // object argument.
                u7_2.IconToggleButton(flagA, primary, modifier, flagB, iconToggleColors, tertiary,
                        quaternary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            case 6 -> {
                boolean flagA = this.flagA;
                Function1 primary = (Function1) this.primary;
                Modifier modifier = (Modifier) this.context;
                Function2 secondary = (Function2) this.secondary;
                boolean flagB = this.flagB;
                jg_2 tertiary = (jg_2) this.tertiary;
                o_2 quaternary = (o_2) this.quaternary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Passes the slots in the tag 6 constructor's order. Here secondary is a Function2
                // rather than colors.
                mg_2.Switch(flagA, primary, modifier, secondary, flagB, tertiary, quaternary, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            case 7 -> {
                OffsetCalculator offsetCalculator = (OffsetCalculator) this.primary;
                Function3 secondary = (Function3) this.secondary;
                ActionCallback actionCallback = (ActionCallback) this.quaternary;
                Modifier modifier = (Modifier) this.context;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                Function2 tertiary = (Function2) this.tertiary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Restores the tag 7 constructor order, so quaternary comes before context
                // although it was stored after it.
                yj_2.TooltipBox(offsetCalculator, secondary, actionCallback, modifier, flagA, flagB, tertiary, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            case 8 -> {
                o3_2 primary = (o3_2) this.primary;
                Function1 secondary = (Function1) this.secondary;
                a_2 tertiary = (a_2) this.tertiary;
                String quaternary = (String) this.quaternary;
                String context = (String) this.context;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Tag 8 passes changedFlags first and returns whatever browseEditionsContent
                // returns, without updateChangedFlags.
                yield BrowseEditionsScreenKt.browseEditionsContent(this.changedFlags, primary, secondary, tertiary, quaternary, this.flagA, context, this.flagB, composer,
                        this.forcedFlags);
            }

            case 9 -> {
                AnnotatedString annotatedText = (AnnotatedString) this.primary;
                Modifier modifier = (Modifier) this.context;
                q0_2 secondary = (q0_2) this.secondary;
                ButtonContentSpec buttonContentSpec = (ButtonContentSpec) this.tertiary;
                ButtonStyle buttonStyle = (ButtonStyle) this.quaternary;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Both flags sit just before the composer, in the same place the tag 9 constructor
                // took them.
                SpinnerButtonComponents.SpinnerButtonContent(annotatedText, modifier, secondary, buttonContentSpec, buttonStyle, flagA, flagB,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }

            default -> {
                // Reached by tag 10 and by any tag not listed above. secondary is a boxed Float,
                // so it may be null here.
                Modifier modifier = (Modifier) this.context;
                String primary = (String) this.primary;
                Float secondary = (Float) this.secondary;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                TextScale textScale = (TextScale) this.tertiary;
                Function1 quaternary = (Function1) this.quaternary;
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                HeadlineImageComponents.HeadlineImage(modifier, primary, secondary, flagA, flagB, textScale, quaternary, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.forcedFlags);
                yield Unit.INSTANCE;
            }
        };
    }
}
