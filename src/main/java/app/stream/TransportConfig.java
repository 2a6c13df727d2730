/*
 * Immutable, validated transport retry settings. The constructor stores six values and then
 * rejects any out-of-range value with IllegalArgumentException, so no instance violating the
 * checks is ever returned. equals, hashCode and toString cover all six fields.
 */
package app.stream;

public final class TransportConfig {

  public final int maxRetries;

  public final long initialRetryDelayMs;

  public final long maxRetryDelayMs;

  public final double retryBackoffMultiplier;

  public final long defaultRateLimitSeconds;

  public final int maxOutboxEntries;

  public TransportConfig(int maxRetries, long initialRetryDelayMs, long maxRetryDelayMs, double retryBackoffMultiplier, long defaultRateLimitSeconds, int maxOutboxEntries) {
    this.maxRetries = maxRetries;
    this.initialRetryDelayMs = initialRetryDelayMs;
    this.maxRetryDelayMs = maxRetryDelayMs;
    this.retryBackoffMultiplier = retryBackoffMultiplier;
    this.defaultRateLimitSeconds = defaultRateLimitSeconds;
    this.maxOutboxEntries = maxOutboxEntries;
    // The fields are assigned before these checks, but a throw means the half-built object never
    // reaches the caller. maxRetries may be 0, meaning no retries, while -1 throws.
    if (maxRetries < 0) {
      throw new IllegalArgumentException("maxRetries must be non-negative");
    }
    // Zero is rejected as well as negatives, so the smallest accepted initial delay is 1.
    if (initialRetryDelayMs <= 0) {
      throw new IllegalArgumentException("initialRetryDelayMs must be positive");
    }
    // Equal delays are allowed: an initial delay of 500 with a maximum of 500 passes, while a
    // maximum of 499 throws.
    if (maxRetryDelayMs < initialRetryDelayMs) {
      throw new IllegalArgumentException("maxRetryDelayMs must be >= initialRetryDelayMs");
    }
    // Written as !(x >= 1.0) so that NaN, which fails every comparison, is rejected too; for
    // example, 0.5 and NaN throw while 1.0 passes.
    if (!(this.retryBackoffMultiplier >= 1.0)) {
      throw new IllegalArgumentException("retryBackoffMultiplier must be >= 1.0");
    }
    // A rate limit of 0 seconds throws; 1 is the smallest value accepted.
    if (defaultRateLimitSeconds <= 0) {
      throw new IllegalArgumentException("defaultRateLimitSeconds must be positive");
    }
    // An outbox must hold at least one entry, so 0 throws.
    if (maxOutboxEntries <= 0) {
      throw new IllegalArgumentException("maxOutboxEntries must be positive");
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TransportConfig)) return false;
    TransportConfig otherConfig = (TransportConfig) other;
    if (this.maxRetries != otherConfig.maxRetries) return false;
    if (this.initialRetryDelayMs != otherConfig.initialRetryDelayMs) return false;
    if (this.maxRetryDelayMs != otherConfig.maxRetryDelayMs) return false;
    // Double.compare keeps equals consistent with the Double.hashCode used in hashCode.
    if (Double.compare(this.retryBackoffMultiplier, otherConfig.retryBackoffMultiplier) != 0) return false;
    if (this.defaultRateLimitSeconds != otherConfig.defaultRateLimitSeconds) return false;
    return this.maxOutboxEntries == otherConfig.maxOutboxEntries;
  }

  @Override
  public final int hashCode() {
    // Folds the fields that equals compares with multiplier 31, so equal configs hash alike;
    // overflow wraps harmlessly.
    int result = Integer.hashCode(this.maxRetries);
    result = result * 31 + Long.hashCode(this.initialRetryDelayMs);
    result = result * 31 + Long.hashCode(this.maxRetryDelayMs);
    result = result * 31 + Double.hashCode(this.retryBackoffMultiplier);
    result = result * 31 + Long.hashCode(this.defaultRateLimitSeconds);
    result = result * 31 + Integer.hashCode(this.maxOutboxEntries);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TransportConfig(maxRetries=");
    sb.append(this.maxRetries);
    sb.append(", initialRetryDelayMs=");
    sb.append(this.initialRetryDelayMs);
    sb.append(", maxRetryDelayMs=");
    sb.append(this.maxRetryDelayMs);
    sb.append(", retryBackoffMultiplier=");
    sb.append(this.retryBackoffMultiplier);
    sb.append(", defaultRateLimitSeconds=");
    sb.append(this.defaultRateLimitSeconds);
    sb.append(", maxOutboxEntries=");
    sb.append(this.maxOutboxEntries);
    sb.append(')');
    return sb.toString();
  }
}
