/*
 * Gives a MockGraphQlQueriesDebugFragment two no-argument actions chosen by kind. Kind 0
 * dispatches OnResetMocksAction to the fragment's lazily obtained view model, and any other kind
 * pops the navigation back stack. Both actions return Unit.
 */
package app.debug;

import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.uber.rxdogtag.p;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.BackStackDestination;
import androidx.navigation.NavController;

public final class DebugFragmentAction implements Function0 {
    public final int kind;
    public final MockGraphQlQueriesDebugFragment fragment;

    public DebugFragmentAction(MockGraphQlQueriesDebugFragment mockGraphQlQueriesDebugFragment, int kind) {
        this.kind = kind;
        this.fragment = mockGraphQlQueriesDebugFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MockGraphQlQueriesDebugFragment mockGraphQlQueriesDebugFragment = this.fragment;
        switch (kind) {
            // Reading viewModelLazy creates the view model on first access and reuses it
            // afterward.
            case 0:
                ((MockGraphQlQueriesDebugViewModel) mockGraphQlQueriesDebugFragment.viewModelLazy.getValue()).dispatch(OnResetMocksAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The controller comes from p.p. A BackStackDestination is popped through
                // NavigationController and any other controller through its own popBackStack. A
                // null result fails the instanceof and throws NullPointerException in the else
                // branch.
                NavController findNavController = p.p(mockGraphQlQueriesDebugFragment);
                if ((findNavController instanceof BackStackDestination ? findNavController : null) != null) {
                    NavigationController.popBackStack((BackStackDestination) findNavController);
                } else {
                    findNavController.popBackStack();
                }
                return Unit.INSTANCE;
        }
    }
}
