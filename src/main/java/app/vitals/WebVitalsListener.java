/*
 * A callback interface with one method per metric, each taking a double: cls, fid and lcp.
 */
package app.vitals;

public interface WebVitalsListener
{
    void onCls(double cls);

    void onFid(double fid);

    void onLCP(double lcp);
}
