package app.entitlement.ui

/**
 * How prominently a weekly edition section is laid out, lowest first. Stored by constant name.
 */
enum class Prominence {
    LOW,
    DEFAULT,
    HIGH,
    VERY_HIGH,
}
