/*
 * Packs four three-argument lambdas into one Function3 keyed by selector. Three branches forward a
 * receiver, a composer and a changed int to a composable content block. Selector 2 is a layout
 * measure block that sizes its single child from two int states. first, second and enabled carry
 * the captured values for whichever branch the selector picks.
 */
package paywall.compose;

import androidx.compose.foundation.l2_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.e2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;

import app.bugs2.Constraints;
import app.bugs2.ConstraintsUtils;
import app.broadcast.VideoInfo;
import app.compose.ComposeSizes;
import app.insider.event.EpisodeToolbarState;
import app.layout.dimens.SizeSpec;
import app.model.article.Article;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function3;
import paywall.domain.PaywallType;
import search.components.ArticleCardWithSnippet;

public final class ContentLambda32 implements Function3 {

    /**
     * General form: the last int picks the branch, and first and second must have the types that
     * branch casts to; otherwise invoke throws ClassCastException.
     */
    public ContentLambda32(Object obj, Object obj2, boolean z, int i) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
        this.enabled = z;
    }

    /**
     * The only constructor that fixes selector 2. The int states are read at measure time, so
     * later writes to them take effect on the next measure pass.
     */
    public ContentLambda32(boolean z, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.selector = 2;
        this.enabled = z;
        this.first = mutableIntState;
        this.second = mutableIntState2;
    }


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.selector;
        Object obj4 = this.second;
        boolean z = this.enabled;
        Object obj5 = this.first;
        switch (i) {
            // The receiver, composer and changed int arrive as invoke's three arguments; the
            // captured string, PaywallType and enabled flag are placed in front of them.
            case 0:
                String str = (String) obj5;
                PaywallType paywallType = (PaywallType) obj4;
                RowScope $this$PrimaryButton = (RowScope) obj;
                Composer $composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return PaywallBottomBarKt.invokePrimaryButtonContent(str, paywallType, z, $this$PrimaryButton, $composer, changed);
            case 1:
                Article article = (Article) obj5;
                SizeSpec size = (SizeSpec) obj4;
                Modifier constrainedModifier = (Modifier) obj;
                Composer $composer_ = (Composer) obj2;
                int changed_ = (Integer) obj3;
                return ArticleCardWithSnippet.SearchTeaserImageRestart(article, size, z, constrainedModifier, $composer_, changed_);
            case 2:
                IntState factor1 = (MutableIntState) obj5;
                IntState factor2 = (MutableIntState) obj4;
                MeasureScope $this$Layout = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                // The width target comes from factor1 and the height target from factor2, each
                // passed through ConstraintsUtils against the incoming constraints.
                long it = constraints.value;
                float size_ = ComposeSizes.defaultSize;
                int pxX = ConstraintsUtils.constrainWidth_K40F9xA(it, factor1.getIntValue());
                long it2 = constraints.value;
                int pxY = ConstraintsUtils.constrainHeight_K40F9xA(it2, factor2.getIntValue());
                // When enabled, min and max width are both pxX, which fixes the child's width. For
                // example, pxX 300 measures the child at exactly 300 wide, with height anywhere
                // from 0 to pxY.
                int minWidthPx = z ? pxX : Constraints.maxWidthOf(it2);
                int maxWidthPx = !z ? Constraints.maxWidthOf(it2) : pxX;
                Placeable placeable = measurable.measure(Constraints.constraintsOf(constraints.value, minWidthPx, maxWidthPx, 0, pxY, 4));
                // The layout takes the child's measured size as its own, and the placement block
                // receives the placeable.
                return MeasureScope.layout($this$Layout, placeable.width, placeable.height, new l2_2(placeable, 15));
            // Every selector other than 0, 1 and 2 runs this branch.
            default:
                String str_ = (String) obj5;
                VideoInfo videoInfo = (VideoInfo) obj4;
                e2_2 $this$renderInsiderEvent = (e2_2) obj;
                Composer composer = (Composer) obj2;
                int changed__ = (Integer) obj3;
                return EpisodeToolbarState.renderInsiderEvent(str_, videoInfo, z, $this$renderInsiderEvent, composer, changed__);
        }
    }

    private final int selector;
    private final Object first;
    private final Object second;
    private final boolean enabled;
}
