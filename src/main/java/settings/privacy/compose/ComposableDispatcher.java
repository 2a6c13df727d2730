/*
 * One Function2 class stands behind many composable singletons. Each instance keeps an index fixed
 * at construction, and invoke switches on it to call one static render method. It passes p1 as the
 * Composer and p2, unboxed, as the changed-flags int. PrivacyOptionsComposables builds instances
 * with indices 0–2 and PrivacySettingComposables with 3–4, each wrapped in
 * composableLambdaInstance, so the Compose runtime calls invoke, which reaches their public render
 * methods. The default branch has a different shape: it ignores p1 and treats p2 as a
 * BackStackDestination.
 */
package settings.privacy.compose;

import androidx.compose.runtime.Composer;

import articlecards.ArticleCardFlyTitleKt;
import articlecards.ExecutionContext;

import brasalix.UnifiedBrasaLixComposables;

import home.AuthTokenExchangeEntryPoint;
import home.HomeComposables;
import home.HomeFooterComposables;
import home.HomeHeaderComposables;

import kotlin.jvm.functions.Function2;

import mainscreen.MainComposables;

import navigation.BackStackDestination;

import solvetia.SolvetiaOnboardingComposables;

import app.coroutine4.ArticleSectionTabsSingletons;

public final class ComposableDispatcher implements Function2 {
    /**
     * Set once and never changed, so an instance always routes to the same branch; for example,
     * index 2 always makes invoke call renderPrivacyOptionsScreen.
     */
    public final int index;

    public ComposableDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts are unchecked. In cases 0–28 a p1 that is not a Composer throws
        // ClassCastException, and a null p2 throws NullPointerException when intValue() unboxes
        // it.
        switch (this.index) {
            case 0:
                // Cases 0–2 match the indices used for privacyTabLabel (0), backIcon (1) and
                // privacyOptionsScreenContent (2) in PrivacyOptionsComposables.
                return PrivacyOptionsComposables.renderPrivacyTabLabel((Composer) p1, ((Integer) p2).intValue());
            case 1:
                return PrivacyOptionsComposables.renderBackIcon((Composer) p1, ((Integer) p2).intValue());
            case 2:
                return PrivacyOptionsComposables.renderPrivacyOptionsScreen((Composer) p1, ((Integer) p2).intValue());
            case 3:
                // Cases 3 and 4 match privacySettingsTitle (3) and privacySettingBackIcon (4) in
                // PrivacySettingComposables.
                return PrivacySettingComposables.renderPrivacySettingsTitle((Composer) p1, ((Integer) p2).intValue());
            case 4:
                return PrivacySettingComposables.renderPrivacySettingBackIcon((Composer) p1, ((Integer) p2).intValue());
            case 5:
                // From case 5 onward the targets live in other packages. Each case number must
                // equal the index its creator passes to the constructor, so renumbering or
                // reordering cases changes which content an existing instance draws.
                return ArticleSectionTabsSingletons.emptyContentLambda((Composer) p1, ((Integer) p2).intValue());
            case 6:
                return ArticleSectionTabsSingletons.previewContentLambda((Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ExecutionContext.content((Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ArticleCardFlyTitleKt.content((Composer) p1, ((Integer) p2).intValue());
            case 9:
                return MainComposables.content((Composer) p1, ((Integer) p2).intValue());
            case 10:
                return UnifiedBrasaLixComposables.lambdaMinus853275306Content((Composer) p1, ((Integer) p2).intValue());
            case 11:
                return UnifiedBrasaLixComposables.lambda63378281Content((Composer) p1, ((Integer) p2).intValue());
            case 12:
                return UnifiedBrasaLixComposables.lambda970408671Content((Composer) p1, ((Integer) p2).intValue());
            case 13:
                return UnifiedBrasaLixComposables.lambdaMinus499497522Content((Composer) p1, ((Integer) p2).intValue());
            case 14:
                return SolvetiaOnboardingComposables.thirdContent((Composer) p1, ((Integer) p2).intValue());
            case 15:
                return SolvetiaOnboardingComposables.secondContent((Composer) p1, ((Integer) p2).intValue());
            case 16:
                return SolvetiaOnboardingComposables.firstContent((Composer) p1, ((Integer) p2).intValue());
            case 17:
                return HomeComposables.secondContent((Composer) p1, ((Integer) p2).intValue());
            case 18:
                return HomeComposables.firstContent((Composer) p1, ((Integer) p2).intValue());
            case 19:
                return HomeComposables.fourthContent((Composer) p1, ((Integer) p2).intValue());
            case 20:
                return HomeComposables.thirdContent((Composer) p1, ((Integer) p2).intValue());
            case 21:
                return HomeComposables.fifthContent((Composer) p1, ((Integer) p2).intValue());
            case 22:
                return HomeComposables.sixthContent((Composer) p1, ((Integer) p2).intValue());
            case 23:
                return AuthTokenExchangeEntryPoint.content((Composer) p1, ((Integer) p2).intValue());
            case 24:
                return HomeHeaderComposables.thirdContent((Composer) p1, ((Integer) p2).intValue());
            case 25:
                return HomeHeaderComposables.firstContent((Composer) p1, ((Integer) p2).intValue());
            case 26:
                return HomeHeaderComposables.secondContent((Composer) p1, ((Integer) p2).intValue());
            case 27:
                return HomeFooterComposables.secondContent((Composer) p1, ((Integer) p2).intValue());
            case 28:
                return HomeFooterComposables.firstContent((Composer) p1, ((Integer) p2).intValue());
            // Reached by every index above 28 and by any negative index. p1 is never read here,
            // and p2 must be a BackStackDestination or the cast throws.
            default:
                // Saver: turns the destination into its saveable form.
                return ((BackStackDestination) p2).toSaveable();
        }
    }
}
