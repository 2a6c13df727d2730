/*
 * Holds a SharedPrefsWrapper reference visible only within this module.
 */
package app.video.home

import app.coroutine5.SharedPrefsWrapper

class RepositoryHolder(
    internal val repository: SharedPrefsWrapper,
)
