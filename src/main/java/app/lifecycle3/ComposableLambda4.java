/*
 * Adapts a four-argument Kotlin function call into one of two pager page renderers, chosen by
 * kind. The three untyped objects and the list are stored once and cast on each invoke to the
 * types the chosen renderer expects. If kind and arguments don't match, the first page call fails
 * with a ClassCastException.
 */
package app.lifecycle3;

import androidx.compose.runtime.Composer;

import java.util.List;

import forYou.topics.AllTopicsHandler;
import forYou.topics.AllTopicsUiState;

import foryou.topics.compose.AllTopicsScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

import navigation.NavController;

import app.ui.scroll.PageItem;

import app.windowsize.WindowSizeClass;

/**
 * Forwards pager page calls with page, index, Composer and changed flags. Kind 0 needs
 * WindowSizeClass, NavController and Function1. Other kinds need AllTopicsUiState,
 * AllTopicsHandler and Modifier.
 */
public final class ComposableLambda4 implements Function4 {
    public final int kind;
    public final List items;
    /**
     * state, controller and extra hold different types depending on kind; the casts in invoke
     * define which types.
     */
    public final Object state;
    public final Object controller;
    public final Object extra;

    /**
     * kind is the first argument, but the list comes last, after the three objects.
     */
    public ComposableLambda4(int i, Object obj, Object obj2, Object obj3, List list) {
        this.kind = i;
        this.items = list;
        this.state = obj;
        this.controller = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                // The boxed Integer page index and changed flags are unboxed here, so a null value
                // would throw a NullPointerException.
                return ForYouScreenKt.callForYouPagerLambda(this.items, (WindowSizeClass) this.state, (NavController) this.controller, (Function1) this.extra, (PageItem) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            // Every non-zero kind lands here, not only 1.
            default:
                return AllTopicsScreenKt.horizontalPagerPageContent(this.items, (AllTopicsUiState) this.state, (AllTopicsHandler) this.controller, (Modifier) this.extra, (PageItem) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
