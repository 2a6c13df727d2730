/*
 * Holds two composable lambdas that are created once when the class loads. It also holds the two
 * bodies that preview the navigation bar with and without a badge on the Saved item. Both bodies
 * build the same five items in a fixed order, build a badge map, remember two helper objects in
 * the composition and pass everything to navigationBarItemsDefaults. They differ only in the badge
 * text and in which helper instances they remember. renderWithBadge and renderWithoutBadge are the
 * public entry points to the private bodies.
 */
package app.navigationbar.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.player.queue.IndexedSupplier;

import insider.event.DispatchFunction;

import app.dispatch19.NavigationBarItem;

import routes.ForYouPageRoute;

public abstract class NavigationBarSingletons {
    /**
     * The key 473187372 matches the key in traceEventStart and in the FunctionKeyMeta of
     * withoutBadgeContent. The false argument creates an untracked lambda instance.
     */
    public static final ComposableLambda withoutBadgeLambda = ComposableLambdaKt.composableLambdaInstance(473187372, false, new DispatchFunction(5));
    public static final ComposableLambda withBadgeLambda = ComposableLambdaKt.composableLambdaInstance(-1182759570, false, new DispatchFunction(6));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 13406, key = 473187372, startOffset = 10963)
    private static final Unit withoutBadgeContent(Composer composer, int i) {
        // parametersChanged is false only when the low two bits of i equal 2. For example, i = 6
        // gives 6 & 3 = 2, so the composer may skip, while i = 7 gives 3 and the body runs. i & 1
        // is passed as the second flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing is recorded only while a trace is active. traceEventStart and traceEventEnd
            // must stay paired inside the executing branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(473187372, i, -1, "com.priraro.liskov.feature.main.navigation_bar.compose.ComposableSingletons$LiskovNavigationBarKt.lambda$473187372.<anonymous> (LiskovNavigationBar.kt:267)");
            }
            ForYouPageRoute homePage = ForYouPageRoute.HomePage;
            // The item order set here is kept by listOf, so reordering these lines reorders the
            // list passed on.
            NavigationBarItem[] navigationBarItemArr = new NavigationBarItem[5];
            navigationBarItemArr[0] = new NavigationBarItem("Home", "navigationHome", R.drawable.ic_home_outlined, R.drawable.ic_home_filled, R.id.navigationHome, null, 64);
            navigationBarItemArr[1] = new NavigationBarItem("Weekly", "navigationWeekly", R.drawable.ic_article_outlined, R.drawable.ic_article_filled, R.id.navigationWeekly, null, 96);
            navigationBarItemArr[2] = new NavigationBarItem("Podcasts", "navigationPodcasts", R.drawable.ic_headphones_outlined, R.drawable.ic_headphones_filled, R.id.navigationPodcasts, null, 96);
            navigationBarItemArr[3] = new NavigationBarItem("Video", "navigationVideoHome", R.drawable.ic_slideshow_rounded, R.drawable.ic_slideshow_filled, R.id.navigationVideoHome, null, 96);
            navigationBarItemArr[4] = new NavigationBarItem("Saved", "navigationBookmark", R.drawable.ic_bookmark_rounded, R.drawable.ic_bookmark_filled, R.id.navigationBookmark, null, 96);
            List listOf = CollectionsKt.listOf((Object[]) navigationBarItemArr);
            // Only "Saved" has a badge entry, and its value here is null. withBadgeContent maps
            // the same key to "New".
            Map mapOf = MapsKt.mapOf(TuplesKt.to("Saved", null));
            // On first composition rememberedValue returns the Empty marker, so the provider is
            // created and stored. Later recompositions reuse the stored instance, so the same
            // object is passed each time.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new DispatchFunction(7);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function2 badgeContentDescriptionProvider = (Function2) objRememberedValue;
            // Remembered slots are read in call order, so these two lookups must keep their order
            // across compositions.
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new IndexedSupplier(25);
                composer.updateRememberedValue(objRememberedValue2);
            }
            LiskovNavigationBarKt.navigationBarItemsDefaults(listOf, mapOf, badgeContentDescriptionProvider, (Function0) objRememberedValue2, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The body does not run, and the composer skips to the end of this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same as withoutBadgeContent, except the Saved badge is "New" and the remembered helpers are
     * DispatchFunction(4) and IndexedSupplier(24).
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 15957, key = -1182759570, startOffset = 13513)
    private static final Unit withBadgeContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1182759570, i, -1, "com.priraro.liskov.feature.main.navigation_bar.compose.ComposableSingletons$LiskovNavigationBarKt.lambda$-1182759570.<anonymous> (LiskovNavigationBar.kt:317)");
            }
            ForYouPageRoute homePage = ForYouPageRoute.HomePage;
            NavigationBarItem[] navigationBarItemArr = new NavigationBarItem[5];
            navigationBarItemArr[0] = new NavigationBarItem("Home", "navigationHome", R.drawable.ic_home_outlined, R.drawable.ic_home_filled, R.id.navigationHome, null, 64);
            navigationBarItemArr[1] = new NavigationBarItem("Weekly", "navigationWeekly", R.drawable.ic_article_outlined, R.drawable.ic_article_filled, R.id.navigationWeekly, null, 96);
            navigationBarItemArr[2] = new NavigationBarItem("Podcasts", "navigationPodcasts", R.drawable.ic_headphones_outlined, R.drawable.ic_headphones_filled, R.id.navigationPodcasts, null, 96);
            navigationBarItemArr[3] = new NavigationBarItem("Video", "navigationVideoHome", R.drawable.ic_slideshow_rounded, R.drawable.ic_slideshow_filled, R.id.navigationVideoHome, null, 96);
            navigationBarItemArr[4] = new NavigationBarItem("Saved", "navigationBookmark", R.drawable.ic_bookmark_rounded, R.drawable.ic_bookmark_filled, R.id.navigationBookmark, null, 96);
            List listOf = CollectionsKt.listOf((Object[]) navigationBarItemArr);
            Map mapOf = MapsKt.mapOf(TuplesKt.to("Saved", "New"));
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new DispatchFunction(4);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function2 badgeContentDescriptionProvider = (Function2) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new IndexedSupplier(24);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Receives the list, the one-entry badge map and the two remembered helpers.
            LiskovNavigationBarKt.navigationBarItemsDefaults(listOf, mapOf, badgeContentDescriptionProvider, (Function0) objRememberedValue2, composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry point. It passes composer and the flag bits to the private body unchanged.
     */
    public static Unit renderWithBadge(Composer composer, int i) {
        return withBadgeContent(composer, i);
    }

    public static Unit renderWithoutBadge(Composer composer, int i) {
        return withoutBadgeContent(composer, i);
    }
}
