/*
 * Wraps a RequestPredicate in a read-only property and adds no other behaviour.
 */
package app.http2

import app.lambdas2.RequestPredicate

class PredicateHolder(val predicate: RequestPredicate) {

}
