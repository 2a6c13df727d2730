/*
 * Carries everything a chapters overlay needs and replays it into one of two content composables
 * when invoked with a Composer and an int. That covers title, chapter list, playback actions, list
 * state, coroutine scope, player state, offset and callback. The caller passes classId: 0 selects
 * the body overlay content, and any other value selects the side panel list content.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;

import app.coroutine.LaunchScope;

import app.functional.ItemListState;

import app.player.state.PlayerStateHolder;

import app.player2.PlaybackActions;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChaptersBodyLambda
		implements Function2 {

	public final int classId;
	public final String title;
	public final List chapters;
	public final PlaybackActions playbackActions;
	public final ItemListState listState;
	public final LaunchScope scope;
	public final PlayerStateHolder playerState;
	public final float offset;
	public final Function0 callback;

	public ChaptersBodyLambda(
			String title,
			List chapters,
			PlaybackActions playbackActions,
			ItemListState listState,
			LaunchScope scope,
			PlayerStateHolder playerState,
			float offset,
			Function0 callback,
			int i) {
		this.classId = i;
		this.title = title;
		this.chapters = chapters;
		this.playbackActions = playbackActions;
		this.listState = listState;
		this.scope = scope;
		this.playerState = playerState;
		this.offset = offset;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The int from the second argument is passed on as the callee's last argument. Both
		// branches receive the same captured values in the same order and differ only in the
		// function they call.
		switch (this.classId) {
			case 0:
				Composer composer = (Composer) obj;
				int intValue = ((Number) obj2).intValue();
				return ChaptersBodyOverlayKt.ChaptersBodyOverlayContent(
						this.title,
						this.chapters,
						playbackActions,
						listState,
						scope,
						playerState,
						offset,
						callback,
						composer,
						intValue);
			default:
				Composer composer2 = (Composer) obj;
				int intValue2 = ((Number) obj2).intValue();
				return ChaptersSidePanelOverlayKt.showChaptersListContent(
						this.title,
						this.chapters,
						playbackActions,
						listState,
						scope,
						playerState,
						offset,
						callback,
						composer2,
						intValue2);
		}
	}
}
