/*
 * Stand-in: hands out a new native ad controller (gam.NativeAdController, itself a stand-in that
 * loads no ad) for each ad request.
 */
package nativeads

import gam.NativeAdController

class NativeAdControllerProvider {
    fun get(): NativeAdController = NativeAdController()
}
