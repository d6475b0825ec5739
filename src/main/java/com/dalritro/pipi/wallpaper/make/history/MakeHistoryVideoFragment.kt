package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder
import unnamed.WallPaperCallback
import unnamed.WallPaperLoader

class MakeHistoryVideoFragment : MakeHistoryPictureFragment() {
    override fun loadData() {
        presenter.loadVideos(page)
    }

    override fun loadWallPapers(list: ArrayList<WallPaperBean>, position: Int) {
        WallPaperLoader.load(requireContext(), WallPaperCallback(list, position),
            type = StringDecoder.decode(""),
            wallPaperType = 0
        )
    }
}
