/*
 * Wraps one of two composable calls, chosen by variant, which the constructor fixes: 0 for the
 * StandardEpisodeTeaserState constructor and 1 for the Function2 one. primary and secondary are
 * stored as Object and cast back to the types their constructor took; color is shared by both.
 * Each branch returns its target's result and passes the second argument on as an int.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.layout2.ArticleCardTheme;
import app.layout5.CalendarMonthConfig;
import app.layout5.CalendarMonthPreviewContent;

import kotlin.jvm.functions.Function2;

public final class CardSwitchComposable implements Function2 {
    public final int variant;
    /**
     * StandardEpisodeTeaserState in variant 0, a Function2 in variant 1.
     */
    public final Object primary;
    public final long color;
    /**
     * ArticleCardTheme in variant 0, CalendarMonthConfig in variant 1.
     */
    public final Object secondary;

    public CardSwitchComposable(StandardEpisodeTeaserState standardEpisodeTeaserState, ArticleCardTheme articleCardTheme, long j) {
        this.variant = 0;
        this.primary = standardEpisodeTeaserState;
        this.secondary = articleCardTheme;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                StandardEpisodeTeaserState standardEpisodeTeaserState = (StandardEpisodeTeaserState) this.primary;
                ArticleCardTheme articleCardTheme = (ArticleCardTheme) this.secondary;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return StandardEpisodeTeaserKt.episodeHeaderContent(standardEpisodeTeaserState, articleCardTheme, this.color, composer, intValue);
            }
            // Any variant other than 0 takes this branch; only 1 is ever assigned.
            default: {
                Function2 function2 = (Function2) this.primary;
                CalendarMonthConfig calendarMonthConfig = (CalendarMonthConfig) this.secondary;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CalendarMonthPreviewContent.previewContent(function2, this.color, calendarMonthConfig, composer, intValue);
            }
        }
    }

    public CardSwitchComposable(Function2 function2, long j, CalendarMonthConfig calendarMonthConfig) {
        this.variant = 1;
        this.primary = function2;
        this.color = j;
        this.secondary = calendarMonthConfig;
    }
}
