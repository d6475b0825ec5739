package unnamed

/** One result handed back to the caller. */
interface Callback<T> {
    fun call(result: T)
}
