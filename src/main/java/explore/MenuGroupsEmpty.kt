package explore

/** The explore menu before any groups have been loaded. */
object MenuGroupsEmpty : BaseState() {
    override fun toString(): String = "MenuGroupsEmpty"
}
