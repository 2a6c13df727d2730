/*
 * Performs one of several navigation steps on the captured ou.q_2, chosen by kind. Kind 0 passes
 * the action_topic_to_foryoutopics id to e with two null arguments. Kind 1 and the default branch
 * use a static popBackStack helper when the controller is an ou.f0_2, and h() otherwise. Kind 2
 * updates f from the back-stack count, and kind 3 builds and returns a new ou.g0.
 */
package feature.topic.compose;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final ou.q_2 $navigator;

    public NavigationAction(ou.q_2 navController, int i) {
        this.kind = i;
        this.$navigator = navController;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ou.q_2 navController = this.$navigator;
        switch (i) {
            case 0:
                navController.e(com.priraro.lamarr.R.id_2.action_topic_to_foryoutopics, null, null);
                return Unit.a;
            case 1:
                if (navController instanceof ou.f0_2) {
                    NavigationController.popBackStack((ou.f0_2) navController);
                } else {
                    navController.h();
                }
                return Unit.a;
            case 2:
                // Enabled only while attached and more than one entry is on the back stack
                navController.f.f(navController.g && navController.c() > 1);
                return Unit.a;
            case 3:
                // This is the only branch whose result is not Unit.a: callers get the ou.g0 built
                // from a_3 and b.s.
                return new ou.g0(navController.a_3, navController.b.s);
            default:
                if (navController instanceof ou.f0_2) {
                    NavigationController.popBackStack((ou.f0_2) navController);
                } else {
                    navController.h();
                }
                return Unit.a;
        }
    }
}
