/*
 * Turns the picture selector's result callback into an activity hook. The caller stores a request
 * code and result class first, and onResult then passes a non-empty selection to handleResults.
 */
package com.dalritro.pipi.wallpaper.make.util

import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.base.BaseActivity

abstract class OnResultCallbackListener : BaseActivity(), com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia> {

    private var requestCode: Int = -1
    private var resultClass: Class<*>? = null

    override fun onResult(result: MutableList<LocalMedia>?) {
        // A null or empty selection is handled as a cancel.
        if (result == null || result.size <= 0) {
            onCancel()
            return
        }
        // resultClass is force-unwrapped, so setResultClass must be given a non-null class before
        // any non-empty result arrives; the selection is copied into a new ArrayList.
        handleResults(requestCode, resultClass!!, ArrayList(result))
    }

    abstract fun handleResults(requestCode: Int, resultClass: Class<*>, result: ArrayList<LocalMedia>)

    fun setResultClass(masterClass: Class<*>?) {
        resultClass = masterClass
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }
}
