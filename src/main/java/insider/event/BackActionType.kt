package insider.event

/**
 * How the event detail screen's top bar leads back: a back arrow or a close icon. value is the
 * name passed in the "back_action_type" argument.
 */
enum class BackActionType(val value: String) {
    BACK("BACK"),
    CLOSE("CLOSE"),
}
