package identity

/** A screen that names the class it is reported under (fixed, so a move or rename keeps it). */
interface ScreenClassNameProvider {
    fun screenClassName(): String
}
