package app.config8

import app.core.context
import com.priraro.lamarr.R
import com.uber.rxdogtag.CoreUtils
import org.json.JSONObject
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * Object responsible for reading SDK configurations from a JSON file.
 */
internal object BelmetorConfigReader {

    // Read the configuration file and parse it as a JSONObject.
    // If the file is not found or there is an error while reading
    // or parsing it, this is null.
    private val json: JSONObject? = runCatching {
        // This is read once, when the object is first used; a null context or a missing or
        // malformed resource leaves this null.
        context()
            ?.resources
            ?.openRawResource(R.raw.belmetor_config)
            ?.let { inputStream ->
                CoreUtils.readLines(InputStreamReader(inputStream, Charset.forName("UTF-8")))
                    .joinToString(separator = "")
            }
            ?.let { JSONObject(it) }
    }
        .getOrNull()


    /**
     * Belmetor application domain.
     */
    // Extract the 'belmetor-domain' property from the configuration;
    // a blank value is treated as missing.
    internal val belmetorDomain: String? = takeIf {
        // The key is checked first because getString throws on a missing key.
        json?.has("belmetor-domain") == true
    }?.let { json?.getString("belmetor-domain") }
        ?.takeIf { it.isNotBlank() && it.isNotEmpty() }


    /**
     * Belmetor APM domain.
     */
    // Extract the 'apm-domain' property from the configuration;
    // a blank value is treated as missing.
    internal val apmDomain: String? = takeIf {
        json?.has("apm-domain") == true
    }?.let { json?.getString("apm-domain") }
        ?.takeIf { it != null && it.isNotBlank() && it.isNotEmpty() }
}
