/*
 * An implementation of RetryConfig that adds no members of its own.
 */
package app.batch;

public final class NoOpBatchCallback implements RetryConfig {
}
