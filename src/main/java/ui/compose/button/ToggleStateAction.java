/*
 * Packs many small actions over one MutableState into a single Function0. The selector fixed at
 * construction decides whether invoke flips a Boolean, sets true or false, stores an empty string,
 * sends a WebView back, or reads and returns the held value. Setter cases return Unit.INSTANCE,
 * and reader cases return the state's value.
 */
package ui.compose.button;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import app.article.ui3.ArticleContentState;
import checks.ComposeLogger;
import menus.MenuItemsProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    /**
     * Cases 0 to 28 are listed. Any other value uses the default branch, which stores false.
     */
    public final int selector;
    /**
     * Only case 8 checks this for null. Every other case throws NullPointerException on a null
     * state.
     */
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                // Flips the stored Boolean. A null or non-Boolean value throws on the cast or the
                // unboxing. Case 1 does the same.
                MutableState state = this.state;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState state = this.state;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 2: {
                // The discarded booleanValue() call makes a null value throw NullPointerException
                // instead of returning null.
                Boolean value = (Boolean) this.state.getValue();
                value.booleanValue();
                return value;
            }
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Returns the held value cast to ArticleContentState, leaving the state unchanged.
                return (ArticleContentState) this.state.getValue();
            case 6: {
                // A null WebView makes this a no-op. Otherwise the WebView navigates back one
                // history entry.
                WebView webView = (WebView) this.state.getValue();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            }
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8: {
                MutableState state = this.state;
                // This is the only case that tolerates a null state, returning null instead of
                // throwing.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            }
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // Stores a String rather than a Boolean, so this selector only fits a state meant
                // to hold text.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23: {
                // Cases 23, 24 and 27 never return null. On null they call ComposeLogger.fail with
                // "Required value was null." and then throw bf1.i_2.
                MenuItemsProvider menuItemsProvider = (MenuItemsProvider) this.state.getValue();
                if (menuItemsProvider == null) {
                    ComposeLogger.fail("Required value was null.");
                    throw new bf1.i_2(0);
                }
                return menuItemsProvider;
            }
            case 24: {
                MenuItemsProvider menuItemsProvider2 = (MenuItemsProvider) this.state.getValue();
                if (menuItemsProvider2 == null) {
                    ComposeLogger.fail("Required value was null.");
                    throw new bf1.i_2(0);
                }
                return menuItemsProvider2;
            }
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27: {
                MenuItemsProvider menuItemsProvider3 = (MenuItemsProvider) this.state.getValue();
                if (menuItemsProvider3 == null) {
                    ComposeLogger.fail("Required value was null.");
                    throw new bf1.i_2(0);
                }
                return menuItemsProvider3;
            }
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Reached for selectors above 28 and for negative ones, and behaves like case 28.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
