/*
 * Restart lambda for the HomeScreen_FWNSbZI composable. The constructor captures the UI state,
 * text, count, map, flag, list state, modifier and many callbacks and content slots, and invoke
 * replays the call with the Composer when the scope is re-run. The int second argument is read and
 * dropped. Of the three change masks, only changed gets bit 1 set before updateChangedFlags.
 * changed1 and changed2 go through updateChangedFlags as they are, and defaults is passed
 * unchanged.
 */
package app.home3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feed.list.HomeUiState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeScreenLambda implements Function2 {
    public final int mode;
    /**
     * Screen state passed as the second argument. It is held by reference, so each replay uses the
     * object captured at construction.
     */
    public final HomeUiState uiState;
    public final String text;
    /**
     * Forwarded as an int argument with no checks here.
     */
    public final int count;
    public final Map map;
    /**
     * Forwarded as a boolean argument with no checks here.
     */
    public final boolean flag;
    public final Function1 firstCallback;
    public final Function3 firstContent;
    public final Function1 secondCallback;
    public final Function2 firstHandler;
    public final Function2 secondHandler;
    public final Function2 thirdHandler;
    public final Function2 fourthHandler;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function0 action;
    public final Function3 secondContent;
    public final Function2 fifthHandler;
    public final Function3 thirdContent;
    /**
     * List scroll state, passed through so the replayed call gets the same state object.
     */
    public final LazyListState listState;
    public final Modifier modifier;
    public final Function3 fourthContent;
    public final Function1 fifthCallback;
    /**
     * Only this mask gets bit 1 set on replay.
     */
    public final int changed;
    public final int changed1;
    /**
     * Third change mask, run through updateChangedFlags without the extra bit, like changed1.
     */
    public final int changed2;
    /**
     * Default-argument mask, forwarded unchanged.
     */
    public final int defaults;

    /**
     * Parameters are stored in the same order that invoke passes them.
     */
    public HomeScreenLambda(int mode, HomeUiState uiState, String text, int count, Map map, boolean flag, Function1 firstCallback, Function3 firstContent, Function1 secondCallback, Function2 firstHandler, Function2 secondHandler, Function2 thirdHandler, Function2 fourthHandler, Function1 thirdCallback, Function1 fourthCallback, Function0 action, Function3 secondContent, Function2 fifthHandler, Function3 thirdContent, LazyListState listState, Modifier modifier, Function3 fourthContent, Function1 fifthCallback, int changed, int changed1, int changed2, int defaults) {
        this.mode = mode;
        this.uiState = uiState;
        this.text = text;
        this.count = count;
        this.map = map;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.firstContent = firstContent;
        this.secondCallback = secondCallback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.action = action;
        this.secondContent = secondContent;
        this.fifthHandler = fifthHandler;
        this.thirdContent = thirdContent;
        this.listState = listState;
        this.modifier = modifier;
        this.fourthContent = fourthContent;
        this.fifthCallback = fifthCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Arguments are positional and many share a type, so the order must match
        // HomeScreen_FWNSbZI's signature exactly. For example, swapping fourthHandler and
        // fifthHandler compiles but wires the wrong handler.
        HomeScreenKt.HomeScreen_FWNSbZI(this.mode, this.uiState, this.text, this.count, this.map, this.flag, this.firstCallback, this.firstContent, this.secondCallback, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.thirdCallback, this.fourthCallback, this.action, this.secondContent, this.fifthHandler, this.thirdContent, this.listState, this.modifier, this.fourthContent, this.fifthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
        return Unit.INSTANCE;
    }
}
