/*
 * Captures every argument of CymeDexScreen so the screen can be run again later as a (Composer,
 * int) callback. The constructor copies its arguments into matching fields. invoke replays them
 * unchanged apart from the three changed masks, which go through updateChangedFlags first. The
 * Composer comes from the call; the int argument is read but ignored.
 */
package cymedex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import lazylist.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import flow.SharedFlowSource;

import androidx.compose.ui.Modifier;

import snackbar.SnackbarState;

import app.broadcast.VideoLayoutOptions;

public final class CymeDexContent implements Function2 {
    public final CymeDexBase base;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final Function2 content;
    public final int defaultFlags;
    public final Function3 emptyContent;
    public final Function4 errorContent;
    /**
     * Second SnackbarState, filled from the constructor's snackbarState2 and passed after
     * snackbarState. Both have the same type, so swapping them would still compile.
     */
    public final SnackbarState errorSnackbarState;
    public final Function2 footer;
    public final Function3 header;
    public final boolean isLoading;
    public final boolean isOffline;
    public final boolean isTablet;
    public final List items;
    public final VideoLayoutOptions layoutOptions;
    public final LazyListState listState;
    public final Modifier modifier;
    public final Function2 onAction;
    public final Function1 onClose;
    public final Function1 onDismiss;
    public final Function1 onEvent;
    public final Function1 onNavigate;
    public final Function0 onRetry;
    public final Function2 onSelect;
    public final Function1 sectionHeader;
    public final SharedFlowSource sharedFlow;
    public final SnackbarState snackbarState;
    public final String title;

    /**
     * Takes z, z2 and z3 as isLoading, isOffline and isTablet, and i to i4 as the three changed
     * masks and then the default mask.
     */
    public CymeDexContent(CymeDexBase base, List items, LazyListState listState, boolean z, String title, Function3 header, Function2 content, Function3 emptyContent, Function1 onClose, Function0 onRetry, Function1 onEvent, Function1 onNavigate, Function4 errorContent, Function1 sectionHeader, SharedFlowSource sharedFlow, Modifier modifier2, SnackbarState snackbarState, SnackbarState snackbarState2, Function2 onAction, boolean z2, Function2 onSelect, Function1 onDismiss, VideoLayoutOptions videoLayoutOptions, boolean z3, int i, int i2, int i3, int i4) {
        this.base = base;
        this.items = items;
        this.listState = listState;
        this.isLoading = z;
        this.title = title;
        this.header = header;
        this.content = content;
        this.emptyContent = emptyContent;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.errorContent = errorContent;
        this.sectionHeader = sectionHeader;
        this.sharedFlow = sharedFlow;
        this.modifier = modifier2;
        this.snackbarState = snackbarState;
        this.errorSnackbarState = snackbarState2;
        this.onAction = onAction;
        this.isOffline = z2;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.layoutOptions = videoLayoutOptions;
        this.isTablet = z3;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
        this.footer = null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask has its low bit forced on before updateChangedFlags; for example,
        // changedFlags 0 becomes 1, while changedFlags1 and changedFlags2 go through as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Fields are copied into locals and passed in CymeDexScreen's parameter order. A new
        // parameter must go at the same position in the constructor, the fields and this call.
        CymeDexBase cymeDexBase = this.base;
        List list = this.items;
        LazyListState lazyListState = this.listState;
        boolean z = this.isLoading;
        String str = this.title;
        Function3 function3 = this.header;
        Function2 function2 = this.content;
        Function3 function32 = this.emptyContent;
        Function1 function1 = this.onClose;
        Function0 function0 = this.onRetry;
        Function1 function12 = this.onEvent;
        Function1 function13 = this.onNavigate;
        Function4 function4 = this.errorContent;
        Function1 function14 = this.sectionHeader;
        SharedFlowSource flow = this.sharedFlow;
        Modifier modifier2 = this.modifier;
        // defaultFlags is passed without updating, and Unit is returned.
        CymeDexScreenKt.CymeDexScreen(cymeDexBase, list, lazyListState, z, str, function3, function2, function32, function1, function0, function12, function13, function4, function14, flow, modifier2, this.snackbarState, this.errorSnackbarState, this.onAction, this.isOffline, this.onSelect, this.onDismiss, this.layoutOptions, this.isTablet, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
