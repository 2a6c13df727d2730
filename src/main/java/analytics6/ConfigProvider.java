/*
 * Hands out the MetricsDelegate a source was built with. The ad, media, page and lite page sources
 * all implement it.
 */
package analytics6;

public interface ConfigProvider {
	MetricsDelegate getDataSource();
}
