/*
 * Places an embedded card inside a full-width outer box padded by the form factor's margins and
 * positioned by its alignment. An inner box then sets the card's width and height and draws the
 * content at its top-start corner. A missing margin or alignment falls back to a default margin
 * and centered alignment.
 */
package com.amplitude.android.engagement.ui.cardembed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.CardAlignment
import com.amplitude.android.engagement.types.CardDimensionType
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.CardMargin

@Composable
public fun CardEmbedLayout(formFactor: CardFormFactor, content: @Composable () -> Unit) {
    val margin = formFactor.cardMargin ?: CardMargin()
    val alignment = formFactor.alignment ?: CardAlignment.CENTER

    // 1. Handle Global Alignment and Margins on the outer container
    val boxAlignment = when (alignment) {
        CardAlignment.START -> Alignment.CenterStart
        CardAlignment.CENTER -> Alignment.Center
        CardAlignment.END -> Alignment.CenterEnd
    }

    // Margin left and right map to start and end, so they swap sides in right-to-left layouts.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = margin.left.dp,
                top = margin.top.dp,
                end = margin.right.dp,
                bottom = margin.bottom.dp
            ),
        contentAlignment = boxAlignment
    ) {
        // 2. Handle the Card's specific dimensions
        val cardModifier = Modifier
            .then(
                if (formFactor.cardWidth?.type == CardDimensionType.FIXED) {
                    // A FIXED width with a null value gives a zero-width card, e.g. FIXED with
                    // null becomes 0.dp.
                    Modifier.width((formFactor.cardWidth?.value ?: 0f).dp)
                } else {
                    // A missing or non-fixed width fills the padded box, so START, CENTER and END
                    // then look alike horizontally.
                    Modifier.fillMaxWidth()
                }
            )
            .then(
                if (formFactor.cardHeight?.type == CardDimensionType.FIXED && formFactor.cardHeight?.value != null) {
                    // Both checks guard the double unwrap; FIXED with a null value falls through
                    // to wrap-content.
                    Modifier.height(formFactor.cardHeight!!.value!!.dp)
                } else {
                    Modifier // Default wrap-content
                }
            )

        Box(
            modifier = cardModifier,
            contentAlignment = Alignment.TopStart // Content aligns to the top start within card bounds
        ) {
            content()
        }
    }
}
