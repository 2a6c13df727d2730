/*
 * Builds a debug screen that shows whether the user is logged in, which entitlement flags are set,
 * and a text dump of product entitlements. The stateful AuthDebugScreen gets a Mavericks view
 * model, collects its AuthDebugUiState and passes it to the stateless overload. That overload lays
 * out the sections from top to bottom: the in-app purchase button row, the logged-in flag, the
 * entitlement table and the product entitlements text. The only state is the UI state read from
 * the view model, and every section is rebuilt from it on each recomposition. Navigation is left
 * to the caller through the two callbacks.
 */
package auth.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import entitlements.EntitlementFlags
import products.Entitlements
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import typography.FontFamilies
import typography.LabelFontFamilies

/**
 * Stateful entry point. It owns the view model lookup and the scaffold chrome, then delegates all
 * content to the overload that takes a state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthDebugScreen(
    onNavBackClicked: () -> Unit,
    onViewIapsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = mavericksViewModel<AuthDebugViewModel, AuthDebugUiState>()
    // Reading the state through the delegate subscribes this composable, so each new
    // AuthDebugUiState from the view model recomposes the scaffold content below.
    val authDebugUiState by viewModel.collectAsState()

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Auth Debug") },
                navigationIcon = {
                    IconButton(onClick = { onNavBackClicked() }) {
                        // With a null contentDescription, screen readers get no label for the back
                        // button.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = AppTheme.colors.base.background,
                    scrolledContainerColor = AppTheme.colors.base.background,
                    navigationIconContentColor = AppTheme.colors.base.content,
                    titleContentColor = AppTheme.colors.base.content,
                    actionIconContentColor = AppTheme.colors.base.content,
                ),
            )
        },
        containerColor = AppTheme.colors.base.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // Kotlin picks this overload because of the named state argument. That keeps the view
            // model out of the layout code, so the stateless version can be driven by any state
            // value.
            AuthDebugScreen(
                state = authDebugUiState,
                onViewIapsClicked = onViewIapsClicked,
            )
        }
    }
}

/**
 * Stateless layout. It depends only on its arguments, so the preview at the end of the file can
 * render it with a hand-built state. The order of the children below is the order they appear on
 * screen.
 */
@Composable
fun AuthDebugScreen(
    state: AuthDebugUiState,
    onViewIapsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(color = AppTheme.colors.base.background)
            .padding(AppDimens.paddingSmall),
    ) {
        ViewIaps(
            onClick = onViewIapsClicked,
        )
        // The thin 1dp divider separates the button row from the login flag, and the thicker 2dp
        // divider further down marks the start of the table.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingXs),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
        LoggedInData(
            loggedIn = state.loggedIn,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingSmall),
            thickness = 2.dp,
            color = AppTheme.colors.base.border,
        )
        // The table and the text block below read different fields of the state: the table reads
        // the boolean flags in entitlements, and EntitlementsData reads productEntitlements.
        AuthTable(
            authDebugUiState = state,
        )
        EntitlementsData(
            entitlements = state.productEntitlements,
        )
    }
}

/**
 * Always shows a heading, then either a formatted dump of the product entitlements or a fallback
 * message.
 */
