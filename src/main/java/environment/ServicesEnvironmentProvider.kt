package environment

/**
 * The hosts, names and SDK keys of the outside services that the app talks to, for the
 * environment that the build runs against.
 */
interface ServicesEnvironmentProvider {
    fun getEnvironmentName(): String

    fun hostName(): String

    fun serverZoneName(): String

    fun apiKey(): String

    fun elriFenHost(): String

    fun appsFlyerDevKey(): String

    fun newRelicApplicationToken(): String

    fun belmetorToken(): String

    fun getDevelopmentAppKey(): String

    fun getDevelopmentAppSecret(): String
}
