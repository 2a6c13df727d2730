package zg0

/**
 * The barrier that a paywall check puts before the reader, carried by [Barrier]: the meter is used
 * up, a subscription is needed, or the reader must register first.
 */
public sealed class PaywallBarrier

/** The reader must register (sign in) before going on. */
public data object RegistrationRequired : PaywallBarrier()
