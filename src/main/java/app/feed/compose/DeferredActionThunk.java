/*
 * Packages one of five deferred actions as a Kotlin Function0 that runs when invoke() is called.
 * The int kind picks the action, and the constructor fills two untyped slots and a boolean. Kinds
 * 0 to 3 cause side effects and return Unit: emitting a podcast event, closing one of two sheet
 * types through a coroutine started on a scope, or resetting an editable state and then toggling.
 * Any other kind builds a VideoCollectionRepository from a VideoRepository's dependencies. The
 * casts in invoke() only succeed when the kind matches what the constructor stored in each slot.
 */
package app.feed.compose;

import androidx.compose.runtime.MutableState;

import app.audio.track.PodcastFeedEvent;
import app.compose.EditableValue;
import app.dispatch5.LegacySheetCloseAction;
import app.dispatch5.LegacySheetState;
import app.dispatch5.SheetCloseSuspendAction;
import app.dispatch5.SheetState;
import app.dispatch5.SheetValue;
import app.dispatch5.SheetValueAlt;
import app.video.VideoCollectionRepository;
import app.video.VideoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pi1.b0_2;
import pi1.d0_2;

public final class DeferredActionThunk implements Function0 {
    // Selects which deferred action invoke() runs.
    public final int kind;
    public final Object subject;
    public final Object handler;
    public final boolean flag;

    /**
     * The caller picks the kind and the handler slot gets a Function1. Kinds 0 and 3 read the
     * handler slot as a Function1.
     */
    public DeferredActionThunk(Object obj, Function1 function1, boolean z, int i) {
        this.kind = i;
        this.subject = obj;
        this.handler = function1;
        this.flag = z;
    }

    /**
     * Fixes kind 4, which reaches the default branch. The repository goes into handler and the id
     * string into subject, the reverse of the other constructors.
     */
    public DeferredActionThunk(VideoRepository videoRepository, String str, boolean z) {
        this.kind = 4;
        this.handler = videoRepository;
        this.subject = str;
        this.flag = z;
    }

    /**
     * Stores a b0_2 scope in handler, which is what kinds 1 and 2 cast it to.
     */
    public DeferredActionThunk(boolean z, Object obj, b0_2 scope, int i) {
        this.kind = i;
        this.flag = z;
        this.subject = obj;
        this.handler = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String podcastId = (String) this.subject;
                Function1 onEvent = (Function1) this.handler;
                // A null id sends no event, and the branch still returns Unit.
                if (podcastId != null) {
                    onEvent.invoke(new PodcastFeedEvent(podcastId, 16, "featured_podcast", this.flag));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SheetState sheetState = (SheetState) this.subject;
                b0_2 scope = (b0_2) this.handler;
                // When flag is false the close is skipped entirely, and confirmValueChange is not
                // even asked.
                if (this.flag) {
                    SheetValue closed = SheetValue.Closed;
                    // Only hide the sheet when the state accepts the transition to Closed.
                    if ((Boolean) ((Function1) sheetState.anchoredState.confirmValueChange).invoke(closed)) {
                        // The close runs as a SheetCloseSuspendAction handed to d0_2.C with the
                        // captured scope, so invoke() itself does not move the sheet.
                        d0_2.C(scope, null, null, new SheetCloseSuspendAction(sheetState, null, 0), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LegacySheetState sheetState = (LegacySheetState) this.subject;
                b0_2 scope = (b0_2) this.handler;
                // Same rule as kind 1 but for the legacy state types. The && short-circuits, so
                // confirmValueChange is only called when flag is true.
                if (this.flag && (Boolean) ((Function1) sheetState.anchoredState.confirmValueChange).invoke(SheetValueAlt.Closed)) {
                    d0_2.C(scope, null, null, new LegacySheetCloseAction(sheetState, null, 0), 3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState state = (MutableState) this.subject;
                Function1 onToggle = (Function1) this.handler;
                // The state is replaced before the callback runs, so the callback already sees the
                // new value.
                state.setValue(new EditableValue("PrimaryEditable"));
                // The callback receives the opposite of the stored flag: a thunk built with true
                // passes false.
                onToggle.invoke(!this.flag);
                return Unit.INSTANCE;
            }
            default: {
                VideoRepository repository = (VideoRepository) this.handler;
                // Unlike the other branches, this returns a new repository on every call and not
                // Unit.
                return new VideoCollectionRepository(repository.dispatcher, (String) this.subject, this.flag,
                        repository.videoApiService, repository.podcastDao, repository.audioCacheTable,
                        repository.analyticsRepository, repository.environmentProvider,
                        repository.remoteConfigSource, repository.jsonParser);
            }
        }
    }
}
