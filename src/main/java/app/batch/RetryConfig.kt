/*
 * How often the offline network worker sends a queued request before it counts as failed.
 */
package app.batch

class RetryConfig(val maxRetries: Int)
