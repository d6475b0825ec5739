// Stand-in: the app's string decoder is not part of this project. It returns its argument unchanged,
// so hidden texts show as given (README).
package unnamed

object StringDecoder {
    /**
     * Returns text unchanged, so callers see exactly what they pass.
     */
    fun decode(text: String): String = text
}
