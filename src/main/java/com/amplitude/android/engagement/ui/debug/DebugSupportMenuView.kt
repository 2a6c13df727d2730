/*
 * Builds a debug overlay's support screen in Compose. A fixed header with a back action sits above
 * a scrolling area that holds two cards: one lists documentation links, and the other opens a bug
 * report. Each link row shows its URL without the scheme, using displayUrl. Tapping a row passes
 * the full URL to openSupportUrl, which launches a view intent or shows a toast when no app can
 * handle it. Navigation is left to the caller through the onBack and onOpenBugReport callbacks,
 * and the only state held here is the scroll position.
 */
package com.amplitude.android.engagement.ui.debug

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.ui.theme.DebugTheme
import kotlin.text.removePrefix

/**
 * Has no navigation logic of its own: back and bug-report taps are forwarded to the caller's
 * lambdas unchanged.
 */
@Composable
fun DebugSupportMenuView(onBack: () -> Unit, onOpenBugReport: () -> Unit) {
  // LocalContext can only be read during composition, so it is captured here for the click
  // lambdas, which run later outside composition.
  val context = LocalContext.current
  // This list is not remembered, so it is rebuilt on every recomposition. Its order sets the order
  // of the rows and where dividers fall.
  val resources = listOf(
    SupportResource(
      icon = Icons.Filled.Description,
      iconTint = DebugTheme.analyticsCorePrimaryBase,
      title = "Install and Initialize the SDK",
      url = "https://docs.example/docs/guides-and-surveys/guides-and-surveys-android-sdk"
    ),
    SupportResource(
      icon = Icons.Filled.Layers,
      iconTint = DebugTheme.alertPositivePlus02,
      title = "Guides and Surveys Overview",
      url = "https://docs.example/docs/guides-and-surveys"
    )
  )

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(DebugTheme.modalBackground),
    verticalArrangement = Arrangement.Top
  ) {
    DebugOverlayHeader(title = "Support", onBack = onBack)
    // Only this inner column scrolls, so the header above stays visible while the resources and
    // report cards move.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(DebugTheme.mediumGaps),
      verticalArrangement = Arrangement.Top
    ) {
      SupportSectionHeader(title = "RESOURCES")
      Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DebugTheme.smallGaps),
        colors = CardDefaults.cardColors(containerColor = DebugTheme.rowBackground),
        border = BorderStroke(1.dp, DebugTheme.rowBorder)
      ) {
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.Top
        ) {
          // The full URL goes to the click handler, while the subtitle shows the shortened form
          // from displayUrl.
          resources.forEachIndexed { index, resource ->
            SupportResourceRow(
              icon = resource.icon,
              iconTint = resource.iconTint,
              title = resource.title,
              subtitle = resource.url.displayUrl(),
              onClick = { openSupportUrl(context, resource.url) }
            )
            // Dividers go only between rows. With two resources, index 0 is below lastIndex 1 and
            // gets a divider, and index 1 does not, so no line doubles the card's bottom border.
            if (index < resources.lastIndex) {
              HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = DebugTheme.rowBorder
              )
            }
          }
        }
      }
      Spacer(modifier = Modifier.height(16.dp))
      SupportSectionHeader(title = "REPORT AN ISSUE")
      // The whole card is the single click target; the row inside has no click handler of its own.
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { onOpenBugReport() },
        shape = RoundedCornerShape(DebugTheme.smallGaps),
        colors = CardDefaults.cardColors(containerColor = DebugTheme.rowBackground),
        border = BorderStroke(1.dp, DebugTheme.rowBorder)
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Matches the badge in SupportResourceRow: a 40dp square filled with the tint at 10%
          // alpha behind a 22dp icon in the full tint.
          Box(
            modifier = Modifier
              .size(40.dp)
              .background(
                color = DebugTheme.analyticsCorePrimaryBase.copy(alpha = 0.1f),
                shape = RoundedCornerShape(8.dp)
              ),
            contentAlignment = Alignment.Center
          ) {
            Icon(
              imageVector = Icons.Filled.InsertDriveFile,
              contentDescription = null,
              modifier = Modifier.size(22.dp),
              tint = DebugTheme.analyticsCorePrimaryBase
            )
          }
          Spacer(modifier = Modifier.width(12.dp))
          // Weight 1f lets the label take all spare width, which pushes the trailing icon to the
          // row's end edge.
          Text(
            text = "Report Issue",
            modifier = Modifier.weight(1f),
            color = DebugTheme.monochromePlus05,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp
          )
          Icon(
            imageVector = uj.a_2.X(),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = DebugTheme.monochromePlus02
          )
        }
      }
    }
  }
}

/**
 * Draws one tappable resource row: badge, title and subtitle stacked, then a trailing icon.
 */
@Composable
private fun SupportResourceRow(
  icon: ImageVector,
  iconTint: Color,
  title: String,
  subtitle: String,
  onClick: () -> Unit
) {
  // clickable comes before padding, so the ripple and touch area cover the padded 12dp margin as
  // well as the content.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Tinted icon badge
    Box(
      modifier = Modifier
        .size(40.dp)
        .background(color = iconTint.copy(alpha = 0.1f), shape = RoundedCornerShape(8.dp)),
      contentAlignment = Alignment.Center
    ) {
      Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = iconTint
      )
    }
    Spacer(modifier = Modifier.width(12.dp))
    // Weighting the text column lets it shrink instead of pushing the trailing icon off the row.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top
    ) {
      Text(
        text = title,
        color = DebugTheme.monochromePlus05,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp
      )
      // Long subtitles wrap to two lines at most, and anything beyond that is cut off.
      Text(
        text = subtitle,
        color = DebugTheme.monochromePlus02,
        fontSize = 13.sp,
        lineHeight = 19.sp,
        maxLines = 2
      )
    }
    Icon(
      imageVector = uj.a_2.X(),
      contentDescription = null,
      modifier = Modifier.padding(end = 4.dp),
      tint = DebugTheme.monochromePlus02
    )
  }
}

/**
 * Small grey caption above each card, indented 4dp to line up with the card's rounded edge.
 */
@Composable
private fun SupportSectionHeader(title: String) {
  Text(
    text = title,
    modifier = Modifier
      .padding(horizontal = 4.dp)
      .padding(bottom = 8.dp),
    color = DebugTheme.monochromePlus02,
    fontSize = 11.sp,
    fontWeight = FontWeight.Medium
  )
}

private fun String.displayUrl(): String = removePrefix("https://").removePrefix("http://")

/**
 * Hands the URL to whichever installed app handles ACTION_VIEW for it.
 */
private fun openSupportUrl(context: Context, url: String) {
  try {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  } catch (_: ActivityNotFoundException) {
    // Only ActivityNotFoundException is caught, meaning no handler exists for the link. The user
    // gets a short toast, and any other exception still propagates to the caller.
    Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show()
  }
}
