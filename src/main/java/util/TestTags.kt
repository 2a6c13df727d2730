/*
 * Test tags of the app's composables: a label turned into a tag name, and a tag qualified by the
 * app's package, as resource ids are, so UI tests find the view by it.
 */
package util

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** "For you" becomes "ForYou": each word capitalised, spaces and punctuation dropped. */
fun String.toTagName(): String =
    split(Regex("[^A-Za-z0-9]+")).filter { it.isNotEmpty() }.joinToString("") { word ->
        word.replaceFirstChar { it.uppercaseChar() }
    }

/** Tags the node with [tag] under the app's package: "com.example:id/ForYouNavIconTooltip". */
fun Modifier.contextTag(context: Context, tag: String): Modifier = testTag("${context.packageName}:id/$tag")
