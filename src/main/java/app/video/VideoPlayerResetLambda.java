/*
 * Wraps a VerticalVideoViewModel in a no-argument callback that sends it a newly built reducer on
 * each call and returns Unit.
 */
package app.video;

import app.events.FeedSectionsStateReducer;
import com.airbnb.mvrx.MavericksViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both kinds do the same thing: they dispatch FeedSectionsStateReducer(false, 5) to the view
 * model, used through its MavericksViewModel type.
 */
public final class VideoPlayerResetLambda implements Function0 {

    public final int kind;
    public final VerticalVideoViewModel viewModel;

    public VideoPlayerResetLambda(VerticalVideoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each invoke builds a new FeedSectionsStateReducer, so repeated calls dispatch
                // separate reducers with equal arguments.
                MavericksViewModel scope = this.viewModel;
                // getClass throws NullPointerException if the view model is null, before dispatch
                // is reached.
                scope.getClass();
                scope.dispatch(new FeedSectionsStateReducer(false, 5));
                return Unit.INSTANCE;
            // Any kind other than 0 lands here.
            default:
                MavericksViewModel owner = this.viewModel;
                owner.getClass();
                owner.dispatch(new FeedSectionsStateReducer(false, 5));
                return Unit.INSTANCE;
        }
    }
}
