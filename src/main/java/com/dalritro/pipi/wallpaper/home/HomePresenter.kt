package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.gson.reflect.TypeToken
import unnamed.GravityView
import unnamed.HomeView
import unnamed.ServerApi
import unnamed.WallPaperView

/** Loads the lists of the home, effects and history screens from the back end into the attached view. */
class HomePresenter(private var view: Any? = null) {

    /**
     * Each load below checks the view's type, so a view of the wrong kind makes no request.
     */
    fun attachView(view: Any) {
        this.view = view
    }

    /** The pictures made with this app. */
    fun loadPictures(page: Int) = loadList("made?type=picture&page=$page")

    /** The videos made with this app. */
    fun loadVideos(page: Int) = loadList("made?type=video&page=$page")

    /** A home tab's wallpapers: tab type 0 pictures, 1 videos. */
    fun loadWallpapers(tabType: Int, page: Int) =
        loadList("wallpapers?type=${if (tabType == 0) "picture" else "video"}&page=$page")

    fun loadCategoryItems(categoryId: Int, page: Int) = loadList("category/items?id=$categoryId&page=$page")

    fun requestGravityList(page: Int) {
        // No request unless the view is a GravityView.
        val view = view as? GravityView ?: return
        // The TypeToken keeps the list's element type, which Gson needs and generic erasure would
        // lose.
        ServerApi.get<ArrayList<GravityBean>>("gravity?page=$page", object : TypeToken<ArrayList<GravityBean>>() {}.type,
            { view.onDataLoaded(it) }, { view.onLoadError(it) })
    }

    fun loadCategories(type: Int) {
        val view = view as? HomeView ?: return
        ServerApi.get<ArrayList<CategoryBean>>("categories?type=$type", object : TypeToken<ArrayList<CategoryBean>>() {}.type,
            { view.showCategories(it) }, { view.showError(it) })
    }

    private fun loadList(path: String) {
        // Needs a WallPaperView; otherwise nothing is loaded.
        val view = view as? WallPaperView ?: return
        ServerApi.get<ArrayList<WallPaperBean>>(path, object : TypeToken<ArrayList<WallPaperBean>>() {}.type,
            { view.onDataLoaded(it) }, { view.onLoadFailed(it) })
    }
}
