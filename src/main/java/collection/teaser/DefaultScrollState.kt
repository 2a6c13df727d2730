/*
 * Holds an id and a Compose ScrollState and passes both unchanged to the ScrollStateHolder
 * constructor.
 */
package collection.teaser

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class DefaultScrollState(val idDefault: String, val scrollStateDefault: ScrollState) : ScrollStateHolder(idDefault, scrollStateDefault){
    override fun startScrolling(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
        }
    }
}
