/*
 * Wraps a boolean flag and a Compose changed mask in a two-argument function that the Compose
 * runtime can call with a Composer and an Integer, using id to pick one of three widget functions.
 * Id 0 and any id above 1 delegate and return whatever the target returns, while id 1 calls the
 * composable directly and returns Unit.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.composables.PlayerQueueItemKt;
import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadWidgetLambda implements Function2 {
    public final int id;
    public final boolean flag;
    public final int changed;

    /**
     * Argument order differs from field order: the first int is the changed mask and the second is
     * the branch id.
     */
    public DownloadWidgetLambda(int changed, int id, boolean flag) {
        this.id = id;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (id) {
            case 0:
                num.intValue();
                return PlayerScreenKt.downloadWidget(this.flag, composer, this.changed);
            case 1:
                num.intValue();
                // Setting bit 0 of the mask before updateChangedFlags makes Compose recompose the
                // widget even when its inputs look unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueItemKt.DownloadWidget(this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                return SinglePagePodcastDetailWithSeasonTabScreenKt.seasonTabContent(this.flag, composer, this.changed);
        }
    }
}
