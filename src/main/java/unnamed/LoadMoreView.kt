package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/** The footer of a paged list: loading, more to come, the end, or a failure to tap for a retry. */
class LoadMoreView(private val context: Context, val source: String) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreLoading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreComplete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreEnd)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.loadMoreFail)
}

/** Shows a loaded [page] of a paged list: page 1 replaces the list, an empty page ends paging. Gives the page to ask for next. */
fun <T> BaseQuickAdapter<T, *>.showPage(page: Int, list: List<T>): Int {
    if (page == 1) setList(list) else addData(list)
    if (list.isEmpty()) {
        loadMoreModule.loadMoreEnd()
        return page
    }
    loadMoreModule.loadMoreComplete()
    return page + 1
}
