/*
 * Zero-argument action that sends one fixed event object to a GameFragment's view model, with
 * variant choosing the event; invoke always returns Unit.
 */
package app.games.ui;

import com.priraro.liskov.feature.games.GameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameNavigationAction implements Function0 {

    public final GameFragment gameFragment;
    public final int variant;

    public GameNavigationAction(GameFragment fragment, int variant) {this.gameFragment = fragment; this.variant = variant;}

    @Override
    public final Object invoke() {
            switch (variant) {
                // The view model is fetched on every call, so the event goes to whatever view
                // model the fragment returns at that moment.
                case 0:
                gameFragment.getViewModel().onEvent(CollectionsListBuilder.INSTANCE);

                return Unit.INSTANCE;

                    case 1:
                        gameFragment.getViewModel().onEvent(IndexSettingsSubscription.INSTANCE);
                            return Unit.INSTANCE;
                            case 2:
                                gameFragment.getViewModel().onEvent(BackIconButtonPreviews.INSTANCE);

    return Unit.INSTANCE;
                                case 3:
                                    gameFragment.getViewModel().onEvent(LogDialogShow.INSTANCE);
                                            return Unit.INSTANCE;

                                            case 4:
                                    gameFragment.getViewModel().onEvent(BlockquoteBodyItemContent.INSTANCE);

    return Unit.INSTANCE;

                // Any variant outside 0 to 4 lands here, so an unexpected number still sends
                // AuthDebugIapsScreenKt.INSTANCE instead of failing.
                default:

                            gameFragment.getViewModel().onEvent(AuthDebugIapsScreenKt.INSTANCE);

    return Unit.INSTANCE;
            }

    }
}
