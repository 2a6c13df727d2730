/*
 * Shows a debug screen listing the device's in-app purchases as read from a Mavericks view model's
 * state. The first overload gets the view model, collects its state and wraps the content in a
 * Scaffold with a back-arrow top bar. It passes the current state to the stateless overload, which
 * shows either a selectable list or a no-purchases message. Each purchase is shown as a numbered
 * heading followed by label/value rows.
 */
package iaps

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.android.billingclient.api.Purchase
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import textstyle.BodyText
import textstyle.HeadingText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography
import java.util.Date

/**
 * The opt-in is needed because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun AuthDebugIapsScreen(
    modifier: Modifier = Modifier,
    onNavBackClicked: () -> Unit
) {
    val viewModel: AuthDebugIapsViewModel = mavericksViewModel()
    // Reading state.value below makes this composable recompose whenever the view model publishes
    // a new state.
    val state = viewModel.collectAsState()

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("In-app purchases") },
                navigationIcon = {
                    IconButton(onClick = { onNavBackClicked() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    LiskovTheme.colors.base.background,
                    LiskovTheme.colors.base.background,
                    LiskovTheme.colors.base.foreground,
                    LiskovTheme.colors.base.foreground,
                    LiskovTheme.colors.base.foreground
                )
            )
        },
        containerColor = LiskovTheme.colors.base.background
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The named state argument selects the stateless overload, not this one, so there is
            // no recursion.
            AuthDebugIapsScreen(state = state.value)
        }
    }
}

@Composable
public fun AuthDebugIapsScreen(
    state: AuthDebugIapsUiState,
    modifier: Modifier = Modifier
) {
    // any() is true for a non-empty list, so an empty list falls through to the message.
    if (state.purchases.any()) {
        // SelectionContainer lets long values such as purchase tokens be selected and copied from
        // the list.
        SelectionContainer(modifier) {
            LazyColumn {
                // itemsIndexed gives a zero-based index, which PurchaseItem turns into a one-based
                // heading: index 0 shows "Purchase 1".
                itemsIndexed(state.purchases) { index, purchase ->
                    PurchaseItem(index, purchase)
                }
            }
        }
    } else {
        LiskovText(
            AnnotatedString(stringResource(R.string.auth_iap_no_purchases)),
            BodyText,
            Modifier.padding(Dimens.spacingLarge),
            color = LiskovTheme.colors.base.foreground
        )
    }
}

@Composable
private fun PurchaseItem(index: Int, purchase: Purchase) {
    Column(modifier = Modifier.padding(Dimens.spacingLarge)) {
        LiskovText(
            AnnotatedString("Purchase ${index + 1}"),
            HeadingText,
            Modifier.padding(top = Dimens.spacingMedium, end = Dimens.spacingMedium),
            style = LiskovTypography.primarySansLf.title,
            color = LiskovTheme.colors.base.foreground
        )
        // products is a list of product ids, so a single product appears with brackets, such as
        // "[monthly]".
        DataRow(stringResource(R.string.auth_debug_iap_product_id), purchase.products.toString())
        // purchaseTime is in epoch milliseconds, and Date.toString formats it in the device's
        // default time zone.
        DataRow(stringResource(R.string.auth_debug_iap_purchase_time), Date(purchase.purchaseTime).toString())
        DataRow(stringResource(R.string.auth_debug_iap_purchase_token), purchase.purchaseToken)
        // A missing order id is shown as "null"
        DataRow(stringResource(R.string.auth_debug_iap_order_id), purchase.orderId.toString())
    }
}

@Composable
private fun DataRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The weights 3f and 7f split the row's width roughly 30/70 between label and value, so long
    // values wrap inside the wider column.
    Row(
        modifier = modifier.padding(vertical = Dimens.spacingSmall),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        LiskovText(
            AnnotatedString(label),
            BodyText,
            Modifier.padding(end = Dimens.spacingMedium).weight(3f),
            color = LiskovTheme.colors.base.foreground
        )
        LiskovText(
            AnnotatedString(value),
            BodyText,
            Modifier.padding(end = Dimens.spacingMedium).weight(7f),
            color = LiskovTheme.colors.base.foreground
        )
    }
}

@Composable
private fun AuthDebugIapsScreenPreview(state: AuthDebugIapsUiState) {
    // Wrapping the screen in LiskovTheme makes it draw with that theme, not with whatever theme
    // surrounds the caller.
    LiskovTheme {
        AuthDebugIapsScreen(state = state)
    }
}
