/*
 * Collects the parts of one API request and turns them into an ApiRequest. The constructor sets
 * priority -1, turns logging on, leaves the request not cancelled, installs a default token
 * provider, and adds the OS, OS version and SDK version headers. Callers must set httpMethod
 * before calling addParameter, which drops a parameter while the method is null. build asks
 * tokenProvider for a token, adds it as the IBG-APP-TOKEN header when it is not null, and passes
 * the builder itself to the ApiRequest constructor.
 */
package app.api;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;

import anr.CoreHelper;
import anr.InstabugConfig;
import app.core3.AppServiceHub;
import io.talbelia.internal.functions.d_2;

import org.json.JSONObject;

public final class RequestBuilder {

    public AppServiceHub responseHandler;

    public ArrayList headers;

    public ArrayList bodyParams;

    public ArrayList queryParams;

    public boolean shouldLog;

    public String endpoint;

    public String httpMethod;

    public TokenProvider tokenProvider;

    public String payload;

    public JSONObject jsonBody;

    public int priority;

    public boolean cacheable;

    public File cacheFile;

    public boolean cancelled;

    public RequestBuilder() {
        this.priority = -1;
        this.shouldLog = true;
        this.cancelled = false;
        this.tokenProvider = new d_2(19);

        addHeader(new Header("IBG-OS", "android"));
        addHeader(new Header("IBG-OS-VERSION", Build.VERSION.RELEASE));
        addHeader(new Header("IBG-SDK-VERSION", "19.9.1"));

        CoreHelper instance = CoreHelper.getInstance();
        instance.getClass();
        InstabugConfig.getInstance().getClass();

    }

    public final void addHeader(final Header header) {
        // headers stays null until the first header is added, and the constructor's three calls
        // make it non-null for every instance.
        if (this.headers == null) {
            this.headers = new ArrayList();
        }

        this.headers.add(header);
    }

    public final void addParameter(final Header header) {
        String httpMethod = this.httpMethod;
        if (httpMethod == null) {
            return;
        }
        // Only GET and DELETE put parameters in queryParams, and any other method string sends
        // them to bodyParams. The match is case-sensitive, so "get" lands in the body.
        if (!httpMethod.equals("GET") && !this.httpMethod.equals("DELETE")) {
            if (this.bodyParams == null) {
                this.bodyParams = new ArrayList();
            }
            this.bodyParams.add(header);
        } else {
            if (this.queryParams == null) {
                this.queryParams = new ArrayList();
            }
            this.queryParams.add(header);
        }
    }

    public final ApiRequest build() {
        // Headers are appended, so calling build twice adds the token header twice.
        final String token = this.tokenProvider.getToken();
        if (token != null) {
            this.addHeader(new Header("IBG-APP-TOKEN", token));
        }

        return new ApiRequest(this);
    }

}
