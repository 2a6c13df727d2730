/*
 * Draws the top bar of a debug screen as one full-width Box holding a back button, a title and a
 * caller-supplied action slot, each pinned to its own alignment. The three children overlap rather
 * than flow in a Row, so the title is centred on the whole width and a long title can run under
 * the back button or the actions.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.ui.theme.DebugTheme
import app.background.d0_2

@Composable
fun DebugOverlayHeader(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
) {
    // The caller's modifier comes first, so any padding it carries adds to the themed horizontal
    // gap and the fixed 24 dp top inset.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = DebugTheme.mediumGaps)
                .padding(top = 24.dp),
    ) {
        // Pinned to the start edge; a tap only invokes onBack, so the caller decides what going
        // back means.
        IconButton(
            onClick = onBack,
            modifier =
                Modifier
                    .align(Alignment.CenterStart),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_2),
                contentDescription = "Back",
            )
        }

        Text(
            text = title,
            color = DebugTheme.monochromePlus05,
            fontSize = 18.sp,
            fontWeight = d0_2.k,
            modifier =
                Modifier
                    .align(Alignment.Center),
        )

        // The wrapper Box lets the actions lambda emit any number of children while staying
        // anchored to the end edge.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterEnd),
        ) {
            actions()
        }
    }
}
