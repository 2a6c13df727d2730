package account

import app.click.ViewLambda

/**
 * Holds the ViewLambda factory; equality depends on the factory's own equals.
 */
data class ViewReady(val factory: ViewLambda) : HistoryState()
