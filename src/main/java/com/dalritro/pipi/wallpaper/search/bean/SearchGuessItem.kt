package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/** A hot word: lightStatus 1 highlights it, type 1 marks it hot. */
@Keep
class SearchGuessItem {
    var guessName: String = ""
    var lightStatus: Int = 0
    var type: Int = 0
}
