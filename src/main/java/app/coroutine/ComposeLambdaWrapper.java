/*
 * Fits six composable calls into the (Composer, Int) Function2 shape that Compose uses for
 * restartable content, with kind picking the call. Each branch casts the two stored objects to the
 * types it expects and also passes the boolean and the int of flags. The caller must therefore
 * give objects that match the kind. The three constructors differ only in argument order, and the
 * second one always sets kind 2.
 */
package app.coroutine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.qna.VideoBodyItemKt;
import app.event.BrirarixVideoInfo;
import app.buildqueue.BuildQueueScreenKt;
import buildqueue.SelectionClearRequester;
import designsystem.PlayPauseState;
import event.VideoInfoContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lo.k_2;
import rm.t;
import app.teaser.EpisodeToolbarKt;
import core.ui.icon.ArticleTeaserStyle;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Values 0 to 4 select their own branches; any other value reaches the episode toolbar call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Changed-flags bits for the target composable. Kinds 0 and 1 set bit 0 and run the result
     * through updateChangedFlags, kinds 3 to 5 pass the value unchanged, and kind 2 passes it as a
     * separate argument.
     */
    public final int flags;

    public ComposeLambdaWrapper(Object obj, Object obj2, boolean z, int i, int i2) {
        kind = i2;
        first = obj;
        second = obj2;
        flag = z;
        flags = i;
    }

    public ComposeLambdaWrapper(String str, int i, boolean z, SelectionClearRequester selectionClearRequester) {
        kind = 2;
        first = str;
        flags = i;
        flag = z;
        second = selectionClearRequester;
    }

    public ComposeLambdaWrapper(boolean z, Object obj, Object obj2, int i, int i2) {
        kind = i2;
        flag = z;
        first = obj;
        second = obj2;
        flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                t modifier = (t) first;
                Function0 iconVisible = (Function0) second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 before updateChangedFlags follows Compose's pattern for
                // recomposing a scope from its saved flags. The incoming int is only unboxed and
                // is otherwise ignored.
                int c = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                h_2.SelectionHandleIcon(modifier, iconVisible, flag, composer, c);
                return Unit.INSTANCE;
            case 1:
                k_2 brirarix = (k_2) first;
                h2_2 selectionHost = (h2_2) second;
                Composer compose = (Composer) obj;
                ((Integer) obj2).intValue();
                int m = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                k2_2.TextFieldSelectionHandle(flag, brirarix, selectionHost, compose, m);
                return Unit.INSTANCE;
            case 2:
                String str = (String) first;
                SelectionClearRequester selectionManager = (SelectionClearRequester) second;
                Composer composer2 = (Composer) obj;
                // Only this kind forwards the incoming int as its own argument, next to the stored
                // flags.
                int intValue = ((Integer) obj2).intValue();
                return BuildQueueScreenKt.invokeBuildQueueAppBarActions(str, flags, flag, selectionManager, composer2, intValue);
            case 3:
                String broadcastName = (String) first;
                Function0 backAction = (Function0) second;
                Composer c2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return VideoBodyItemKt.YoutubeErrorWithFlags(flag, broadcastName, backAction, c2, flags);
            case 4:
                BrirarixVideoInfo videoInfo = (BrirarixVideoInfo) first;
                String broadcastLabel = (String) second;
                Composer psc = (Composer) obj;
                ((Integer) obj2).getClass();
                return VideoInfoContentKt.videoInfoContent(flag, videoInfo, broadcastLabel, psc, flags);
            default:
                ArticleTeaserStyle style = (ArticleTeaserStyle) first;
                PlayPauseState onPlay = (PlayPauseState) second;
                Composer onPlayState = (Composer) obj;
                ((Integer) obj2).getClass();
                return EpisodeToolbarKt.episodePlayPauseIconRecompose(style, onPlay, flag, onPlayState, flags);
        }
    }
}
