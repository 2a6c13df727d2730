/*
 * Resumption object for AudioQueueController.handleMediaChange. It stores the resumed value, sets
 * the sign bit of label while keeping its lower bits, and re-enters that method with itself and
 * null for both leading arguments.
 */
package app.player.state;

public final class PlayerSeekContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final AudioQueueController viewModel;

    public PlayerSeekContinuation(AudioQueueController viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioQueueController.handleMediaChange(this.viewModel, null, null, this);
    }
}
