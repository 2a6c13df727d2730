/*
 * Holds the HTTPS base addresses for the SDK API, the APM API and monitoring. The first two use a
 * configured domain when one is present.
 */
package app.api;

import app.config8.BelmetorConfigReader;
import app.url.GeneralUtils;

public abstract class ApiUrls {

    /**
     * When the configured domain is null, the fixed default host is used instead.
     */
    public static final String apiUrl = GeneralUtils.appendTwoStrings(new StringBuilder("https://"), BelmetorConfigReader.belmetorDomain != null ? BelmetorConfigReader.belmetorDomain : "api.instabug.com", "/api/sdk/v3");
    public static final String apiApmUrl = GeneralUtils.appendTwoStrings(new StringBuilder("https://"), BelmetorConfigReader.apmDomain != null ? BelmetorConfigReader.apmDomain : "api-apm.instabug.com", "/api/sdk/v3");
    public static final String monitoringUrl = "https://monitoring.instabug.com/api/sdk/v3";

}
