/*
 * Gives a composable a getter for the list's item provider and keeps that getter in the
 * composition. The content lambda is tracked through rememberUpdatedState, so passing a new lambda
 * does not rebuild anything. The getter, and the derived states behind it, are rebuilt only when
 * lazyListState counts as changed or on first composition.
 */
package app.feed.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.home.AdScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import reflect.KGetter;

public abstract class LazyListItemProviders {
    @Composable
    @FunctionKeyMeta(endOffset = 2483, key = -343736148, startOffset = 1531)
    @NotNull
    public static final Function0<LazyListItemProvider> rememberLazyListItemProviderLambda(@NotNull LazyListState lazyListState, @NotNull Function1<? super LazyListScope, Unit> content, @Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-343736148, i, -1, "androidx.compose.foundation.lazy.rememberLazyListItemProviderLambda (LazyListItemProvider.kt:41)");
        }
        // Shifts the content parameter's changed bits into the first-argument slot. For example, i
        // = 48 gives 48 >> 3 = 6 and 6 & 14 = 6.
        State latestContent = SnapshotStateKt.rememberUpdatedState(content, composer, (i >> 3) & 14);
        // i & 14 holds lazyListState's changed bits. Values 2, 4 and 6 skip composer.changed,
        // while 0 and values of 8 or more ask it. (i & 6) == 4 forces a rebuild, so i & 14 = 4
        // rebuilds and 2 does not.
        boolean changed = (((i & 14) ^ 6) > 4 && composer.changed(lazyListState)) || (i & 6) == 4;
        Object rememberedValue = composer.rememberedValue();
        // On first composition the slot still holds the empty marker. After that, the same getter
        // object comes back on every recomposition until lazyListState changes.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            ArticleFragment produceState = new ArticleFragment();
            produceState.maxWidthState = SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
            produceState.maxHeightState = SnapshotIntStateKt.mutableIntStateOf(Integer.MAX_VALUE);
            Class<State> stateClass = State.class;
            // With referentialEqualityPolicy, readers see a new value only when the derived object
            // is a different instance.
            State intervalContentState = SnapshotStateKt.derivedStateOf(SnapshotStateKt.referentialEqualityPolicy(), new AdScope(latestContent, 20));
            // The outer derived state combines the interval content, lazyListState and the two
            // size states. The PaywallDebugState wrapper is cast to KGetter below and returned as
            // the Function0, so it must implement both.
            rememberedValue = new PaywallDebugState(0, 0, stateClass, SnapshotStateKt.derivedStateOf(SnapshotStateKt.referentialEqualityPolicy(), new androidx.compose.runtime.composer.gapbuffer.changelist.b_2(10, intervalContentState, lazyListState, produceState)), "value", "getValue()Ljava/lang/Object;");
            composer.updateRememberedValue(rememberedValue);
        }
        KGetter getter = (KGetter) rememberedValue;
        // traceEventEnd runs only while tracing is on, matching the guarded traceEventStart above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return getter;
    }
}
