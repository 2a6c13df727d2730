/*
 * Renders a debug screen showing the signed-in flag, per-product entitlement flags and raw
 * product-entitlement data taken from an AuthDebugUiState. The stateful AuthDebugScreen gets a
 * Mavericks view model, collects its state and hands it, inside a Scaffold with a back button, to
 * the stateless AuthDebugScreen overload. That overload stacks, in order, a button row for viewing
 * IAP details, the logged-in row, the entitlement table and a text dump of the ProductEntitlement.
 * All colors come from ThemeAccessor's palette, and the table's header and rows share the same
 * 2:1:1:1 column weights so their cells line up.
 */
package auth.debug

import account.model.ProductEntitlement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import app.entitlement.iap.Entitlements
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.typography.Tier3Two

/**
 * Header row whose four cells use weights 2, 1, 1, 1, matching the label and three icons in
 * AuthDataRow; changing one set of weights without the other misaligns the columns.
 */
@Composable
private fun AuthDataHeader(modifier: Modifier = Modifier)
{
    Row(modifier = modifier.fillMaxWidth(1.0f), verticalAlignment = Alignment.CenterVertically)
    {
        LiskovText(AnnotatedString("Entitlement"), Tier3Two, color = ThemeAccessor.colors.palette.foreground, modifier = Modifier.weight(2f, fill = true))
        LiskovText(AnnotatedString(stringResource(R.string.auth_entitlement_header_any)), Tier3Two, color = ThemeAccessor.colors.palette.foreground, modifier = Modifier.weight(1f, fill = true))
        LiskovText(AnnotatedString(stringResource(R.string.auth_entitlement_header_salesforce)), Tier3Two, color = ThemeAccessor.colors.palette.foreground, modifier = Modifier.weight(1f, fill = true))
        LiskovText(AnnotatedString(stringResource(R.string.auth_entitlement_header_iap)), Tier3Two, color = ThemeAccessor.colors.palette.foreground, modifier = Modifier.weight(1f, fill = true))
    }
}

/**
 * The first icon is any || iap, so it shows ✔ when either flag is set; the other two show each
 * flag on its own. For example, any = false and iap = true render ✔, ❌, ✔.
 */
@Composable
private fun AuthDataRow(annotatedText: AnnotatedString, any: Boolean, iap: Boolean, modifier: Modifier = Modifier)
{
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically)
    {
        // The end padding keeps the label from touching the first icon column, and weight 2 gives
        // the label half of the row's width.
        LiskovText(annotatedText, Tier3Two, color = ThemeAccessor.colors.palette.foreground, modifier = Modifier
                .padding(end = Dimens.large)
                .weight(2f, fill = true))
        BooleanIcon(any || iap, modifier = Modifier.weight(1f, fill = true))
        BooleanIcon(any, modifier = Modifier.weight(1f, fill = true))
        BooleanIcon(iap, modifier = Modifier.weight(1f, fill = true))
    }
}

/**
 * Stateful entry point: the view model lives for as long as Mavericks keeps it, and each new state
 * recomposes the stateless overload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthDebugScreen(onNavBackClicked: () -> Unit, onViewIapsClicked: () -> Unit, modifier: Modifier = Modifier)
{
    val viewModel: AuthDebugViewModel = mavericksViewModel()
    // Delegated through getValue, so reading state subscribes this composable to the view model's
    // state flow.
    val state by viewModel.collectAsState()

    Scaffold(modifier = modifier, topBar = {
        TopAppBar(title = {}, navigationIcon = {
            IconButton(onClick = { onNavBackClicked() }) {
                // The icon has no content description, so accessibility services announce nothing
                // for it.
                Icon(painter = painterResource(id = R.drawable.android_icon_back), contentDescription = null)
            }
        },
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = ThemeAccessor.colors.palette.background,
                scrolledContainerColor = ThemeAccessor.colors.palette.background,
                navigationIconContentColor = ThemeAccessor.colors.palette.foreground,
                titleContentColor = ThemeAccessor.colors.palette.foreground,
                actionIconContentColor = ThemeAccessor.colors.palette.foreground))
    }, containerColor = ThemeAccessor.colors.palette.background, content = { paddingValues ->
        Column(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(1.0f))
        {
            AuthDebugScreen(state, onViewIapsClicked)
        }
    })
}

/**
 * Renders the stateless overload with fixed data, so the preview needs no view model; the final
 * false is the second AuthDebugUiState argument.
 */
@Preview
@Composable
private fun AuthDebugScreenPreview()
{
    val data = AuthDebugUiState(Entitlements(false, true, true, true, true, true, true, true, true, true), false)

    LiskovTheme {
        AuthDebugScreen(data, { })
    }
}

