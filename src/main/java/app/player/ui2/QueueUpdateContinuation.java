/*
 * Saves the state of one suspended checkPlaybackCondition call and re-enters that function with
 * itself when resumed.
 */
package app.player.ui2;

import ff1.c_2;

/**
 * Continuation state of AudioPlayerViewModel.checkPlaybackCondition.
 */
public final class QueueUpdateContinuation extends c_2 {
	public final AudioPlayerViewModel controller;
	public String queueId;
	public int page;
	public Object result;
	public int stateLabel;

	public QueueUpdateContinuation(AudioPlayerViewModel controller, c_2 continuation) {
		super(continuation);
		this.controller = controller;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// The sign bit of stateLabel marks the re-entry as a resumption. Only this continuation
		// carries data; the other arguments are null.
		stateLabel |= Integer.MIN_VALUE;
		return AudioPlayerViewModel.checkPlaybackCondition(controller, null, null, this);
	}
}
