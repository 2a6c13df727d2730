/*
 * Captures every argument of one EnvironmentScreenRoute call as a Function2, so the call can be
 * repeated later with a Composer. invoke ignores the Integer it receives, re-derives the two
 * changed masks, and forwards all stored values unchanged, including defaultFlags.
 */
package app.environment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import feed.FeedPlatform;

/**
 * All fields are final and set only in the constructor, so repeated invokes replay identical
 * inputs.
 */
public final class EnvironmentScreenRouteContent implements Function2 {
    public final boolean isDebug;
    public final Function1 onCountryChange;
    public final String countryCode;
    public final FeedPlatform environment;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onReset;
    public final Function0 onAddEnvironment;
    public final Function0 onRemoveEnvironment;
    public final Function0 onOpenDebug;
    public final Function0 onClose;
    public final Function0 onShowInfo;
    public final Function0 onRefresh;
    public final Function0 onShare;
    public final Function0 onDismiss;
    public final Function0 onError;
    public final Modifier uiState;
    public final ComponentProvider navigator;
    /**
     * changedFlags and changedFlags2 keep the masks exactly as first passed, and defaultFlags is
     * forwarded untouched on every replay.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public EnvironmentScreenRouteContent(boolean isDebug, Function1 onCountryChange, String countryCode, FeedPlatform environment, Function0 onSave, Function0 onCancel, Function0 onReset, Function0 onAddEnvironment, Function0 onRemoveEnvironment, Function0 onOpenDebug, Function0 onClose, Function0 onShowInfo, Function0 onRefresh, Function0 onShare, Function0 onDismiss, Function0 onError, Modifier uiState, ComponentProvider navigator, int changedFlags, int changedFlags2, int defaultFlags) {
        this.isDebug = isDebug;
        this.onCountryChange = onCountryChange;
        this.countryCode = countryCode;
        this.environment = environment;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onReset = onReset;
        this.onAddEnvironment = onAddEnvironment;
        this.onRemoveEnvironment = onRemoveEnvironment;
        this.onOpenDebug = onOpenDebug;
        this.onClose = onClose;
        this.onShowInfo = onShowInfo;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
        this.onError = onError;
        this.uiState = uiState;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer. The second is unboxed and its value discarded, so
        // a null there throws NullPointerException.
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // OR-ing 1 sets bit 0 so the replayed call is forced to run; for example, a stored mask of
        // 4 becomes 5 before updateChangedFlags adjusts it.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask goes through updateChangedFlags without that extra bit.
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        EnvironmentScreenRouteKt.EnvironmentScreenRoute(this.isDebug, this.onCountryChange, this.countryCode, this.environment, this.onSave, this.onCancel, this.onReset, this.onAddEnvironment, this.onRemoveEnvironment, this.onOpenDebug, this.onClose, this.onShowInfo, this.onRefresh, this.onShare, this.onDismiss, this.onError, this.uiState, this.navigator, composer, n2, n3, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
