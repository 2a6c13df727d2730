package app.process;

/**
 * A callback that receives one report as a JSON string.
 */
public interface ReportCallback {
    void report(String json);
}
