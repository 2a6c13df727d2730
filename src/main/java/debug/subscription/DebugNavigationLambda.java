/*
 * Wraps two navigation actions for the subscription-type debug screen in one Function0. lambdaId
 * is fixed at construction and picks which action runs on each invoke. Id 0 goes back from the
 * fragment's current destination. Any other id opens the auth web-view screen.
 */
package debug.subscription;

import android.os.Bundle;

import com.priraro.lamarr.R;
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.util10.AppUtils;

public final class DebugNavigationLambda implements Function0<Unit> {
    public final int lambdaId;
    public final SubscriptionTypeDebugFragment fragment;

    public DebugNavigationLambda(SubscriptionTypeDebugFragment subscriptionTypeDebugFragment, int i) {
        this.lambdaId = i;
        this.fragment = subscriptionTypeDebugFragment;
    }

    @Override
    public final Unit invoke() {
        int i = this.lambdaId;
        SubscriptionTypeDebugFragment subscriptionTypeDebugFragment = this.fragment;
        switch (i) {
            case 0:
                // When the controller is a NavHostController, the back step goes through
                // NavigationController.popBackStack and navigateUp is skipped. Otherwise
                // navigateUp is used.
                NavController findNavController = AppUtils.findNavController(subscriptionTypeDebugFragment);
                if (findNavController instanceof NavHostController) {
                    NavigationController.popBackStack((NavHostController) findNavController);
                    return Unit.INSTANCE;
                }
                findNavController.navigateUp();
                return Unit.INSTANCE;
            default:
                // Every id other than 0 lands here, so ids 1 and 7 behave the same; the screen is
                // opened with an empty Bundle.
                AppUtils.findNavController(subscriptionTypeDebugFragment).navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null);
                return Unit.INSTANCE;
        }
    }
}
