/*
 * Implementers receive either one loaded page list or a failure code.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Shows pages of wallpapers. */
interface WallPaperView {
    fun onDataLoaded(list: ArrayList<WallPaperBean>)

    fun onLoadFailed(code: Int)
}
