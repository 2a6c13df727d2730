/*
 * Property reference the route collects for its title; the load stores the config key there.
 */
package bridatra

internal val VariantPropertyRef = CalveRaState::variant
