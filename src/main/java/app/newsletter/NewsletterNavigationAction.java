/*
 * No-argument action bound to a newsletter fragment; the kind picks its effect. Kind 0 leaves the
 * newsletter screen and then asks the main activity view model to show the start screen. Any other
 * kind dispatches CardImageStyle.INSTANCE to the fragment's feature flags.
 */
package app.newsletter;

import com.priraro.liskov.feature.newsletter.NewsletterWebViewFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import app.main.MainActivityViewModel;
import app.navigation.BackStackDestination;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsletterNavigationAction implements Function0 {
    public final int kind;
    public final NewsletterWebViewFragment fragment;

    public NewsletterNavigationAction(NewsletterWebViewFragment newsletterWebViewFragment, int i) {
        this.kind = i;
        this.fragment = newsletterWebViewFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NewsletterWebViewFragment newsletterWebViewFragment = this.fragment;
                // The controller comes from p.p for this fragment.
                NavController navController = com.uber.rxdogtag.p.p(newsletterWebViewFragment);
                // A BackStackDestination controller is popped through the static
                // NavigationController.popBackStack; any other controller pops itself.
                if (!(navController instanceof BackStackDestination)) {
                    navController.popBackStack();
                } else {
                    NavigationController.popBackStack((BackStackDestination) navController);
                }
                // The start-screen request comes after the pop, so it applies once the newsletter
                // entry is gone.
                MainActivityViewModel mainActivityViewModel = (MainActivityViewModel) newsletterWebViewFragment.mainActivityViewModel.getValue();
                mainActivityViewModel.navigateToStartScreen();
                return Unit.INSTANCE;
            }
            default:
                // Every kind except 0 lands here.
                FeatureFlags featureFlags = (FeatureFlags) this.fragment.featureFlags.getValue();
                featureFlags.dispatch(CardImageStyle.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
