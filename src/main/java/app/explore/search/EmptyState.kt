/*
 * What the menu shows where there are no menu groups: a heading that invites a question, and three
 * example questions below it.
 */
package app.explore.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Column(modifier) {
        Spacer(Modifier.height(10.dp))
        Text("TRY ASKING", color = AppTheme.colors.text.primary, fontSize = 18.sp)
        Spacer(Modifier.height(30.dp))
        Text("\"How big is the app economy?\"", color = AppTheme.colors.text.primary)
        Spacer(Modifier.height(10.dp))
        Text("\"Will the US become a dictatorship?\"", color = AppTheme.colors.text.primary)
        Spacer(Modifier.height(10.dp))
        Text("\"Will Ukraine lose war?\"", color = AppTheme.colors.text.primary)
    }
}
