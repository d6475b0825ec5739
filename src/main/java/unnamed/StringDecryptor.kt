// Stand-in: the app's string decryptor is not part of this project. It returns its argument unchanged,
// so hidden texts show as given (README).
package unnamed

object StringDecryptor {
    /**
     * Returns text unchanged, so callers see exactly what they pass.
     */
    fun decrypt(text: String): String = text
}
