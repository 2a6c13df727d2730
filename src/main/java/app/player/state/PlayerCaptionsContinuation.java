/*
 * Resumption object for AudioQueueController.loadChapterInfo. It saves the resumed value, sets
 * label's sign bit and re-enters that method with itself and a null second argument.
 */
package app.player.state;

import app.content.ContentItem;

public final class PlayerCaptionsContinuation extends ff1.c_2 {
    /**
     * L$0 and L$1 give the method a String slot and a ContentItem slot on this object.
     */
    public String L$0;
    public ContentItem L$1;
    public Object result;
    public int label;
    public final AudioQueueController viewModel;

    public PlayerCaptionsContinuation(AudioQueueController viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioQueueController.loadChapterInfo(this.viewModel, null, this);
    }
}
