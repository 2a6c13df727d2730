/*
 * Defers handing a stored string to a stored Function1 until invoke() runs, with kind picking the
 * variant. Most kinds pass the string as is. Kind 0 wraps it in FeaturedSeriesShowClicked, kind 9
 * wraps it in ControlAction(Retry), and kinds 4 and 9 skip the call when their null check fails.
 */
package app.feed.compose;

import app.player.state.ControlAction;

import player.chapters.Retry;

import app.continuelistening.FeaturedSeriesShowClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a string (or an action built from it) to a callback; kind selects the variant.
public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final String marker;
    public final Function1 callback;

    /**
     * Fixes kind 4, the variant that drops a null string instead of passing it on.
     */
    public StringCallbackAction(String markerArg, Function1 function) {
        this.kind = 4;
        this.marker = markerArg;
        this.callback = function;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FeaturedSeriesShowClicked action = new FeaturedSeriesShowClicked(marker);
                callback.invoke(action);
                return Unit.INSTANCE;
            }

            // Kinds other than 4 and 9 call the callback unconditionally, so a null callback
            // throws NullPointerException and a null string is passed through.
            case 1:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 2:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 3:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 4: {
                String selectedId = marker;
                if (selectedId != null) {
                    callback.invoke(selectedId);
                }
                return Unit.INSTANCE;
            }

            case 5:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 6:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 7:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 8:
                callback.invoke(marker);
                return Unit.INSTANCE;

            case 9: {
                Function1 controlCallback = callback;
                // The callback, not the string, is checked here, so a null callback makes the call
                // a no-op while a null string still reaches Retry.
                if (controlCallback != null) {
                    Retry retry = new Retry(marker);
                    controlCallback.invoke(new ControlAction(retry));
                }
                return Unit.INSTANCE;
            }

            case 10:
                callback.invoke(marker);
                return Unit.INSTANCE;

            default:
                callback.invoke(marker);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any kind outside 0 to 10 takes the default branch, which behaves like kinds 1 to 3.
     */
    public StringCallbackAction(Function1 function, String markerArg, int kind) {
        this.kind = kind;
        this.callback = function;
        this.marker = markerArg;
    }
}
