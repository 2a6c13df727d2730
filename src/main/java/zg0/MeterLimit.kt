package zg0

/**
 * A limit that a meter enforces.
 */
public sealed class MeterLimit
