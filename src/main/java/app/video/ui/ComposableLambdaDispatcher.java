/*
 * Adapts one Function2 class to many two-argument bodies by switching on index. Indices 0 to 27
 * treat the first argument as a Compose Composer and the second as a boxed Integer of change
 * flags, forward both to one static content method and return its result. Index 28 and every other
 * value instead write the second argument into a field of a gr.a_2 object. Each instance is built
 * with a fixed index; for example, ComposableLambdaDispatcher(0) backs snackbarLambda in
 * FeaturedInsiderEventSingletons. Each index maps to exactly one target.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaDispatcher implements Function2 {
    /**
     * Fixed at construction, and it alone decides the branch. Renumbering a case changes what
     * every instance built with that index does.
     */
    public final int index;

    public ComposableLambdaDispatcher(int index) {
        this.index = index;
    }

    /**
     * A wrong argument type throws ClassCastException at the cast, before any target runs. A null
     * second argument in cases 0 to 27 fails when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Results of cases 0 to 5 are cast to Unit, so a target returning another type throws
        // ClassCastException here. From case 6 on, the value is returned without a cast.
        Unit unit;
        Object obj3;
        switch (index) {
            // Index 0 backs snackbarLambda, so this renders the outermost wrapper that
            // FeaturedInsiderEventSingletons builds.
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                unit = (Unit) FeaturedInsiderEventSingletons.snackbarContent(composer, intValue);
                obj3 = unit;
                break;
            // Indices 1 and 2 back controllerLambda and scrubBarLambda in
            // VerticalVideoPlaybackControllerSingletons.
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                unit = (Unit) VerticalVideoPlaybackControllerSingletons.controllerContent(composer2, intValue2);
                obj3 = unit;
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                unit = (Unit) VerticalVideoPlaybackControllerSingletons.scrubBarContent(composer3, intValue3);
                obj3 = unit;
                break;
            // Index 3 backs errorLambda in VerticalVideoPlayerErrorSingletons.
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                unit = (Unit) VerticalVideoPlayerErrorSingletons.errorContent(composer4, intValue4);
                obj3 = unit;
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                unit = (Unit) VideoPlayerScreenSingletons.content(composer5, intValue5);
                obj3 = unit;
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                unit = (Unit) VerticalVideoScreenSingletons.content(composer6, intValue6);
                obj3 = unit;
                break;
            // The remaining composable cases share one shape and differ only in the static method
            // they call. A new target needs a new case here and the matching index wherever the
            // dispatcher is constructed.
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                obj3 = app.designsystem.radiobutton.RadioButtonSingletons.content(composer7, intValue7);
                break;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                obj3 = app.designsystem.radiobutton.RadioGroupSingletons.content(composer8, intValue8);
                break;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                obj3 = app.designsystem.radiobutton.RadioOptionSingletons.content(composer9, intValue9);
                break;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.expandedContent(composer10, intValue10);
                break;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.compactContent(composer11, intValue11);
                break;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.emptyContent(composer12, intValue12);
                break;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.errorContent(composer13, intValue13);
                break;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.loadingContent(composer14, intValue14);
                break;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                obj3 = app.components.ComponentSingletons.defaultContent(composer15, intValue15);
                break;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                obj3 = rennofen.RennoFenSingletons.content(composer16, intValue16);
                break;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                obj3 = rennofen.RennoFenSingletons.contentAlt(composer17, intValue17);
                break;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                obj3 = rennofen.AdBannerSingletons.content(composer18, intValue18);
                break;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                obj3 = rennofen.AdCardSingletons.content(composer19, intValue19);
                break;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                obj3 = menu.MenuSingletons.content(composer20, intValue20);
                break;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                obj3 = menu.MenuItemSingletons.content(composer21, intValue21);
                break;
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                obj3 = gift.GiftSingletons.content(composer22, intValue22);
                break;
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                obj3 = watchnext.WatchNextScreenComposablesKt.previewWatchNextContentAlt(composer23, intValue23);
                break;
            case 23:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                obj3 = watchnext.WatchNextScreenComposablesKt.previewWatchNextContent(composer24, intValue24);
                break;
            case 24:
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                obj3 = app.watchnext.WatchNextItemSingletons.content(composer25, intValue25);
                break;
            case 25:
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                obj3 = app.coroutines3.PaywallUpgradeLambdas.renderGeneric(composer26, intValue26);
                break;
            case 26:
                Composer composer27 = (Composer) obj;
                int intValue27 = ((Integer) obj2).intValue();
                obj3 = app.coroutines3.PaywallUpgradeLambdas.renderConnection(composer27, intValue27);
                break;
            case 27:
                Composer composer28 = (Composer) obj;
                int intValue28 = ((Integer) obj2).intValue();
                obj3 = app.coroutines3.PaywallUpgradeLambdas.renderDismiss(composer28, intValue28);
                break;
            // Not a composable branch. The String replaces whatever field a of the gr.a_2 object
            // held, and Unit is returned directly instead of through the shared exit.
            case 28:
                gr.a_2 emittableText = (gr.a_2) obj;
                String str = (String) obj2;
                emittableText.a = str;
                return Unit.a;
            // Catches every index not listed, including negatives and values above 28, so an
            // unexpected index silently takes this path. It stores the tq.p argument into field d,
            // and a null second argument is stored as null.
            default:
                gr.a_2 emittableText2 = (gr.a_2) obj;
                tq.p m = (tq.p) obj2;
                emittableText2.d = m;
                return Unit.a;
        }
        // Only the composable cases, 0 to 27, reach this return.
        return obj3;
    }
}
