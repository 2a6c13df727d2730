/*
 * Stores the full argument list of one EnvironmentScreen call (the EnvironmentUiState, both
 * Function1 callbacks, the twelve Function0 callbacks, uiState and title) and replays it when
 * invoked as a Function2 with a Composer. It matches EnvironmentScreenRouteContent except for the
 * target function, and it carries onEnvironmentChange and a title where that class holds a
 * ComponentProvider.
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

public final class EnvironmentScreenContent implements Function2 {
    public final EnvironmentUiState viewModel;
    public final Function1 onEnvironmentChange;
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
    /**
     * May be null, since the singleton screen lambda passes null in this position.
     */
    public final String title;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Arguments are stored in the order EnvironmentScreen takes them, which invoke relies on when
     * forwarding. Swapping two Function0 parameters here would still compile but would wire
     * callbacks to the wrong roles.
     */
    public EnvironmentScreenContent(EnvironmentUiState viewModel, Function1 onEnvironmentChange, boolean isDebug, Function1 onCountryChange, String countryCode, FeedPlatform environment, Function0 onSave, Function0 onCancel, Function0 onReset, Function0 onAddEnvironment, Function0 onRemoveEnvironment, Function0 onOpenDebug, Function0 onClose, Function0 onShowInfo, Function0 onRefresh, Function0 onShare, Function0 onDismiss, Function0 onError, Modifier uiState, String title, int changedFlags, int changedFlags2, int defaultFlags) {
        this.viewModel = viewModel;
        this.onEnvironmentChange = onEnvironmentChange;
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
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The Integer argument is unboxed and dropped, and only the Composer is used.
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Setting bit 0 forces the replayed EnvironmentScreen to run rather than skip; for
        // example, a stored 6 becomes 7 before updateChangedFlags.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Every stored field passes through unchanged except the two masks, so the state and
        // callbacks seen on replay are the ones captured at construction.
        EnvironmentScreenRouteKt.EnvironmentScreen(this.viewModel, this.onEnvironmentChange, this.isDebug, this.onCountryChange, this.countryCode, this.environment, this.onSave, this.onCancel, this.onReset, this.onAddEnvironment, this.onRemoveEnvironment, this.onOpenDebug, this.onClose, this.onShowInfo, this.onRefresh, this.onShare, this.onDismiss, this.onError, this.uiState, this.title, composer, n2, n3, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
