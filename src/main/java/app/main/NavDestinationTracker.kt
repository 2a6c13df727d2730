/*
 * Keeps MainFragment's bottom nav, insider prompt and pending first-home setup in step with
 * navigation destination changes. The shared lastDestination ref holds the previous destination
 * id, which tells the bottom-nav update whether any earlier destination was seen. After every
 * change, whichever branch ran, it launches a StartupCoroutine for the main view model.
 */
package app.main

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.layout.HomeLayoutChangeListener
import app.player.state.PlayerStateAction
import app.ui.theme.ThemeModifier
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import ki1.d0_2
import kotlin.jvm.internal.Ref
import ou.b0_2
import ou.r_2
import ou.s_2
import app.task3.k_2

class NavDestinationTracker(val fragment: MainFragment, val lastDestination: Ref.ObjectRef<Int?>) : r_2 {

    override fun onDestinationChanged(controller: s_2, destination: b0_2, arguments: Bundle?) {
        val mainFrag = this.fragment
        val onboardingFlow = mainFrag.pendingHomeSetup

        // Pending home setup is finished only when the home destination is reached. Any other
        // destination, or home with no pending setup, takes the bottom-nav branch.
        if (onboardingFlow && destination.b.c == R.id.navigationHome) {
            this.fragment.setHomeTabSelected(true)
            val navHost = this.fragment.z().E(R.id.navHostFragmentContainer) as? NavHostFragment
            if (navHost != null) {
                val view = navHost.P
                if (view != null) {
                    // Finish the first home setup only once the nav host view has been laid out
                    if (view.isLaidOut() && !view.isLayoutRequested()) {
                        if (this.fragment.pendingPlayerState != null) {
                            val viewModel = this.fragment.playerViewModel
                            k_2.n(viewModel, PlayerStateAction(this.fragment, 13))
                        }
                        this.fragment.pendingHomeSetup = false
                    } else {
                        // While layout is still pending, pendingHomeSetup stays true and the work
                        // is handed to a layout change listener.
                        view.addOnLayoutChangeListener(HomeLayoutChangeListener(this.fragment, 1))
                    }
                }
            }
        } else {
            // The second argument is true only when an earlier destination was recorded, so the
            // first change after creation passes false.
            val selectedTabPos = lastDestination.element
            if (selectedTabPos != null) {
                val hasTab = this.fragment.isTopLevelDestination(destination)
                this.fragment.updateBottomNav(hasTab, true)
            } else {
                val hasTabNull = this.fragment.isTopLevelDestination(destination)
                this.fragment.updateBottomNav(hasTabNull, false)
            }
        }
        // This is recorded after the branches above, so the next call sees this destination as the
        // previous one.
        lastDestination.element = destination.b.c
        // The prompt gets the INSIDER theme only on destinations listed in insiderDestinationIds;
        // everywhere else it is cleared with null.
        if (!this.fragment.insiderDestinationIds.contains(destination.b.c)) {
            val vm = this.fragment.playerViewModel
            vm.showInsiderPrompt(null)
        } else {
            val vm2 = this.fragment.playerViewModel
            vm2.showInsiderPrompt(ThemeModifier.INSIDER)
        }
        val viewModel = this.fragment.mainViewModel
        val scope = androidx.lifecycle.a1.k(viewModel)
        d0_2.C(scope, null, null, StartupCoroutine(viewModel, null, 11), 3)
    }
}
