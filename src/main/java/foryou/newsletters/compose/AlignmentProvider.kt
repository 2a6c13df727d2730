package foryou.newsletters.compose

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.account.viewmodel.AccountFlowViewModel
import app.foryou.DismissEffect
import app.foryou.NavigateToAuthWebView
import app.foryou.ShowCrossEntitlement
import com.priraro.lamarr.R

/**
 * Runs the newsletters view model's effects for the tab's route until the route leaves: the
 * cross-entitlement sheet shows and hides, and sign-in opens (on account creation when asked),
 * taking the sheet's place.
 */
internal suspend fun AlignmentProvider(
    viewModel: AccountFlowViewModel,
    navController: NavController,
    isCrossEntitleModalVisible: MutableState<Boolean>,
) {
    viewModel.eventFlow.collect { effect ->
        when (effect) {
            is ShowCrossEntitlement -> isCrossEntitleModalVisible.value = true
            is DismissEffect -> isCrossEntitleModalVisible.value = false
            is NavigateToAuthWebView -> {
                isCrossEntitleModalVisible.value = false
                navController.navigate(
                    R.id.navigationAuthWebViewScreen,
                    bundleOf("create_account" to effect.createAccount),
                )
            }
        }
    }
}
