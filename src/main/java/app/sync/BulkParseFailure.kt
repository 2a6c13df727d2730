/*
 * A bulk parse result for an error body that can't be read: its shape is not recognised, or one
 * of its entries can't be tied to a save request.
 */
package app.sync

object BulkParseFailure : BulkParseResult
