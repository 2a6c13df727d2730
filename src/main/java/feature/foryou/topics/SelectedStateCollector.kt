/*
 * Watches a Boolean read from state through snapshotFlow and reports each emitted value to
 * onSelected. n picks which ItemKeyLambda variant supplies the value.
 */
package feature.foryou.topics

import androidx.compose.runtime.snapshotFlow
import hl.w0
import flow.u

suspend fun SelectedStateCollector(
  state: w0,
  onSelected: (isSelected: Boolean) -> Unit,
  n: Int
) {
    when (n) {

        0 -> u.l(snapshotFlow(ItemKeyLambda(state, 0)), { isSelected: Boolean ->
              onSelected(isSelected)
        })
        else               -> u.l(snapshotFlow(ItemKeyLambda(state, 4)), { isSelected: Boolean ->
              onSelected(isSelected)
        })

    }
}
