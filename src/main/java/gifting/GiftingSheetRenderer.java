/*
 * Defers one of two composable content calls behind a three-argument Kotlin function that receives
 * a layout scope, a Composer and a changed-flags integer. The constructor overload picks
 * renderKind and fills shared slots. Invoke casts those slots back, forwards them with the three
 * arguments, and returns the target's result. Kind 0 renders through
 * GiftingBottomSheets.showModalSheetContent, and kind 1 through FooterTocs.footerTocCardItem.
 */
package gifting;

import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.article.footer.FooterTocs;
import app.feed.ui.FeedItemScope;
import app.renderable.RenderableSectionedArticles;
import app.theme.ThemeModifier;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class GiftingSheetRenderer implements Function3 {

    /**
     * This is 0 for the sheet overload and 1 for the footer overload. Invoke treats any non-zero
     * value as 1.
     */
    public final int renderKind;
    public final Object state;
    /**
     * The slots state, gifting, title and content change type with renderKind. For example,
     * gifting holds the view model or a Set, and title holds a ThemeModifier or a String.
     */
    public final Object gifting;
    public final Function1 dispatch;
    public final int position;
    public final Object title;
    public final Function1 onDismiss;
    public final Object content;

    public GiftingSheetRenderer(State state, StoryGiftingViewModel gifting, Function1 dispatch, int position, ThemeModifier title, Function1 onDismiss, GiftingSheetContent content) {
        this.renderKind = 0;
        this.state = state;
        this.gifting = gifting;
        this.dispatch = dispatch;
        this.position = position;
        this.title = title;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    public GiftingSheetRenderer(RenderableSectionedArticles items, Set followingTopics, String title, int position, Function1 dispatch, Function1 onDismiss, Function1 content) {
        this.renderKind = 1;
        this.state = items;
        this.gifting = followingTopics;
        this.title = title;
        this.position = position;
        this.dispatch = dispatch;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (renderKind) {
        case 0: {
            State aggregatePageCallbacks = (State) this.state;
            StoryGiftingViewModel contract = (StoryGiftingViewModel) this.gifting;
            ThemeModifier modifier = (ThemeModifier) this.title;
            GiftingSheetContent badge = (GiftingSheetContent) this.content;
            // The flag word is unboxed and forwarded as is, without updateChangedFlags. A
            // non-Integer argument throws a ClassCastException.
            int _changed = ((Integer) changed).intValue();
            return GiftingBottomSheets.showModalSheetContent(
                aggregatePageCallbacks, contract, dispatch, position,
                modifier, onDismiss, badge, (t0_2) scope, (Composer) composer, _changed);
        }
        default: {
            RenderableSectionedArticles item = (RenderableSectionedArticles) this.state;
            Set followingTopics = (Set) this.gifting;
            String modifier = (String) this.title;
            Function1 badge = (Function1) this.content;
            int _changed = ((Integer) changed).intValue();
            // The scope argument must be a FeedItemScope here, whereas kind 0 casts it to t0_2.
            return FooterTocs.footerTocCardItem(
                item, followingTopics, modifier, position,
                dispatch, onDismiss, badge,
                (FeedItemScope) scope, (Composer) composer, _changed);
        }
        }
    }
}
