package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** Shows the wallpaper categories. */
interface HomeView {
    fun showCategories(categories: ArrayList<CategoryBean>)

    fun showError(error: Int)
}
