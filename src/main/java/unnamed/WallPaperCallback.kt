package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.Serializable

/** A list of wallpapers and the one to show first, handed to the preview. */
class WallPaperCallback(val list: ArrayList<WallPaperBean>, val position: Int) : Serializable
