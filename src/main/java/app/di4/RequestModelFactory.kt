package app.di4

import app.player.state.RequestModel

/**
 * Supplies a new [RequestModel].
 */
object RequestModelFactory : Function0<Any> {
    /**
     * Each call builds a new RequestModel, so callers never share one.
     */
    override fun invoke(): Any = RequestModel()
}