@Composable
private fun AuthTable(state: AuthDebugUiState, modifier: Modifier = Modifier)
{
    // Shows the header, a 2dp divider, then five product rows, each pairing that product's direct*
    // flag with its iap* flag.
    Column(modifier = modifier)
    {
        AuthDataHeader()

        HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 2.dp)

        // Each row is followed by a 1dp divider, including the last one, which closes the table
        // before the entitlement dump.
        state.entitlements.let { entitlements ->
            AuthDataRow(AnnotatedString(stringResource(R.string.auth_entitlement_espresso)), entitlements.directEspresso, entitlements.iapEspresso)
            HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 1.dp)
            AuthDataRow(AnnotatedString(stringResource(R.string.auth_entitlement_podcast)), entitlements.directPodcast, entitlements.iapPodcast)
            HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 1.dp)
            AuthDataRow(AnnotatedString(stringResource(R.string.auth_entitlement_core)), entitlements.directCore, entitlements.iapCore)
            HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 1.dp)
            AuthDataRow(AnnotatedString(stringResource(R.string.auth_entitlement_insider)), entitlements.directInsider, entitlements.iapInsider)
            HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 1.dp)
            AuthDataRow(AnnotatedString(stringResource(R.string.auth_entitlement_newsletter)), entitlements.directNewsletter, entitlements.iapNewsletter)
            HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.small), thickness = 1.dp)
        }
    }
}

@Composable
private fun BooleanIcon(boolean: Boolean, modifier: Modifier = Modifier)
{
    // Both marks are plain text in Tier1One, not images, so they follow the foreground color and
    // text scaling like the rest of the screen.
    LiskovText(if (boolean) AnnotatedString("✔") else AnnotatedString("❌"), Tier1One, color = ThemeAccessor.colors.palette.foreground, modifier = modifier, textAlign = TextAlign.Start)
}

@Composable
private fun EntitlementsData(entitlements: ProductEntitlement?, modifier: Modifier = Modifier)
{
    Column(modifier = modifier.padding(vertical = Dimens.extraLarge),
        verticalArrangement = Arrangement.spacedBy(Dimens.large))
    {
        LiskovText(AnnotatedString(stringResource(R.string.auth_account_entitlement_info)), Tier3Two, color = ThemeAccessor.colors.palette.foreground, textAlign = TextAlign.Start)

        // Falls back to the no-entitlements message when the object is null or its entitlements
        // list is empty; productCode is not checked, so it may still be empty here.
        if (entitlements != null && entitlements.entitlements.isNotEmpty())
        {
            // Quotes each item and puts it on its own line, indented four spaces, inside brackets;
            // ["a", "b"] becomes "[\n    \"a\",\n    \"b\"\n]". An empty list yields "[\n    \n]".
            val entitlementsFormatted = entitlements.entitlements.joinToString(prefix = "[\n    ", postfix = "\n]", separator = ",\n    ", transform = { "\"$it\"" })

            val productCodesFormatted = entitlements.productCode.joinToString(prefix = "[\n    ", postfix = "\n]", separator = ",\n    ", transform = { "\"$it\"" })

            LiskovText(
                text = AnnotatedString("""
        ProductEntitlements {
         setCode: ${entitlements.setCode ?: ""}
         entitlements: $entitlementsFormatted
         productCodes: $productCodesFormatted
    }
    """.trimIndent()), Tier1One, color = ThemeAccessor.colors.palette.foreground, textAlign = TextAlign.Start)
        }
        else
            LiskovText(text = AnnotatedString(stringResource(R.string.auth_no_entitlements)), Tier1One, color = ThemeAccessor.colors.palette.foreground, textAlign = TextAlign.Start)
    }
}

@Composable
private fun LoggedInData(loggedIn: Boolean, modifier: Modifier = Modifier)
{
    // The label has no weight and takes its natural width, while the icon takes all the space that
    // remains.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically)
    {
        LiskovText(AnnotatedString(stringResource(R.string.auth_is_logged_in)), Tier3Two, modifier = Modifier.padding(end = Dimens.large), color = ThemeAccessor.colors.palette.foreground)
        BooleanIcon(boolean = loggedIn, modifier = Modifier.weight(1f, fill = true))
    }
}

@Composable
private fun ViewIaps(onClick: () -> Unit, modifier: Modifier = Modifier)
{
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically)
    {
        LiskovText(AnnotatedString(stringResource(R.string.auth_view_iaps_details)),
            Tier3Two,
            color = ThemeAccessor.colors.palette.foreground,
            modifier = Modifier
                .padding(end = Dimens.large)
                .weight(2f, fill = true))
        // The button gets one third of the row beside the two-thirds label and calls onClick
        // directly.
        Button(onClick, modifier = Modifier.weight(1f, fill = true)) {
            LiskovText(AnnotatedString(stringResource(R.string.auth_view_iaps)), Tier3Two)
        }
    }
}

/**
 * Stateless overload that draws its own background and padding, so it also renders correctly
 * outside the Scaffold, as the preview does.
 */
@Composable
fun AuthDebugScreen(state: AuthDebugUiState, onViewIapsClicked: () -> Unit, modifier: Modifier = Modifier)
{
    Column(modifier = modifier
        .background(ThemeAccessor.colors.palette.background, RectangleShape)
        .padding(Dimens.large))
    {
        ViewIaps(onViewIapsClicked)

        // Divider spacing differs by position: medium padding after the IAP row, large padding and
        // 2dp thickness before the table.
        HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.medium), thickness = 1.dp)

        LoggedInData(loggedIn = state.loggedIn)

        HorizontalDivider(color = ThemeAccessor.colors.palette.divider, modifier = Modifier.padding(vertical = Dimens.large), thickness = 2.dp)

        AuthTable(state)

        // Receives the state's ProductEntitlement, which may be null; EntitlementsData handles
        // that case.
        EntitlementsData(entitlements = state.productEntitlements)
    }
}
