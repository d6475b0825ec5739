/*
 * Previews a picture wallpaper with Glide from wallpaperParameters.path and, once submission
 * succeeds, applies that same path as the wallpaper through WallpaperHelper. The remaining
 * overrides give MakeBaseActivity a type code, a size cap and decoded strings.
 */
package com.dalritro.pipi.wallpaper.make.picture

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import kotlinx.android.synthetic.main.activity_make_picture.*
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallpaperHelper

class MakePictureActivity : MakeBaseActivity() {

    override fun getLayoutId() = R.layout.activity_make_picture

    override fun getMakeType() = 1

    /**
     * 10 MiB: 1024 * 1024 * 10 = 10,485,760 bytes, widened to Long.
     */
    override fun getMaxSize() = (1024 * 1024 * 10).toLong()

    override fun getUploadDir() = StringDecoder.decode("X1lUV1QcXEVXUQ==")

    override fun getCategory() = StringDecoder.decode("0o+w1b6c0o240oiVAQF+0o6X07Kw1aqN0by1")

    override fun getPageName() = StringDecoder.decode("06+L17i035e23pO9")

    override fun getFileNamePrefix() = StringDecoder.decode("RUBGH1heV1JXGQ==")

    override fun getSourceName() = StringDecoder.decode("36ms1rGy")

    override fun initView() {
        super.initView()
        Glide.with(this).load(wallpaperParameters?.path).into(ivDetail)
    }

    override fun onSubmitSuccess() {
        WallpaperHelper.setFromPath(this, wallpaperParameters?.path)
    }
}
