/*
 * Shows a placeholder ad block in the ad colors: a centered advertisement label above a
 * placeholder image. The 300 dp column holds the 250 dp image together with the label and its
 * spacing.
 */
package app.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import app.ui.text2.LiskovText

@Composable
fun LoadingAd(
    testTag: String,
    modifier: Modifier = Modifier,
) {
    val advertisement =
        LocalContext.current.getString(R.string.advertisement)

    // The caller's modifier is applied first, so any size it sets takes precedence over the 300 dp
    // height chained after it.
    Column(
        modifier =
            modifier
                .testTag(testTag)
                .fillMaxWidth()
                .height(300.dp)
                .background(
                    ThemeAccessor.colors.ad.background,
                    shape = RectangleShape,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses fixed Tier1One sizing, unlike the banner, which scales its label with a TextScale.
        LiskovText(
            text = AnnotatedString(advertisement),
            typeScale = Tier1One,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.outerSpacing),
            fontFamily = TypographyTheme.primarySansSc.caption.fontFamily,
            color = ThemeAccessor.colors.ad.text,
            textAlign = TextAlign.Center,
        )
        // The spacer has no height of its own; only its bottom padding of innerSpacing separates
        // the label from the image.
        Spacer(
            modifier =
                Modifier
                    .padding(bottom = Dimens.innerSpacing)
                    .fillMaxWidth(),
        )
        // The padding sits inside the 250 dp height, so the painted area is shorter than 250 dp.
        // ContentScale.Fit keeps the image's aspect ratio within that area without cropping.
        Image(
            painter = painterResource(R.drawable.image_placeholder),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .padding(
                        start = Dimens.innerSpacing,
                        end = Dimens.innerSpacing,
                        bottom = Dimens.innerSpacing,
                    ),
            contentScale = ContentScale.Fit,
        )
    }
}
