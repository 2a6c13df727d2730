/*
 * Dispatches a three-argument composable callback to one of thirteen screen functions across the
 * app, chosen by lambdaId. Each instance stores up to four captured values in first to fourth.
 * invoke casts them, along with the call's own three arguments, to the types that branch's target
 * needs. The call's first argument varies by branch, the second is always a Composer and the third
 * an unboxed int. Which slot holds which value is fixed per branch, so the constructor used must
 * match the id.
 */
package cymedex;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.e2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.tooling.PreviewActivity;

import java.util.List;
import java.util.Map;

import pager.CollectionLeadUpdater;
import pager.PagerArgs;
import pager.PagerContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.player.ui2.AudioPlayerViewModel;
import app.player.ui2.PlayerScreenKt;
import app.player.ui2.PlayerTrackState;

import app.episode.EpisodeActionTaskRunner;
import app.episode.EpisodeTeaserFlyTitleComposables;

import app.teaser.EpisodeToolbarColors;
import app.teaser.EpisodeToolbarKt;
import app.teaser.InProgress;
import app.teaser.TeaserImageComponents;

import imageload.ImageRequest;

import androidx.compose.ui.graphics.painter.Painter;

import colorfilter.ColorFilterSpec;

import image.ImageSpec;

import uistate.ImageConfig;
import uistate.ImageLoadingState;

import remoteconfig.RemoteConfigValue;

import configui.RemoteConfigItemKt;

import app.videohome.tabs.VideoHomeTabScreenKt;
import app.videohome.tabs.VideoHomeTabViewModel;

import app.buildqueue.BuildQueueScreenKt;
import app.buildqueue.BuildQueueViewModel;

import app.ui.theme.ErrorInfo;

import textscale.TextScale;

import article.ArticleContentParams;

import navigationbar.NavigationBarKt;

import app.articledetail.footer.ArticleTagsKt;

import insider.show.ShowHeaderKt;

import lazylist.LazyItemScope;

import androidx.compose.ui.Modifier;

public final class ComposableSlotLambda implements Function3 {
    public final int lambdaId;
    /**
     * first to fourth are untyped; the branch in invoke gives each its type, and the same slot
     * holds a List in one branch and a Modifier or view model in another.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the String in third, the slot branches 0, 2, 4, 10 and 11 read as a String, and the
     * other values in first, second and fourth.
     */
    public ComposableSlotLambda(int i, Object obj, Object obj2, Object obj3, String str) {
        this.lambdaId = i;
        this.third = str;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
    }

    /**
     * General form: values are stored in order, first to fourth, with the id last, so callers must
     * pass them in the slots the chosen branch reads.
     */
    public ComposableSlotLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Argument order differs per branch. Case 3 passes second, third and fourth before first,
        // and cases 4, 10 and 11 pass third before first, so slot number does not follow parameter
        // position.
        switch (this.lambdaId) {
            case 0:
                return CymeDexScreenKt.FaqItemSection$lambda$33((List) this.first, (Function2) this.second, (String) this.third, (Function1) this.fourth, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return PagerContentKt.PagerContent$lambda$1((CollectionLeadUpdater) this.first, (Modifier) this.second, (PagerArgs) this.third, (State) this.fourth, (SaveableStateHolder) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PlayerScreenKt.PlayerScreenQueueContent$lambda$3$lambda$2((List) this.first, (PlayerTrackState) this.second, (String) this.third, (String) this.fourth, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ShowHeaderKt.ShowTitleImage$lambda$9((Modifier) this.second, (ImageSpec) this.third, (MutableState) this.fourth, (List) this.first, (ImageRequest) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return PreviewActivity.G((String) this.third, (String) this.first, (Object[]) this.second, (MutableIntState) this.fourth, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return BuildQueueScreenKt.PreviewBuildQueueScreenContent$lambda$8((Modifier) this.first, (BuildQueueViewModel) this.second, (State) this.third, (State) this.fourth, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return VideoHomeTabScreenKt.VideoHomeTabScreenContent$lambda$3((VideoHomeTabViewModel) this.first, (AudioPlayerViewModel) this.second, (State) this.third, (State) this.fourth, (ErrorInfo) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return EpisodeActionTaskRunner.PreviewEpisodeCard$lambda$3((ColorFilterSpec) this.first, (EpisodeTeaserFlyTitleComposables) this.second, (ImageConfig) this.third, (ImageLoadingState) this.fourth, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                // Here the call's first argument is cast to RowScope, and in cases 9 and 10 to e2_2.
                return NavigationBarKt.navigationBarItemsContent$lambda$18$lambda$15((List) this.first, (Function2) this.second, (Map) this.third, (Function0) this.fourth, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ArticleTagsKt.ArticleTagLinksFlowContent$lambda$8((List) this.first, (TextScale) this.second, (ArticleContentParams) this.third, (Function1) this.fourth, (e2_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return EpisodeToolbarKt.remainingWithProgressLambda$lambda$14((String) this.third, (String) this.first, (EpisodeToolbarColors) this.second, (InProgress) this.fourth, (e2_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return TeaserImageComponents.TeaserAsyncImageContent$lambda$7((String) this.third, (Modifier) this.first, (Painter) this.second, (ImageSpec) this.fourth, (ImageRequest) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any id not listed, including 12 from the RemoteConfigValue constructor, reaches this
            // branch, which reads second as a Function2 and third as the Modifier.
            default:
                return RemoteConfigItemKt.RemoteConfigItem$lambda$13$lambda$12((RemoteConfigValue) this.first, (Modifier) this.third, (Function1) this.fourth, (Function2) this.second, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes lambdaId at 12 and stores the values out of parameter order, so the default branch
     * finds the modifier in third and the Function2 in second.
     */
    public ComposableSlotLambda(RemoteConfigValue remoteConfigValue, Modifier modifier2, Function1 function1, Function2 function2) {
        this.lambdaId = 12;
        this.first = remoteConfigValue;
        this.third = modifier2;
        this.fourth = function1;
        this.second = function2;
    }

    /**
     * Fixes lambdaId at 3 and puts the list in first and the modifier in second, matching the
     * reordered reads of case 3.
     */
    public ComposableSlotLambda(Modifier modifier2, ImageSpec imageSpec, MutableState mutableState, List list) {
        this.lambdaId = 3;
        this.second = modifier2;
        this.third = imageSpec;
        this.fourth = mutableState;
        this.first = list;
    }
}
