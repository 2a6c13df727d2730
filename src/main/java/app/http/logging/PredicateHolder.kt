/*
 * Holds a single DispatchLambda predicate, fixed once at construction time.
 */
package app.http.logging

import app.lambdas2.DispatchLambda

class PredicateHolder(
    val predicate: DispatchLambda,
)
