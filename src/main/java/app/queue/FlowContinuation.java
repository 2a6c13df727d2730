/*
 * Carries the suspended state of AudioPlaylistRepository.appendPlaylistTracks, including the two
 * lists and the key held across suspension. On resume it stores the result, sets the top bit of
 * state, and re-enters the method with null arguments and itself.
 */
package app.queue;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;

public final class FlowContinuation extends CoroutineContinuation {
	public final AudioPlaylistRepository owner;
	public Object result;
	public int state;

	public ArrayList items;
	public ArrayList list;

	public String key;

	public FlowContinuation(AudioPlaylistRepository audioPlaylistRepository, CoroutineContinuation coroutineContinuation) {
		super(coroutineContinuation);
		this.owner = audioPlaylistRepository;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return this.owner.appendPlaylistTracks(null, null, this);
	}
}
