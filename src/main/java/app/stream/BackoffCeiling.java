/*
 * An immutable value holding retry and outbox limits: a retry count, the first and largest retry
 * delays, a growth multiplier, a default rate limit and an outbox capacity. equals, hashCode and
 * toString cover all six fields. The constructor stores its arguments unchecked, so negative or
 * inverted delays are accepted here.
 */
package app.stream;

public final class BackoffCeiling {

  /**
   * DEFAULT is 3 retries, an initial delay of 1000000 with a maximum of 30000000, multiplier 2.0,
   * a rate limit of 60000000 and at most 500 outbox entries.
   */
  public static final BackoffCeiling DEFAULT = new BackoffCeiling(3, 1000000L, 30000000L, 2.0, 60000000L, 500);

  public final int maxRetries;

  public final long initialRetryDelayMus;

  public final long maxRetryDelayMus;

  public final double retryBackoffMultiplier;

  public final long defaultRateLimitMus;

  public final int maxOutboxEntries;

  public BackoffCeiling(int maxRetries, long initialRetryDelayMus, long maxRetryDelayMus, double retryBackoffMultiplier, long defaultRateLimitMus, int maxOutboxEntries) {
    this.maxRetries = maxRetries;
    this.initialRetryDelayMus = initialRetryDelayMus;
    this.maxRetryDelayMus = maxRetryDelayMus;
    this.retryBackoffMultiplier = retryBackoffMultiplier;
    this.defaultRateLimitMus = defaultRateLimitMus;
    this.maxOutboxEntries = maxOutboxEntries;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BackoffCeiling)) return false;
    BackoffCeiling otherCeiling = (BackoffCeiling) other;
    if (this.maxRetries != otherCeiling.maxRetries) return false;
    if (this.initialRetryDelayMus != otherCeiling.initialRetryDelayMus) return false;
    if (this.maxRetryDelayMus != otherCeiling.maxRetryDelayMus) return false;
    // Double.compare, unlike !=, treats NaN as equal to itself and 0.0 as different from -0.0,
    // which matches Double.hashCode so that equal objects hash alike.
    if (Double.compare(this.retryBackoffMultiplier, otherCeiling.retryBackoffMultiplier) != 0) return false;
    if (this.defaultRateLimitMus != otherCeiling.defaultRateLimitMus) return false;
    return this.maxOutboxEntries == otherCeiling.maxOutboxEntries;
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier fold over the same six fields that equals compares, so equal instances give
    // equal hashes; int overflow simply wraps.
    int result = Integer.hashCode(this.maxRetries);
    result = result * 31 + Long.hashCode(this.initialRetryDelayMus);
    result = result * 31 + Long.hashCode(this.maxRetryDelayMus);
    result = result * 31 + Double.hashCode(this.retryBackoffMultiplier);
    result = result * 31 + Long.hashCode(this.defaultRateLimitMus);
    result = result * 31 + Integer.hashCode(this.maxOutboxEntries);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    // The label printed is BECeiling rather than the class's own name.
    sb.append("BECeiling(maxRetries=");
    sb.append(this.maxRetries);
    sb.append(", initialRetryDelayMus=");
    sb.append(this.initialRetryDelayMus);
    sb.append(", maxRetryDelayMus=");
    sb.append(this.maxRetryDelayMus);
    sb.append(", retryBackoffMultiplier=");
    sb.append(this.retryBackoffMultiplier);
    sb.append(", defaultRateLimitMus=");
    sb.append(this.defaultRateLimitMus);
    sb.append(", maxOutboxEntries=");
    sb.append(this.maxOutboxEntries);
    sb.append(')');
    return sb.toString();
  }
}
