/*
 * Holds a Compose preview that renders ArticleSectionTabs with sampleSectionTabs, index 0 and a
 * no-op lambda, beside two composables with no body.
 */
package app.weekly

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun tabsListContent(tabs: List<ArticleSectionTab>) {
}

@Preview(showBackground = true)
@Composable
fun previewTabs() {
    ArticleSectionTabs(sampleSectionTabs, 0) {}
}

@Composable
fun emptyTabs(){
}