@Composable
private fun EntitlementsData(
    entitlements: Entitlements?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(vertical = AppDimens.paddingLarge),
        verticalArrangement = Arrangement.spacedBy(AppDimens.paddingSmall),
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_account_entitlement_info)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            textAlign = TextAlign.Start,
        )
        // A null value and an empty entitlements list both lead to the fallback message. So an
        // Entitlements with product codes but no entitlements still shows the "none" text.
        if (entitlements != null && entitlements.entitlements.isNotEmpty()) {
            // Each list is joined with a comma, a newline and four spaces, and wrapped in brackets
            // on their own lines. For example, entitlements a and b render as "[\n    a,\n
            // b\n]", and an empty productCodes list renders as "[\n    \n]". A null setCode prints
            // as an empty string. trimIndent runs on the string after interpolation, so the lines
            // that come from the joined lists also count toward the common indent it removes.
            LiskovText(
                text = AnnotatedString(
                    """
        ProductEntitlements {
         setCode: ${entitlements.setCode ?: ""}
         entitlements: ${entitlements.entitlements.joinToString(",\n    ", "[\n    ", "\n]") { it.toString() }}
         productCodes: ${entitlements.productCodes.joinToString(",\n    ", "[\n    ", "\n]") { it.toString() }}
    }
    """.trimIndent()
                ),
                fontFamily = FontFamilies.body,
                color = AppTheme.colors.base.content,
                textAlign = TextAlign.Start,
            )
        } else {
            LiskovText(
                text = AnnotatedString(stringResource(R.string.auth_no_entitlements)),
                fontFamily = FontFamilies.body,
                color = AppTheme.colors.base.content,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
private fun LoggedInData(
    loggedIn: Boolean,
    modifier: Modifier = Modifier,
) {
    // The icon is the only weighted child, so it takes all the width left after the label, and
    // SpaceEvenly has no free space to spread.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_is_logged_in)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier.padding(end = AppDimens.paddingSmall),
        )
        BooleanIcon(
            value = loggedIn,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Draws five entitlement rows, each fed one matching pair of flags from the two sources. A 1dp
 * divider follows every row, including the last one, and the header sits above a 2dp divider.
 */
@Composable
private fun AuthTable(
    authDebugUiState: AuthDebugUiState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        AuthDataHeader()
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 2.dp,
            color = AppTheme.colors.base.border,
        )
        // These are the per-source boolean flags, kept separate from the productEntitlements list
        // shown further down the screen.
        val entitlements = authDebugUiState.entitlements
        AuthDataRow(
            title = AnnotatedString(stringResource(R.string.auth_entitlement_espresso)),
            salesforce = entitlements.salesforceEspresso,
            iap = entitlements.iapEspresso,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
        AuthDataRow(
            title = AnnotatedString(stringResource(R.string.auth_entitlement_podcast)),
            salesforce = entitlements.salesforcePodcast,
            iap = entitlements.iapPodcast,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
        AuthDataRow(
            title = AnnotatedString(stringResource(R.string.auth_entitlement_core)),
            salesforce = entitlements.salesforceCore,
            iap = entitlements.iapCore,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
        AuthDataRow(
            title = AnnotatedString(stringResource(R.string.auth_entitlement_insider)),
            salesforce = entitlements.salesforceInsider,
            iap = entitlements.iapInsider,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
        AuthDataRow(
            title = AnnotatedString(stringResource(R.string.auth_entitlement_newsletter)),
            salesforce = entitlements.salesforceNewsletter,
            iap = entitlements.iapNewsletter,
        )
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimens.paddingMedium),
            thickness = 1.dp,
            color = AppTheme.colors.base.border,
        )
    }
}

/**
 * The title column has weight 2 and each icon has weight 1. This 2:1:1:1 split matches
 * AuthDataHeader, which keeps the icons under their header labels.
 */
@Composable
private fun AuthDataRow(
    title: AnnotatedString,
    salesforce: Boolean,
    iap: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LiskovText(
            text = title,
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier
                .padding(end = AppDimens.paddingSmall)
                .weight(2f),
        )
        // The combined column is the OR of the two sources. In the preview, espresso has
        // salesforce false and iap true, so the row shows a tick, a cross and a tick.
        BooleanIcon(
            value = salesforce || iap,
            modifier = Modifier.weight(1f),
        )
        // The second and third icons must stay in the same order as the salesforce and iap headers
        // in AuthDataHeader, or the columns will be labelled wrongly.
        BooleanIcon(
            value = salesforce,
            modifier = Modifier.weight(1f),
        )
        BooleanIcon(
            value = iap,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The header row for the entitlement table. fillMaxWidth together with the same 2:1:1:1 weights as
 * AuthDataRow makes each label start where its column of icons starts.
 */
@Composable
private fun AuthDataHeader(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This first label is a hard-coded literal, while the other three headers come from string
        // resources.
        LiskovText(
            text = AnnotatedString("Entitlement"),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier.weight(2f),
        )
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_entitlement_header_any)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier.weight(1f),
        )
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_entitlement_header_salesforce)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier.weight(1f),
        )
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_entitlement_header_iap)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The label takes weight 2 and the button weight 1, so the button fills a third of the row, the
 * same share as one icon column in the table.
 */
@Composable
private fun ViewIaps(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.auth_view_iaps_details)),
            fontFamily = LabelFontFamilies.regular,
            color = AppTheme.colors.base.content,
            modifier = Modifier
                .padding(end = AppDimens.paddingSmall)
                .weight(2f),
        )
        // The click goes straight to the caller's callback. Nothing on this screen changes state
        // or navigates when the button is pressed.
        Button(
            onClick = onClick,
            modifier = Modifier.weight(1f),
        ) {
            Text("View")
        }
    }
}

/**
 * Draws the flag as a text glyph instead of an Icon, so it uses the body font and start alignment
 * like the other text. The modifier passed in carries the weight that places it in its column.
 */
@Composable
private fun BooleanIcon(
    value: Boolean,
    modifier: Modifier = Modifier,
) {
    LiskovText(
        text = if (value) AnnotatedString("✔") else AnnotatedString("❌"),
        fontFamily = FontFamilies.body,
        modifier = modifier,
        color = AppTheme.colors.base.content,
        textAlign = TextAlign.Start,
    )
}

/**
 * Fixed sample state: espresso differs between the two sources, which exercises the combined
 * column, and loggedIn is false. productEntitlements is not passed, so the constructor default of
 * AuthDebugUiState decides what EntitlementsData shows.
 */
@Preview
@Composable
private fun AuthDebugScreenPreview() {
    val state = AuthDebugUiState(
        entitlements = EntitlementFlags(
            salesforceEspresso = false,
            salesforcePodcast = true,
            salesforceCore = true,
            salesforceInsider = true,
            salesforceNewsletter = true,
            iapEspresso = true,
            iapPodcast = true,
            iapCore = true,
            iapInsider = true,
            iapNewsletter = true,
        ),
        loggedIn = false,
    )
    LiskovTheme {
        // Calls the stateless overload directly, so no view model is created and the fixed sample
        // state is drawn as it is.
        AuthDebugScreen(
            state = state,
            onViewIapsClicked = {},
        )
    }
}
