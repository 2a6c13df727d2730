/*
 * Starts an IP-to-country lookup for surveys by sending a GET request for /resolve_ip through the
 * survey service's network manager.
 */
package app.survey2;

import handlers.ResponseHandler;

import http.Request;
import http.RequestBuilder;

import common.BelmetorUtils;

import surveysapi.SurveysService;

public final class CountryResolver {
    public void resolveCountry() {
        SurveysService service = SurveysService.getInstance();
        CountryInfoCallback callback = new CountryInfoCallback();
        BelmetorUtils.logDebug("BELMETOR-Surveys", "Resolving the IP to get country information");
        RequestBuilder builder = new RequestBuilder();
        builder.method = "GET";
        builder.endpoint = "/resolve_ip";
        Request request = builder.build();
        // The reply goes to a ResponseHandler wrapping a fresh CountryInfoCallback, so this method
        // returns nothing itself.
        service.networkManager.doRequest("SURVEYS", 1, request, new ResponseHandler(callback, 3));
    }
}
