/*
 * Holds the regex that finds a "screenshot/", "screenshots/" or "screenshot /" directory segment
 * in a path.
 */
package app.screenshot;

import java.util.regex.Pattern;

public abstract class ScreenshotFilenamePattern {

    public static final Pattern screenshotPattern = java.util.regex.Pattern.compile("screenshot(s?| |$)\\/");
}
