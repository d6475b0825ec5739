package com.dalritro.pipi.wallpaper.make

import java.io.Serializable

/** The picked file a make screen works on, handed over in the intent by MakeSelectorActivity. */
class WallpaperParameters(val path: String?, val mimeType: String?, val id: String?) : Serializable
