/*
 * Same shape as RepositoryHolder: a module-visible SharedPrefsWrapper reference.
 */
package app.video.home

import app.coroutine5.SharedPrefsWrapper

class RepositoryWrapper(
    internal val repository: SharedPrefsWrapper,
)
