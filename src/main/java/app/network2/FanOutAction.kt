/*
 * Stateless function object that tells one consumer its network state changed.
 */
package app.network2

/**
 * Implementing the function type lets it pass wherever a (NetworkStateConsumer) -> Unit is
 * expected.
 */
object FanOutAction: (NetworkStateConsumer)->Unit {
    override fun invoke(consumer: NetworkStateConsumer) {
        consumer.onChanged()
    }
}
