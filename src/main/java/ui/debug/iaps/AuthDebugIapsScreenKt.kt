/*
 * Shows a debug screen that lists the in-app billing purchases held in a Mavericks view model's
 * state. The stateful AuthDebugIapsScreen gets the view model, collects its state and builds a
 * Scaffold with a back-arrow top bar. It then hands the state to the stateless overload. That
 * overload shows each Purchase as a numbered block of label and value rows inside a selectable
 * lazy list, or a no-purchases message when the list is empty.
 */
package ui.debug.iaps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.android.billingclient.api.Purchase
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import java.util.Date
import app.typography.Tier3Four
import app.typography.Tier3Two
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun AuthDebugIapsScreen(
  modifier: Modifier = Modifier,
  onNavBackClicked: () -> Unit,
) {
  // State is read through a delegate on the collected view model state, so this composable
  // recomposes whenever the view model publishes a new state.
  val viewModel: AuthDebugIapsViewModel = mavericksViewModel()
  val state by viewModel.collectAsState()
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        title = { Text("") },
        navigationIcon = {
          IconButton(onClick = { onNavBackClicked() }) {
            Icon(
              imageVector = Icons.AutoMirrored.Filled.ArrowBack,
              contentDescription = null,
            )
          }
        },
        colors =
          TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.main.background,
            scrolledContainerColor = AppTheme.colors.main.background,
            navigationIconContentColor = AppTheme.colors.main.content,
            titleContentColor = AppTheme.colors.main.content,
            actionIconContentColor = AppTheme.colors.main.content,
          ),
      )
    },
    containerColor = AppTheme.colors.main.background,
  ) { paddingValues ->
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
      // The named state argument picks the stateless overload below, which keeps the list
      // rendering usable without a view model, as the preview does.
      AuthDebugIapsScreen(state = state)
    }
  }
}

@Composable
fun AuthDebugIapsScreen(
  state: AuthDebugIapsUiState,
  modifier: Modifier = Modifier,
) {
  // An empty purchase list shows the localized message in place of an empty list.
  if (state.purchases.any()) {
    // SelectionContainer lets the user select and copy the shown text, such as a long purchase
    // token.
    SelectionContainer(modifier = modifier) {
      LazyColumn {
        // The index is zero-based, so the first purchase gets the heading Purchase 1.
        itemsIndexed(state.purchases) { index, purchase -> PurchaseItem(index, purchase) }
      }
    }
  } else {
    LiskovText(
      text = AnnotatedString(stringResource(R.string.auth_iap_no_purchases)),
      style = Tier3Two,
      modifier = Modifier.padding(AppDimens.spacingLarge),
      color = AppTheme.colors.main.content,
    )
  }
}

/**
 * Renders one purchase as a heading followed by four label and value rows.
 */
@Composable
private fun PurchaseItem(
  index: Int,
  purchase: Purchase,
) {
  Column(modifier = Modifier.padding(AppDimens.spacingLarge)) {
    LiskovText(
      text = AnnotatedString("Purchase ${index + 1}"),
      style = Tier3Four,
      modifier = Modifier.padding(top = AppDimens.spacingMedium, end = AppDimens.spacingMedium),
      textStyle = AppTypography.primarySansLf.heading,
      color = AppTheme.colors.main.content,
    )
    // products is a list, so toString shows it in brackets, for example [item_a, item_b].
    DataRow(
      label = stringResource(R.string.auth_debug_iap_product_id),
      value = purchase.products.toString(),
    )
    // purchaseTime is in epoch milliseconds, and Date.toString formats it in the device's default
    // time zone.
    DataRow(
      label = stringResource(R.string.auth_debug_iap_purchase_time),
      value = Date(purchase.purchaseTime).toString(),
    )
    DataRow(
      label = stringResource(R.string.auth_debug_iap_purchase_token),
      value = purchase.purchaseToken,
    )
    // If orderId is null, Kotlin's toString on a nullable value shows the text null.
    DataRow(
      label = stringResource(R.string.auth_debug_iap_order_id),
      value = purchase.orderId.toString(),
    )
  }
}

@Composable
private fun DataRow(
  label: String,
  value: String,
  modifier: Modifier = Modifier,
) {
  // The 3f and 7f weights below split the row width 30 to 70 between label and value, so long
  // values wrap inside their own column.
  Row(
    modifier = modifier.padding(vertical = AppDimens.spacingSmall),
    horizontalArrangement = Arrangement.SpaceEvenly,
  ) {
    LiskovText(
      text = AnnotatedString(label),
      style = Tier3Two,
      modifier = Modifier.padding(end = AppDimens.spacingMedium).weight(3f),
      color = AppTheme.colors.main.content,
    )

    LiskovText(
      text = AnnotatedString(value),
      style = Tier3Two,
      modifier = Modifier.padding(end = AppDimens.spacingMedium).weight(7f),
      color = AppTheme.colors.main.content,
    )
  }
}

/**
 * Wraps the stateless overload in LiskovTheme so the preview gets the app's colors and typography
 * without a view model.
 */
@Preview
@Composable
private fun AuthDebugIapsScreenPreview(state: AuthDebugIapsUiState) {
  LiskovTheme {
    AuthDebugIapsScreen(state = state)
  }
}
