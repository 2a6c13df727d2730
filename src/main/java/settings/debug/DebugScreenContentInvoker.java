/*
 * Captures every argument of one DebugScreenContent call so that call can be repeated later with a
 * given Composer. invoke ignores its integer argument, recomputes the two change masks and passes
 * the stored values back to DebugScreenContent, then returns Unit. All fields are final and set
 * once, so each repeat uses the values of the first call.
 */
package settings.debug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import account.model.AppVariant;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DebugScreenContentInvoker implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final AppVariant $brand;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onClearCache;
    public final Function0<Unit> $onCopyId;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onEnvironmentClick;
    public final Function1<DebugEvent, Unit> $onEventSelected;
    public final Function1<DebugCategory, Unit> $onItemSelected;
    public final Function0<Unit> $onOpenAmplitude;
    public final Function0<Unit> $onOpenDesign;
    public final Function0<Unit> $onOpenRemoteConfig;
    public final Function0<Unit> $onRefresh;
    public final Function0<Unit> $onReset;
    public final Function0<Unit> $onSignOut;
    public final Function0<Unit> $onToggleShortcut;
    public final List<DebugCategory> $items;
    public final Modifier $modifier;
    public final String $title;
    public final boolean $isEnabled;

    /**
     * The constructor follows DebugScreenContent's order, not the field order. function0 is onBack
     * and function02 is onEnvironmentClick, followed by reset, clear cache, sign out, refresh,
     * copy id, design, AmplitudeExperiment, remote config, shortcut toggle and dismiss. Swapping
     * two Function0 arguments still compiles but wires the wrong callbacks.
     */
    public DebugScreenContentInvoker(boolean z, Function1<? super DebugCategory, Unit> function1, List<? extends DebugCategory> list, String str, AppVariant appVariant, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, Function0<Unit> function08, Function0<Unit> function09, Function0<Unit> function010, Function0<Unit> function011, Function0<Unit> function012, Function1<? super DebugEvent, Unit> function12, Modifier modifier, int i, int i2, int i3) {
        this.$isEnabled = z;
        // Unchecked casts narrow the wildcard types; they cannot fail at run time because generics
        // are erased.
        this.$onItemSelected = (Function1<DebugCategory, Unit>) function1;
        this.$items = (List<DebugCategory>) list;
        this.$title = str;
        this.$brand = appVariant;
        this.$onBack = function0;
        this.$onEnvironmentClick = function02;
        this.$onReset = function03;
        this.$onClearCache = function04;
        this.$onSignOut = function05;
        this.$onRefresh = function06;
        this.$onCopyId = function07;
        this.$onOpenDesign = function08;
        this.$onOpenAmplitude = function09;
        this.$onOpenRemoteConfig = function010;
        this.$onToggleShortcut = function011;
        this.$onDismiss = function012;
        this.$onEventSelected = (Function1<DebugEvent, Unit>) function12;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low bit that composable bodies pass to shouldExecute, so the repeated
        // call runs instead of skipping. Only the first mask gets that bit, and both masks go
        // through updateChangedFlags before reuse.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // $$default is passed on unchanged, so parameters left at their defaults in the first call
        // stay defaulted.
        DebugScreenContentKt.DebugScreenContent(this.$isEnabled, this.$onItemSelected, this.$items, this.$title, this.$brand, this.$onBack, this.$onEnvironmentClick, this.$onReset, this.$onClearCache, this.$onSignOut, this.$onRefresh, this.$onCopyId, this.$onOpenDesign, this.$onOpenAmplitude, this.$onOpenRemoteConfig, this.$onToggleShortcut, this.$onDismiss, this.$onEventSelected, this.$modifier, (Composer) obj, $changed, $changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
