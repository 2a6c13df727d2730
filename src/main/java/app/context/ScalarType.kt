/*
 * A Node subtype whose name is passed straight to Node.
 */
package app.context

class ScalarType(name: String, className: String) : Node(name)
