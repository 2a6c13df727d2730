/*
 * Holds a debug fragment and an id, and when invoked either sends an action to the fragment's
 * store or navigates back. The id fixes the branch at construction, so one class serves both
 * callbacks.
 */
package app.debug.mockgraphql;

import com.priraro.liskov.feature.settings.debug.mockgraphql.MockGraphQlQueriesDebugFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import app.util10.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class MockGraphQlQueriesLambda implements Function0<Unit> {
   public final int id;
   public final MockGraphQlQueriesDebugFragment fragment;

   public MockGraphQlQueriesLambda(MockGraphQlQueriesDebugFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke() {
      int id = this.id;
      MockGraphQlQueriesDebugFragment fragment = this.fragment;
      // Id 0 sends ExecutionContext.INSTANCE to the store taken from the fragment's view model,
      // and every other id pops the back stack.
      switch (id) {
         case 0:
            ((MockGraphQlQueriesDebugStore) fragment.viewModel.getValue()).dispatchAction(DisableAllQueries.INSTANCE);
            return Unit.INSTANCE;

         default:
            NavController navController = AppUtils.findNavController(fragment);
            // NavHostController controllers are popped through NavigationController's static
            // helper, and any other controller is popped directly.
            if (!(navController instanceof NavHostController)) {
               navController.popBackStack();
            } else {
               NavigationController.popBackStack((NavHostController) navController);
            }
            return Unit.INSTANCE;
      }
   }
}
