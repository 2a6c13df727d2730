/*
 * Property reference the route passes to collectAsState to observe the displayed config text.
 */
package bridatra

internal val ConfigPropertyRef = CalveRaState::config
