package ads.model

import yw0.c_2

class InlineAdModel(val adParam: AdParam, override var view: c_2? = null) : AdModel {
    override fun getCustomParams(): Map<String, String?> = adParam.customParams
    override fun getWidth(): Int = adParam.width
    override fun getHeight(): Int = adParam.height
    /**
     * Release is delegated to the view, and nothing happens while view is null.
     */
    override fun release() {
        view?.a()
    }
}
