/*
 * Serves as one Function4 item-content callback for three different lists, chosen by kind. Each
 * call receives a scope, an item index, the composer and the changed flags. It unboxes the two
 * ints and forwards them, together with the captured items, target and callback, to the matching
 * content function, and returns that function's result.
 */
package app.player.composables;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import continueplaying.ContinuePlayingItemList;
import app.player.state.PlayerTab;
import lazylist.ListItemScope;
import app.widget.twib.GlanceColorScheme;
import twib.widget.TwibWidgetKt;
import widgetlist.WidgetItemScope;
import app.debug.screen.DebugScreenContentKt;
import pager.PageScope;

public final class SwitchFunction4 implements Function4 {
    public final int kind;
    public final List items;
    /**
     * Its type depends on kind: a PlayerTab for 0, a GlanceColorScheme for 1 and a Function2 for
     * any other value, negatives included. A mismatch throws ClassCastException at the first call,
     * not at construction.
     */
    public final Object target;
    public final Function1 callback;

    public SwitchFunction4(List list, Object obj, Function1 function1, int i2) {
        this.kind = i2;
        this.items = list;
        this.target = obj;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                return FeatureFlags.itemContent((ContinuePlayingItemList) this.items, (PlayerTab) this.target, this.callback, (ListItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return TwibWidgetKt.articleListItem((List) this.items, (GlanceColorScheme) this.target, this.callback, (WidgetItemScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return DebugScreenContentKt.horizontalPagerContent((List) this.items, (Function2) this.target, this.callback, (PageScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
