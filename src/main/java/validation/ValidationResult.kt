package validation

/** The backend's answer on a store purchase's receipt, as the entitlement checks read it. */
enum class ValidationResult {
    VALID,
    INVALID,
}
