/*
 * Wraps nine small composable content functions so a caller can pass them where a three-argument
 * function is expected. Each of these functions takes one boolean plus a scope or value, a
 * Composer and a changed mask. The boolean hasMore is captured once at construction, together with
 * classId, and each invoke supplies the per-call receiver, the Composer and the changed integer.
 * invoke casts the first argument to the type its case needs, so the caller must pass a value of
 * that type for the chosen classId. The target's return value is passed back unchanged.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import app.podcasts.ui2.SinglePagePodcastDetailWithSeasonTabScreenKt;

import solvetia.compose.SolvetiaEngagementContentKt;

import app.settings.compose.SettingsScreenKt;

import ne0.StickyBottomBarKt;

import ui.compose.button.InsiderButtonKt;
import ui.compose.button.InsiderCardScreens;

public final class BooleanArgLambda implements Function3 {
    // Selects which composable content invoke calls.
    public final int classId;
    public final boolean hasMore;

    /**
     * classId is supplied by the caller; values 0 through 7 have their own cases, and any other
     * value, including a negative one, runs the invokeSectionItem branch.
     */
    public BooleanArgLambda(boolean hasMore, int classId) {
        this.classId = classId;
        this.hasMore = hasMore;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (classId) {
            case 0:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    // The third argument is unboxed to int, so a null there throws
                    // NullPointerException rather than becoming zero.
                    int changed = (Integer) o2;
                    return ForYouCollectionsKt.seeAllButtonContent(hasMore, scope, composer, changed);
                }
            case 1:
                {
                    hl.n_2 itemScope = (hl.n_2) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return ForYouCollectionsKt.loadingFooterItem(hasMore, itemScope, composer, changed);
                }
            case 2:
                {
                    oo.h_2 size = (oo.h_2) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return InsiderCardScreens.insiderCardContent(hasMore, size, composer, changed);
                }
            case 3:
                {
                    String text = (String) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    // Here the first argument is a String and it is passed before hasMore; this is
                    // the only case where the boolean does not come first.
                    return InsiderButtonKt.liveDotContent(text, hasMore, composer, changed);
                }
            case 4:
                {
                    androidx.compose.foundation.layout.u0 scope = (androidx.compose.foundation.layout.u0) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return StickyBottomBarKt.invokeGroupedButtonsContent(hasMore, scope, composer, changed);
                }
            case 5:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return SolvetiaEngagementContentKt.solvetiaEngagementContent(hasMore, scope, composer, changed);
                }
            case 6:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return SettingsScreenKt.renderNavigationButtonText(hasMore, scope, composer, changed);
                }
            case 7:
                {
                    hl.n_2 itemScope = (hl.n_2) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    // Case 1, case 7 and the default all take an hl.n_2 item scope and differ only
                    // in which function they call.
                    return SinglePagePodcastDetailWithSeasonTabScreenKt.invokeEmptyItem(hasMore, itemScope, composer, changed);
                }
            default:
                {
                    hl.n_2 itemScope = (hl.n_2) o;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    return SinglePagePodcastDetailWithSeasonTabScreenKt.invokeSectionItem(hasMore, itemScope, composer, changed);
                }
        }
    }
}
