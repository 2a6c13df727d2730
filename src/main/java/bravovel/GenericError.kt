package bravovel

data class GenericError(
    val errorCode: String?
) : AuthDebugIapsViewModel() {
    /**
     * The label reads "Generic", not the class name.
     */
    override fun toString(): String = "Generic(errorCode=$errorCode)"
}
