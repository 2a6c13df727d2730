/*
 * Draws a selectable list as a Function2 of Composer and flags. The same five captures are
 * forwarded, in the same order, to either EpisodeTeaserComposables.teaserList or
 * VideoHomeTabScreenKt.tabRowItems. The target depends on which constructor built the instance.
 * Passing onSelect before screenSize gives kind 0 and the teaser list; passing screenSize before
 * onSelect gives kind 1 and the tab row.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.display.ScreenSize;
import app.videohome.tabs.VideoHomeTabScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWithState implements Function2 {
    // Selects which lambda body runs.
    public final int kind;
    public final List items;
    /**
     * Forwarded as is; nothing here checks it against the list size.
     */
    public final int selectedIndex;
    public final Function1 onSelect;
    public final ScreenSize screenSize;
    public final MutableState state;

    public ContentLambdaWithState(List items, int selectedIndex, Function1 onSelect, ScreenSize screenSize, MutableState state) {
        this.kind = 0;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.screenSize = screenSize;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        // The flags are unboxed before dispatch, so a null flags value fails for both kinds.
        int i = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return EpisodeTeaserComposables.teaserList(this.items, this.selectedIndex, this.onSelect, this.screenSize, this.state, composer, i);
            default:
                return VideoHomeTabScreenKt.tabRowItems(this.items, this.selectedIndex, this.onSelect, this.screenSize, this.state, composer, i);
        }
    }

    public ContentLambdaWithState(List items, int selectedIndex, ScreenSize screenSize, Function1 onSelect, MutableState state) {
        this.kind = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.screenSize = screenSize;
        this.onSelect = onSelect;
        this.state = state;
    }
}
