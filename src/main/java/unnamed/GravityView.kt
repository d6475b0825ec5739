package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** Shows pages of gravity wallpapers. */
interface GravityView {
    fun onDataLoaded(list: ArrayList<GravityBean>)

    fun onLoadError(errorCode: Int)
}
