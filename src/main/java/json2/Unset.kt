package json2

/**
 * Stands in the argument array for a constructor parameter that the JSON did not give, so that
 * parameter counts as absent and takes its default.
 */
internal val UNSET: Any = Any()
