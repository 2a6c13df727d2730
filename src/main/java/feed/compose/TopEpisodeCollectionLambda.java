/*
 * Calls TopEpisodeComponents.TopEpisodeCollection again with the exact arguments of an earlier
 * call. The constructor stores every argument together with the caller's two changed-flag words.
 * When the runtime invokes the object with a composer, it repeats the call with those stored
 * values and adjusted flags.
 */
package feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.feed.events.TopEpisode;
import androidx.compose.ui.Modifier;

/** Lambdas for use by Compose layers **/
public final class TopEpisodeCollectionLambda implements Function2<Composer, Integer, Unit>
{
    public final TopEpisode collection;
    public final Set<String> ids;
    public final String title;
    public final int maxItems;
    public final Function3 onItemClick;
    public final Function2 onHeaderClick;
    public final Function3 itemContent;
    public final int rowCount;
    public final Modifier modifier;
    public final Function1 onDismiss;
    /**
     * Changed flags from the original call. Bit 0 is set on them before each repeat.
     */
    public final int $changed;
    /**
     * Second flag word, forwarded as stored.
     */
    public final int $changed1;
    /**
     * Selects a branch of the switch in invoke; both branches make the same call.
     */
    public final int variant;

    public TopEpisodeCollectionLambda(TopEpisode collection, Set<String> ids,
                                      String title, int maxItems,
                                      Function3 function3,
                                      Function2 function2,
                                      Function3 function31,
                                      int rowCount, Modifier modifier,
                                      Function1 function1, int changed, int $changed1,
                                      int variant) {
        this.variant = variant;
        this.collection = collection;
        this.ids = ids;
        this.title = title;
        this.maxItems = maxItems;
        this.onItemClick = function3;
        this.onHeaderClick = function2;
        this.itemContent = function31;
        this.rowCount = rowCount;
        this.modifier = modifier;
        this.onDismiss = function1;
        this.$changed = changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Unit invoke(Composer composer, Integer n) {
        switch (this.variant) {
            case 0: {
                // Setting bit 0 makes the repeated call run its body even when every argument
                // reads as unchanged, and updateChangedFlags then adapts the word for reuse. For
                // example, a $changed of 0 becomes 1 before the update.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TopEpisodeComponents.TopEpisodeCollection(this.collection,
                                            this.ids, this.title, this.maxItems, onItemClick,
                                            onHeaderClick, itemContent, rowCount, modifier, onDismiss,
                                            composer, n2,$changed1);
                return Unit.INSTANCE;
            }
            // Every variant value other than 0 arrives here with the same arguments and flag
            // handling.
            default: {
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TopEpisodeComponents.TopEpisodeCollection(this.collection,
                                            this.ids, this.title, this.maxItems, onItemClick,
                                            onHeaderClick, itemContent, rowCount, modifier, onDismiss,
                                            composer, n3,$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
