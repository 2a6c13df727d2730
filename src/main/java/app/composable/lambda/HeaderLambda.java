/*
 * Replays one of several article header composables from stored arguments when Compose invokes it
 * with a Composer and an Integer. Every variant shares the same three inputs, a HeaderData, a
 * Modifier and a Function1 callback, so the fields are strongly typed and only the Composer needs
 * a cast. The variant alone picks which header is called. Most branches force recomposition by
 * setting bit 0 of the captured mask before calling the header, while branch 0 forwards the mask
 * as captured and returns its helper's result.
 */
package app.composable.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import article.header.compose.ArticleHeaderDefaults;
import article.header.standard.StandardHeader1843Kt;
import article.header.standard.StandardHeaderColumnKt;
import article.header.standard.StandardHeaderInBriefKt;
import article.header.standard.StandardHeaderKt;
import article.header.standard.StandardHeaderTWAKt;
import articledetail.header.featured.FeatureHeader1843Kt;
import articledetail.header.featured.FeatureHeaderColumnKt;
import articledetail.header.featured.FeatureHeaderInBriefKt;
import articledetail.header.featured.FeatureHeaderKt;
import articledetail.header.featured.FeatureHeaderTWAKt;
import feature.lannerix.header.HeaderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    // Selects which header composable this lambda forwards to
    public final int variant;
    /**
     * Header content, passed as the first argument of every branch.
     */
    public final HeaderData header;
    public final Modifier modifier;
    /**
     * Callback passed to every branch; whether it comes before or after the modifier depends on
     * the target.
     */
    public final Function1 callback;
    /**
     * Change mask from the original call; branch 0 forwards it raw, and every other branch ORs in
     * 1 and runs it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed unchanged as the final argument of every call.
     */
    public final int defaultFlags;

    /**
     * Fixed to variant 8; it takes the callback before the modifier because DefaultArticleHeader
     * receives them in that order.
     */
    public HeaderLambda(HeaderData headerData, Function1 function1, Modifier modifier2, int i, int i2) {
        this.variant = 8;
        this.header = headerData;
        this.callback = function1;
        this.modifier = modifier2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * General constructor whose last argument picks the variant, with arguments ordered header,
     * modifier, callback like most of the header calls. It can produce any variant, including 8.
     */
    public HeaderLambda(HeaderData headerData, Modifier modifier2, Function1 function1, int i, int i2, int i3) {
        this.variant = i3;
        this.header = headerData;
        this.modifier = modifier2;
        this.callback = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 12 have explicit cases; any other value, including a negative one, falls
        // to the TWA feature header.
        switch (this.variant) {
            case 0:
                // The cast and getClass only reject a null or non-Integer second argument, and the
                // value is discarded. This branch passes the callback before the modifier and
                // returns renderContent's result with the mask untouched.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return InsiderPodcastHeaderKt.renderContent(this.header, this.callback, modifier, composer, this.changed, this.defaultFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 marks a forced recomposition before updateChangedFlags adjusts the
                // mask. For example, a captured mask of 6 becomes 7 before that step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InsiderPodcastHeaderKt.InsiderPodcastHeader(this.header, this.modifier, this.callback, composer2, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            // Branches 2 to 7 differ only in which podcast or standard header they call; all keep
            // the header, modifier, callback order.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardPodcastHeaderKt.StandardPodcastHeader(this.header, this.modifier, this.callback, composer3, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeader1843Kt.StandardHeader1843(this.header, this.modifier, this.callback, composer4, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderColumnKt.StandardHeaderColumn(this.header, this.modifier, this.callback, composer5, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderInBriefKt.StandardHeaderInBrief(this.header, this.modifier, this.callback, composer6, updateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderKt.StandardHeader(this.header, this.modifier, this.callback, composer7, updateChangedFlags6, this.defaultFlags);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StandardHeaderTWAKt.StandardHeaderTWA(this.header, this.modifier, this.callback, composer8, updateChangedFlags7, this.defaultFlags);
                return Unit.INSTANCE;
            // Besides branch 0, this is the only branch that passes the callback ahead of the
            // modifier, and unlike branch 0 it forces recomposition.
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleHeaderDefaults.DefaultArticleHeader(this.header, this.callback, this.modifier, composer9, updateChangedFlags8, this.defaultFlags);
                return Unit.INSTANCE;
            // Branches 9 to 12 and the default call the featured header family with the same
            // forced mask.
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeader1843Kt.FeatureHeader1843(this.header, this.modifier, this.callback, composer10, updateChangedFlags9, this.defaultFlags);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderColumnKt.FeatureHeaderColumn(this.header, this.modifier, this.callback, composer11, updateChangedFlags10, this.defaultFlags);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderInBriefKt.FeatureHeaderInBrief(this.header, this.modifier, this.callback, composer12, updateChangedFlags11, this.defaultFlags);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderKt.FeatureHeader(this.header, this.modifier, this.callback, composer13, updateChangedFlags12, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeatureHeaderTWAKt.FeatureHeaderTWA(this.header, this.modifier, this.callback, composer14, updateChangedFlags13, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
