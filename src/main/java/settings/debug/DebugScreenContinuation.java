package settings.debug;

import app.continuation2.CoroutineContinuation;

/**
 * Holds the state of a suspended refreshOverride call. label records where it resumes, and result
 * holds the value it resumed with.
 */
public final class DebugScreenContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final DebugSettingsViewModel owner;

    public DebugScreenContinuation(DebugSettingsViewModel debugSettingsViewModel, CoroutineContinuation $completion) {
        super($completion);
        this.owner = debugSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stored before resuming, so refreshOverride can read the value it was woken with.
        this.result = $result;
        // The sign bit marks a resumption, so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        // Passing itself lets refreshOverride continue from the saved point instead of starting
        // again.
        return DebugSettingsViewModel.refreshOverride(this.owner, this);
    }
}
