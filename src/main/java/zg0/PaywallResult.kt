package zg0

/**
 * Result of a paywall check that is neither plain access nor unavailability: reads left on the
 * meter, or a barrier.
 */
public sealed class PaywallResult
