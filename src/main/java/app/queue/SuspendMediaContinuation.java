/*
 * Carries the suspended state of AudioPlaylistRepository.getTracks. Resuming saves the result,
 * sets the top bit of state, and calls getTracks again with this continuation.
 */
package app.queue;

import app.continuation2.CoroutineContinuation;

public final class SuspendMediaContinuation extends CoroutineContinuation {
	public final AudioPlaylistRepository owner;
	public Object result;
	public int state;

	public SuspendMediaContinuation(AudioPlaylistRepository audioPlaylistRepository, CoroutineContinuation coroutineContinuation) {
		super(coroutineContinuation);
		this.owner = audioPlaylistRepository;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return this.owner.getTracks(this);
	}
}
