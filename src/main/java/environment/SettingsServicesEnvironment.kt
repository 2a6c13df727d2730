package environment

/**
 * The services' hosts and keys, read from settings (Java system properties) so that a run can point
 * every server the app calls at another machine: `liskov.host` (default `http://127.0.0.1:8080`)
 * and, for the SDK keys, `liskov.key.NAME`. A key that is not set is empty, and the SDKs then stay
 * unregistered.
 */
class SettingsServicesEnvironment(
    private val setting: (String) -> String? = System::getProperty,
) : ServicesEnvironmentProvider {
    private fun key(name: String): String = setting("liskov.key.$name").orEmpty()

    override fun getEnvironmentName(): String = setting("liskov.environment") ?: "local"

    override fun hostName(): String = setting("liskov.host") ?: "http://127.0.0.1:8080"

    override fun serverZoneName(): String = setting("liskov.serverZone") ?: "EU"

    override fun apiKey(): String = key("api")

    override fun elriFenHost(): String = setting("liskov.elrifen.host") ?: hostName()

    override fun appsFlyerDevKey(): String = key("appsflyer")

    override fun newRelicApplicationToken(): String = key("newrelic")

    override fun belmetorToken(): String = key("belmetor")

    override fun getDevelopmentAppKey(): String = key("airship")

    override fun getDevelopmentAppSecret(): String = key("airship.secret")
}
