/*
 * Carries the suspended state of AudioPlaylistRepository.fetchPlaylist. Resuming saves the result,
 * sets the top bit of state, and calls fetchPlaylist again. The suspension marker is passed back
 * unchanged, and any other value is wrapped in a ResultUtils before it is returned.
 */
package app.queue;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import intrinsics.CoroutineSingletons;

public final class SuspendPageContinuation extends CoroutineContinuation {
	public final AudioPlaylistRepository owner;
	public int state;

	public Object result;

	public SuspendPageContinuation(AudioPlaylistRepository audioPlaylistRepository, CoroutineContinuation coroutineContinuation) {
		super(coroutineContinuation);
		this.owner = audioPlaylistRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.state |= Integer.MIN_VALUE;
		Object value = owner.fetchPlaylist(this);
		if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return value;
		}
		return new ResultUtils(value);
	}
}
