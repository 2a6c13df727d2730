/*
 * Empty package-private marker; ViewModelFactory.create casts a fragment's component to it.
 */
package app.lifecycle6;

interface Marker {
}
