/*
 * Wraps actions on an AudioPlayerViewModel as no-argument functions selected by variant. Its six
 * variants cover five actions: updating the UI state through a PlayerEventHandler, launching a
 * suspend step in the view model's scope, posting a "reorder" event, dismissing the player, and
 * showing the insider prompt.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.continuation4.EventDetail;
import app.coroutines9.SuspendStepLambda;
import app.theme.ThemeModifier;
import coroutines.CoroutineLauncher;

public final class PlayerCallbackRunner implements Function0<Unit> {
    // Selects which action runs.
    public final int variant;
    public final AudioPlayerViewModel viewModel;

    public PlayerCallbackRunner(AudioPlayerViewModel audioPlayerViewModel, int variant) {
        this.variant = variant;
        this.viewModel = audioPlayerViewModel;
    }

    @Override
    public final Unit invoke() {
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Throws before any state changes if the view model is null.
                audioPlayerViewModel.getClass();
                audioPlayerViewModel.updateUiState(new PlayerEventHandler(audioPlayerViewModel, 4));
                return unit;
            case 1:
                CoroutineLauncher.launch(audioPlayerViewModel.scope, null, null, new SuspendStepLambda(audioPlayerViewModel, null, 12), 3);
                return unit;
            case 2:
                audioPlayerViewModel.playerUseCase.events.post(new EventDetail("reorder"));
                return unit;
            case 3:
                int i = AudioPlayerViewModel.STABILITY;
                audioPlayerViewModel.dismissPlayer();
                return unit;
            // Variants 3 and 4 both only dismiss the player.
            case 4:
                int i2 = AudioPlayerViewModel.STABILITY;
                audioPlayerViewModel.dismissPlayer();
                return unit;
            // Any unmatched value shows the prompt with the INSIDER theme modifier.
            default:
                audioPlayerViewModel.showInsiderPrompt(ThemeModifier.INSIDER);
                return unit;
        }
    }
}
