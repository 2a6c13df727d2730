/*
 * Reads a boolean flag, handing the param's default to the config source.
 */
package app.remoteconfig

import app.remoteconfig2.RemoteConfigSource

class GetFlagUseCase(val configRepository: RemoteConfigSource) {
    fun getFlag(param: FlagParam): Boolean? = configRepository.getFlag(param.flag, param.defaultValue)

    /** Whether the flag is on: the source's value, else the param's default. */
    fun isEnabled(param: FlagParam): Boolean = getFlag(param) ?: param.defaultValue
}
