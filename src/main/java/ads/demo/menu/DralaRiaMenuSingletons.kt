/*
 * Supplies four menu-entry labels as composable lambdas with a RowScope receiver, so a caller can
 * pass one wherever row content is expected. Each lambda forwards its receiver to a private
 * composable that lays out a localized string, a 10 dp gap and a matching icon in a start-aligned,
 * vertically centred row.
 */
package ads.demo.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material.icons.filled.ViewCarousel
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R

object DralaRiaMenuSingletons {
    /**
     * Held as properties of a singleton object, each lambda is built once, and callers get the
     * same instance on every read.
     */
    val articleDemoLambda: @Composable() RowScope.() -> Unit = {
        articleDemoContent(this)
    }

    val weeklyInterstitialDemoLambda: @Composable() RowScope.() -> Unit = {
        weeklyInterstitialDemoContent(this)
    }

    val advertisementListLambda: @Composable() RowScope.() -> Unit = {
        advertisementListContent(this)
    }

    val welredorDemoLambda: @Composable() RowScope.() -> Unit = {
        welredorDemoContent(this)
    }

    @Composable
    private fun weeklyInterstitialDemoContent(it: RowScope) {
        // The nested Row keeps text and icon grouped and centred vertically against each other,
        // apart from how the caller's row arranges its children.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = R.string.advertisement_weekly_interstitial_demo))
            // Every entry uses this same fixed 10 dp gap between label and icon, so the entries
            // look alike.
            Spacer(modifier = Modifier.width(10.dp))
            // A null content description marks the icon as decorative for accessibility services,
            // leaving the text as the spoken label.
            Icon(imageVector = Icons.Filled.ViewCarousel, contentDescription = null)
        }
    }

    @Composable
    private fun advertisementListContent(it: RowScope) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = R.string.advertisement_list))
            Spacer(modifier = Modifier.width(10.dp))
            // Same layout as the other entries; only the string resource and the icon differ.
            Icon(imageVector = Icons.Filled.List, contentDescription = null)
        }
    }

    @Composable
    private fun articleDemoContent(it: RowScope) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(id = R.string.advertisement_article_demo))
            Spacer(modifier = Modifier.width(10.dp))
            // The auto-mirrored article icon flips horizontally in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Article,
                contentDescription = null
            )
        }
    }

    @Composable
    private fun welredorDemoContent(it: RowScope) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(id = R.string.welredor_demo_title))
            Spacer(modifier = Modifier.width(10.dp))
            // Follows the same text, spacer and icon order as the other three entries.
            Icon(imageVector = Icons.Filled.TrackChanges, contentDescription = null)
        }
    }
}
