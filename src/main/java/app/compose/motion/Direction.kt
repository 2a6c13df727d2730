/*
 * Which way an automatic scroll moves.
 */
package app.compose.motion

enum class Direction {
    FORWARD,
    BACKWARD,
}
