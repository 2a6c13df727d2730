/*
 * Builds session addresses on top of the APM base address. The logs and attachments paths keep a
 * literal :session_id segment in the string.
 */
package app.api;

import app.ui.helpers.ViewHelpers;
import app.url.GeneralUtils;

public abstract class SessionUrls {

    public static final String sessionsUrl = GeneralUtils.appendTwoStrings(new StringBuilder(), ApiUrls.apiApmUrl, "/sessions/v3");
    public static final String sessionLogsUrl = ViewHelpers.concat(ApiUrls.apiApmUrl, "/sessions/:session_id/logs");
    public static final String sessionAttachmentsUrl = ViewHelpers.concat(ApiUrls.apiApmUrl, "/sessions/:session_id/attachments");

}
