/*
 * Carries search-guess data: a nullable hot-word list plus three text fields that default to
 * empty.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

@Keep
class SearchGuessParentBean {
    var configHotWords: ArrayList<SearchGuessItem>? = null
    var guideNum: String = ""
    var inputPlaceholder: String = ""
    var tips: String = ""
}
