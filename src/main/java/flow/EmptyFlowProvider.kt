/*
 * Supplies an items source built from converters given null, through one shared instance.
 */
package flow

import app.flow7.EntityConverters
import app.flow7.ItemsSource

class EmptyFlowProvider : () -> ItemsSource {
    override fun invoke(): ItemsSource = ItemsSource(EntityConverters(null))

    companion object {
        val instance = EmptyFlowProvider()
    }
}
