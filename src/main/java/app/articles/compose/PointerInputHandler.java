/*
 * Runs one of three pointer-input gesture handlers inside a pointer-input coroutine. kind chooses
 * the handler, and three untyped slots hold the values it needs. Each case starts a suspending
 * gesture routine and then converts its result. COROUTINE_SUSPENDED is passed through so the
 * calling coroutine can suspend, and any other value becomes Unit.
 */
package app.articles.compose;

import app.dispatch3.DispatchingLambda;

import carousel.CarouselItemLambda;

import app.layout.motion.ElapsedTimer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import gestures.DaoHolderO;
import gestures.InfoContentLambda;

import interaction.MutableInteractionSource;

import io.ktor.utils.io.j0_2;

import app.composable.lambda.LambdaDispatcher;

import app.player.ui.PlayerStates;

import app.compose.TrackItemV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pointer.PointerEventScope;

import launching.CoroutineLauncher;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import callbacks.ContactParser;

public final class PointerInputHandler implements PointerInputEventHandler {
    // Selects which pointer handling invoke runs
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * The slot types depend on kind: kind 0 expects a MutableState, an ElapsedTimer and a
     * Function0, and kind 1 expects a PlayerStates and two States. Any other kind expects a
     * TrackItemV2 and two MutableInteractionSources. A mismatch throws ClassCastException in
     * invoke.
     */
    public final Object third;

    public PointerInputHandler(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(PointerEventScope arg1, Continuation arg2) {
        switch (this.kind) {
            case 0:
                MutableState isMenuOpen = (MutableState) first;
                // The same menu state is given to both gesture callbacks, so they read and change
                // one shared value.
                Object objG = DaoHolderO.detectGestures(arg1, new CarouselItemLambda(isMenuOpen, 6), new LambdaDispatcher(6, (ElapsedTimer) second, (Function0) third, isMenuOpen), arg2, 5);
                // Returning the suspension marker unchanged keeps the coroutine suspended until
                // the gesture routine resumes it.
                if (objG != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objG = Unit.INSTANCE;
                }
                return objG;
            case 1:
                PlayerStates isNowPlayingBottomSheetOpen = (PlayerStates) first;
                State playbackState = (State) second;
                State isLyricsScreen = (State) third;
                // No first callback is passed, so only the DispatchingLambda built from the
                // bottom-sheet, playback and lyrics state receives gestures.
                Object objE = InfoContentLambda.awaitGestures(arg1, null, new DispatchingLambda(28, isNowPlayingBottomSheetOpen, playbackState, isLyricsScreen), arg2, 7);
                if (objE != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objE = Unit.INSTANCE;
                }
                return objE;
            default:
                TrackItemV2 item = (TrackItemV2) first;
                MutableInteractionSource pressInteraction = (MutableInteractionSource) second;
                // ContactParser is built from the item and both interaction sources, and the
                // scoped routine also receives the pointer scope and the item.
                Object objN = CoroutineLauncher.runScoped(new j0_2(arg1, item, new ContactParser(item, pressInteraction, (MutableInteractionSource) third), null, 10), arg2);
                if (objN != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objN = Unit.INSTANCE;
                }
                return objN;
        }
    }
}
