/*
 * Handles navigation destination changes for one of two targets, chosen by kind. For the activity
 * (kind 0) it tracks whether the main screen is visible and starts sync. For any other kind it
 * sends the destination id to the fragment's navigation-bar view model as the selected tab.
 */
package app.main

import android.os.Bundle
import app.dispatch19.UpdateSelectedTab
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.main.MainFragment
import ou.b0_2
import ou.r_2
import ou.s_2

class DestinationChangedListener(val target: Any, val kind: Int) : r_2 {

    override fun onDestinationChanged(controller: s_2, destination: b0_2, arguments: Bundle?) {
        if (kind == 0) {
            val activity = target as MainActivity
            val destId = destination.b.c
            val viewModel = activity.mainViewModel
            if (destId == R.id.mainScreen) {
                viewModel.isMainScreenVisible = true
                val syncFinished = viewModel.isSyncFinished
                // Each arrival at mainScreen while sync is unfinished sets isSyncRequested and
                // calls startSync.
                if (!syncFinished) {
                    viewModel.isSyncRequested = true
                    viewModel.startSync()
                }
            } else {
                viewModel.isMainScreenVisible = false
            }
            return
        }

        // Any kind other than 0 casts target to MainFragment, so a different target throws
        // ClassCastException.
        val fragment = target as MainFragment
        val vm = fragment.navigationBarViewModel
        val destId = destination.b.c
        vm.dispatch(UpdateSelectedTab(destId))
    }
}
