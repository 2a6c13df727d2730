/*
 * History state that holds a factory building a View from a Context.
 */
package account

import android.content.Context
import android.view.View

data class ViewReady(val factory: (Context) -> View) : HistoryState()
