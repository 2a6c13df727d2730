/*
 * Adapts one of eleven composable functions that each take a boolean, a composer and a change mask
 * to a two-argument function. The target is chosen by kind at each call. The same stored boolean
 * is passed every time, and the target's return value is returned unchanged.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import app.editions.browse.BrowseEditionsScreenKt;

import kotlin.jvm.functions.Function2;

import ne0.StickyBottomBarKt;
import ui.compose.button.ChapterButtonsKt;
import ui.compose.button.PlaybackSkipButtons;
import ui.compose.button.ThumbDownButtons;
import ui.compose.button.ThumbUpButtons;
import ui.compose.button.ToggleButtonsKt;

public final class ChoiceLambda implements Function2 {
    public final boolean flag;
    public final int kind;

    /**
     * The constructor takes the flag first and the kind second, while the fields are assigned kind
     * first; callers must pass the boolean first.
     */
    public ChoiceLambda(boolean z, int kind) {
        this.kind = kind;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw. The int value of p2 is
        // passed on as the change mask.
        switch (kind) {
            case 0:
                return PlayerScreenKt.playerTopAppBarIcon(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ToggleButtonsKt.toggleButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ChapterButtonsKt.chapterButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return PlaybackSkipButtons.skipForwardButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return PlaybackSkipButtons.skipBackButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return PlaybackSkipButtons.replayButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return PlaybackSkipButtons.skipNextButton(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ThumbDownButtons.thumbDown(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ThumbUpButtons.thumbUp(this.flag, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return StickyBottomBarKt.invokeGroupedBottomButtonsPreviewContent(this.flag, (Composer) p1, ((Integer) p2).intValue());
            // Every kind outside 0 to 9, including negative values, lands here. A mistyped kind
            // therefore quietly shows the editions header title instead of failing.
            default:
                return BrowseEditionsScreenKt.EditionsHeaderTitle(this.flag, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
