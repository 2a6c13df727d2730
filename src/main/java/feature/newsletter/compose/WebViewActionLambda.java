/*
 * Zero-argument action bound to a view model. Kind 0 dispatches ScreenEvent and kind 1 dispatches
 * AudioModeButtons. Any other kind dispatches nothing and instead reports whether the current
 * state value is a ButtonComposables.
 */
package feature.newsletter.compose;

import app.mvi.BaseMviViewModel;

import app.newsletter.AudioModeButtons;
import app.newsletter.ButtonComposables;
import app.newsletter.FeatureFlags;
import app.newsletter.ScreenEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewActionLambda implements Function0
{
    public final int kind;
    public final FeatureFlags state;

    public WebViewActionLambda(final FeatureFlags state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseMviViewModel viewModel = this.state;
        switch (kind) {
            case 0:
                viewModel.dispatch(ScreenEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                viewModel.dispatch(AudioModeButtons.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this one returns a boxed Boolean rather than Unit,
                // read from the state flow at call time.
                if(viewModel.getState().flow.getValue() instanceof ButtonComposables) {
                    return true;
                } else {
                    return false;
                }
        }
    }
}
