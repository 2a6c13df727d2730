/*
 * Each instance hands one fixed value to a stored one-argument callback when it is invoked with no
 * arguments. The variant chosen at construction picks the value, and invoke always returns Unit,
 * discarding whatever the callback returned. No field changes after construction, so every call on
 * the same instance delivers the same value.
 */
package showcase.ui;

import app.home.ShowcaseTab;
import app.paywall.lambdas.ShowcaseMarker;
import app.pdfviewer.ShowcaseHeader;
import app.pdfviewer.ShowcaseSection;
import app.pdfviewer.ToggleViewMode;
import app.torlalia.compose.ContentBadge;
import app.torlalia.compose.ContentLane;
import app.torlalia.compose.ContentSlot;
import app.torlalia.compose.RetryClickEvent;
import app.viewmodel.FallbackMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.MenuBadge;
import navigation.MenuEntry;
import navigation.MenuFooter;
import navigation.MenuIcon;
import navigation.MenuRoot;
import navigation.MenuSeparator;
import navigation.MenuTitle;
import navigation.MenuToggle;
import showcase.ShowcaseScreen;

public final class SelectionCallback implements Function0 {
    /**
     * Values 0 to 28 have their own cases; any other number, negative ones included, falls to the
     * default branch.
     */
    public final int variant;
    /**
     * Receives the chosen value on every invoke; its own return value is never used.
     */
    public final Function1 callback;

    /**
     * The callback comes first and the variant second, the reverse of the field order, so swapped
     * arguments will not compile.
     */
    public SelectionCallback(Function1 function, int index) {
        this.variant = index;
        this.callback = function;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                callback.invoke(ShowcaseMarker.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 to 9 pass ShowcaseScreen constants. Variants 4, 6 and 8 all pass
                // WELTATEC_CATEGORIES, so editing one of those cases leaves the other two as they
                // are.
                callback.invoke(ShowcaseScreen.COMPONENT_GROUPS);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(ShowcaseScreen.COLOR_GROUPS);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(ShowcaseScreen.TYPOGRAPHY_GROUPS);
                return Unit.INSTANCE;
            case 4:
                callback.invoke(ShowcaseScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 5:
                callback.invoke(ShowcaseScreen.TYPOGRAPHY_IN_A_GROUP);
                return Unit.INSTANCE;
            case 6:
                callback.invoke(ShowcaseScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 7:
                callback.invoke(ShowcaseScreen.COLORS_IN_A_GROUP);
                return Unit.INSTANCE;
            case 8:
                callback.invoke(ShowcaseScreen.WELTATEC_CATEGORIES);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(ShowcaseScreen.COMPONENTS_IN_A_GROUP);
                return Unit.INSTANCE;
            case 10:
                callback.invoke(ShowcaseTab.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                callback.invoke(ToggleViewMode.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                callback.invoke(ShowcaseSection.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                callback.invoke(ShowcaseHeader.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                // Variants 14 and 15 both deliver the same RetryClickEvent.instance value.
                callback.invoke(RetryClickEvent.instance);
                return Unit.INSTANCE;
            case 15:
                callback.invoke(RetryClickEvent.instance);
                return Unit.INSTANCE;
            case 16:
                // Variant 16 is the only one that passes a plain value rather than a singleton:
                // false, boxed to Boolean, so a callback reached through this variant receives a
                // Boolean.
                callback.invoke(false);
                return Unit.INSTANCE;
            case 17:
                callback.invoke(ContentSlot.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                callback.invoke(ContentBadge.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                callback.invoke(ContentLane.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                // Variants 20 to 28 pass navigation menu singletons; 24 and 26 both pass
                // MenuEntry.INSTANCE.
                callback.invoke(MenuSeparator.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                callback.invoke(MenuRoot.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                callback.invoke(MenuTitle.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                callback.invoke(MenuIcon.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                callback.invoke(MenuEntry.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                callback.invoke(MenuToggle.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                callback.invoke(MenuEntry.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                callback.invoke(MenuFooter.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                callback.invoke(MenuBadge.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Any variant outside 0 to 28, for example 29 or -1, ends here and delivers
                // FallbackMarker.INSTANCE instead of throwing.
                callback.invoke(FallbackMarker.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
