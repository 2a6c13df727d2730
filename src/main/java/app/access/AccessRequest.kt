/*
 * What a reader asks access for, handed to the access resolver: the requests of app.feature.access
 * (a whole article teaser, a matched article's audio, a feature of an article or a feature in
 * general) extend it, each carrying what its check needs.
 */
package app.access

abstract class AccessRequest
