/*
 * Captures every argument of one DebugScreenContent call so that call can be replayed when its
 * scope recomposes. invoke ignores the incoming flag value and rebuilds the changed flags from the
 * captured ones. It then calls DebugScreenContent again with the same captured values, so the
 * composer is the only new input. All fields are final, so each replay uses the values from the
 * original call.
 */
package app.debug.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feed.FeedPlatform;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DebugScreenContentUpdater implements Function2 {
    /**
     * First and second words of changed flags from the original call, stored raw and adjusted only
     * in invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Default-argument mask, replayed as stored without adjustment.
     */
    public final int $$default;
    public final boolean $debugEnabled;
    public final Modifier $modifier;
    public final Function0 $onAction1;
    public final Function0 $onAction10;
    public final Function0 $onAction11;
    public final Function0 $onAction12;
    public final Function0 $onAction2;
    public final Function0 $onAction3;
    public final Function0 $onAction4;
    public final Function0 $onAction5;
    public final Function0 $onAction6;
    public final Function0 $onAction7;
    public final Function0 $onAction8;
    public final Function0 $onAction9;
    public final Function1 $onSelectCategory;
    public final Function1 $onSelectEnvironment;
    public final FeedPlatform $platform;
    public final String $title;
    public final List<DebugCategory> $tabs;

    /**
     * Constructor parameters follow DebugScreenContent's parameter order, with the twelve actions
     * between platform and onSelectEnvironment. This differs from the order the fields are
     * declared in.
     */
    public DebugScreenContentUpdater(boolean z, Function1 function1, List list, String str, FeedPlatform feedPlatform, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function1 function13, Modifier modifier2, int i, int i2, int i3) {
        this.$debugEnabled = z;
        this.$onSelectCategory = function1;
        this.$tabs = list;
        this.$title = str;
        this.$platform = feedPlatform;
        this.$onAction1 = function0;
        this.$onAction2 = function02;
        this.$onAction3 = function03;
        this.$onAction4 = function04;
        this.$onAction5 = function05;
        this.$onAction6 = function06;
        this.$onAction7 = function07;
        this.$onAction8 = function08;
        this.$onAction9 = function09;
        this.$onAction10 = function010;
        this.$onAction11 = function011;
        this.$onAction12 = function012;
        this.$onSelectEnvironment = function13;
        this.$modifier = modifier2;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit of the first word, which composables here read as the
        // force bit (i & 1), before updateChangedFlags adjusts it. The second word gets no such
        // bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Arguments go back in DebugScreenContent's own order. Swapping any two of the twelve
        // Function0 actions would still compile.
        DebugScreenContentKt.DebugScreenContent(this.$debugEnabled, this.$onSelectCategory, this.$tabs, this.$title, this.$platform, this.$onAction1, this.$onAction2, this.$onAction3, this.$onAction4, this.$onAction5, this.$onAction6, this.$onAction7, this.$onAction8, this.$onAction9, this.$onAction10, this.$onAction11, this.$onAction12, this.$onSelectEnvironment, this.$modifier, composer, updateChangedFlags, updateChangedFlags1, this.$$default);
        return Unit.INSTANCE;
    }
}
