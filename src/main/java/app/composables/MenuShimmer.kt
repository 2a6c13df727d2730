/*
 * The menu's placeholder while its groups load: thirty rows, each a bar of placeholder colour the
 * height of the item spacing, a gap of the same height and a divider.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MenuShimmer(modifier: Modifier = Modifier) {
    val spacing = 16.dp
    Column(modifier) {
        repeat(30) {
            Column(Modifier.fillMaxWidth().padding(bottom = spacing)) {
                Box(Modifier.fillMaxWidth().height(spacing).background(Color.LightGray))
                Spacer(Modifier.height(spacing))
                HorizontalDivider()
            }
        }
    }
}
