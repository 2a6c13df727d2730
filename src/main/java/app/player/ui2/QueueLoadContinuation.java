/*
 * Keeps the local state of a suspended updateQueueAndPlay call and resumes it by calling that
 * method again with itself.
 */
package app.player.ui2;

import java.util.ArrayList;

import ff1.c_2;

public final class QueueLoadContinuation extends c_2 {

	public final AudioPlayerViewModel controller;
	public ArrayList pending;
	public boolean forceRefresh;
	public Object result;
	public int stateLabel;

	public String trackId;
	public String title;
	public String url;
	public int offset;
	public int limit;
	public boolean isRetry;
	public String label;

	public QueueLoadContinuation(AudioPlayerViewModel controller, c_2 continuation) {
		super(continuation);
		this.controller = controller;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		result = value;
		// The sign bit marks a resumption. The call's null, zero and false arguments carry no
		// data.
		stateLabel |= Integer.MIN_VALUE;
		int initialIndex = AudioPlayerViewModel.INITIAL_INDEX;
		return controller.updateQueueAndPlay(null, null, null, 0, null, null, 0, false, false, this);
	}
}
