/*
 * Shows a Material 3 screen with a top app bar and a column of four full-width buttons, each
 * starting one ad demo. Tapping a button passes the current context to the matching launch
 * function. The bar's back action calls the caller's onBack. The column is padded first by the
 * Scaffold's inner padding, so it starts below the top bar, and then by the screen's horizontal
 * padding. No state is held here, so each recomposition builds the same layout.
 */
package ads.demo.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ads.demo.launch.launchAdvertisementListDemo
import ads.demo.launch.launchArticleDemo
import ads.demo.launch.launchWelredorDemo
import ads.demo.launch.launchWeeklyInterstitialDemo
import app.theme.Dimens
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import ui.demo.DemoTopAppBar

/**
 * Ads demo menu screen — lists the ad feature demos.
 */
@Composable
fun DralaRiaMenuScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition and captured by every onClick lambda, so each demo launches from the
    // context that hosts this composable.
    val context = LocalContext.current
    // Passed to the Scaffold as its container color, so the area behind the column follows the
    // theme's primary background.
    val backgroundColor = ThemeAccessor.colors.background.primary
    Scaffold(
        modifier = modifier,
        topBar = {
            DemoTopAppBar(
                title = stringResource(R.string.ads_demo_title),
                onBack = onBack
            )
        },
        containerColor = backgroundColor,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = Dimens.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gap above the first button uses topSpacing, while the gaps between buttons
                // use itemSpacing.
                Spacer(modifier = Modifier.height(Dimens.topSpacing))
                // Button content lambdas come from DralaRiaMenuSingletons, so the same instances
                // are reused on every recomposition rather than rebuilt inline. Buttons appear top
                // to bottom in this order.
                Button(
                    onClick = { launchArticleDemo(context) },
                    modifier = Modifier.fillMaxWidth(),
                    content = DralaRiaMenuSingletons.articleDemoLambda
                )
                // Three itemSpacing gaps separate the four buttons; no spacer follows the last
                // one.
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))
                Button(
                    onClick = { launchWeeklyInterstitialDemo(context) },
                    modifier = Modifier.fillMaxWidth(),
                    content = DralaRiaMenuSingletons.weeklyInterstitialDemoLambda
                )
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))
                Button(
                    onClick = { launchAdvertisementListDemo(context) },
                    modifier = Modifier.fillMaxWidth(),
                    content = DralaRiaMenuSingletons.advertisementListLambda
                )
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))
                Button(
                    onClick = { launchWelredorDemo(context) },
                    modifier = Modifier.fillMaxWidth(),
                    content = DralaRiaMenuSingletons.welredorDemoLambda
                )
            }
        }
    )
}
