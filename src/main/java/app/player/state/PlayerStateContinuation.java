/*
 * Resumption object for AudioQueueController.resolvePlaybackType. It stores the value it is
 * resumed with and calls that method again with itself.
 */
package app.player.state;

public final class PlayerStateContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final AudioQueueController viewModel;

    public PlayerStateContinuation(AudioQueueController viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the resumption while leaving the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return AudioQueueController.resolvePlaybackType(this.viewModel, this);
    }
}
