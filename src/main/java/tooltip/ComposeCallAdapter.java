/*
 * Adapts one of six composable functions to a Function2 that takes a Composer and an Integer, with
 * the target chosen by type and its arguments held in five untyped slots. Typed constructors exist
 * for tags 1, 2 and 3. Tags 0, 4 and 5 go through the generic constructor, which stores its type
 * argument as given. invoke passes p2 on as an Integer without reading it and returns the callee's
 * result directly.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.articledetail.footer.ArticleTagsKt;
import app.layout.dimens.Dimens;
import app.navigation3.NavigationBarViewModel;
import app.signin.state.SignInError;

import components.ComponentProvider;

import contentspec.ArticleContentParams;

import contextmenu.compose.BasicContextMenuProvider;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import navigationbar.NavigationBarContentKt;

import signin.tokenexchange.dialog.AuthTokenExchangeErrorDialogKt;

import typography.TextScale;

import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;
import ui.compose.card.TeaserStyle;

public final class ComposeCallAdapter implements Function2 {
    /**
     * 0 calls A11yTooltipSurfaceContent, 1 contextMenuContent, 2 the navigation bar content, 3
     * toolbarContent, 4 articleTagLinksContent, and any other value dialogCard.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Parameter order differs from slot order: the Function0 is stored in third though it comes
     * last. invoke passes first, second, fourth, fifth and then third.
     */
    public ComposeCallAdapter(Modifier first, MutableState second,
                              Function2 fourth, BasicContextMenuProvider fifth, Function0 third) {
        this.type = 1;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Tag 3: invoke passes third, fourth and then second to toolbarContent, so the three callbacks
     * here must be given in the slots that call expects.
     */
    public ComposeCallAdapter(StandardEpisodeTeaserState first, Function0 third,
                              Function0 fourth, Function0 second, TeaserStyle fifth) {
        this.type = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
    }

    /**
     * Tag 2: the view model sits in fourth and the callback in third, and invoke passes fourth
     * before third.
     */
    public ComposeCallAdapter(List first, Map second, NavigationBarViewModel fourth,
                              Function0 third, Modifier fifth) {
        this.type = 2;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Used for tags 0, 4 and 5. Slot values must have the types the matching case casts to, or
     * invoke throws ClassCastException.
     */
    public ComposeCallAdapter(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int type = this.type;
        // Read once before the switch because every branch passes it as the callee's first
        // argument.
        Object first = this.first;
        return switch (type) {
            // Tag 0 expects Dimens, a TooltipHandler, two Function0 values and a String, in slot
            // order.
            case 0 ->
                TooltipKt.A11yTooltipSurfaceContent(
                        (Dimens) first,
                        (TooltipHandler) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        (String) this.fifth,
                        (Composer) p1,
                        (Integer) p2);

            case 1 -> ComponentProvider.contextMenuContent(
                    (Modifier) first,
                    (MutableState) this.second,
                    (Function2) this.fourth,
                    (BasicContextMenuProvider) this.fifth,
                    (Function0) this.third,
                    (Composer) p1,
                    (Integer) p2);

            case 2 -> NavigationBarContentKt.liskovNavigationBarContent((List) first, (Map) this.second, (NavigationBarViewModel) this.fourth,
                    (Function0) this.third, (Modifier) this.fifth, (Composer) p1, (Integer) p2);

            case 3 -> StandardEpisodeTeaserKt.toolbarContent(
                    (StandardEpisodeTeaserState) first,
                    (Function0) this.third,
                    (Function0) this.fourth,
                    (Function0) this.second,
                    (TeaserStyle) this.fifth,
                    (Composer) p1,
                    (Integer) p2);

            // Tag 4 passes all five slots in slot order: modifier, content params, text scale,
            // list and click callback.
            case 4 -> ArticleTagsKt.articleTagLinksContent((Modifier) first, (ArticleContentParams) this.second, (TextScale) this.third,
                    (List) this.fourth, (Function1) this.fifth, (Composer) p1, (Integer) p2);

            // Catches tag 5 and every tag outside 0 to 4.
            default -> AuthTokenExchangeErrorDialogKt.dialogCard((Modifier) first, (SignInError) this.second, (Function0) this.third,
                    (Function0) this.fourth, (Function0) this.fifth, (Composer) p1, (Integer) p2);
        };
    }
}
