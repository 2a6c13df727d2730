/*
 * Holds resume state for AudioPlayerFactory.createPlayerStep. When resumed, it stores the result,
 * marks label and calls that method again, passing itself.
 */
package app.audio.player;

public final class StepContinuation extends ff1.c_2 {
    public int label;
    public final AudioPlayerFactory factory;

    public Object result;

    public StepContinuation(AudioPlayerFactory audioPlayerFactory, ff1.c_2 continuation) {
        super(continuation);
        this.factory = audioPlayerFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit and leaves the lower bits of label as they were, so label
        // becomes negative.
        this.label |= Integer.MIN_VALUE;
        return this.factory.createPlayerStep(this);
    }
}
