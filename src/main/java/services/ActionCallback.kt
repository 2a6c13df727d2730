package services

/**
 * The services environment as ads3.AdUrlProvider reads it: the ad network's path that each ad
 * unit starts with.
 */
fun interface ActionCallback {
    fun baseUrl(): String
}
