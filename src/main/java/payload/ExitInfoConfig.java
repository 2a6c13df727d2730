/*
 * Pairs one string key with the long default -1.
 */
package payload;

import kotlin.Pair;

public abstract class ExitInfoConfig {
    public static final Pair<String, Long> timeBaseline = new Pair<>("trm_os_exit_info_time_baseline", -1L);
}
