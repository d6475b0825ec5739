package unnamed

/** The outcome of a task: onSuccess with its result, or onFailure. */
interface ResultCallback<S, F> {
    /**
     * S and F may differ. PetLoadTask passes the same bean to both.
     */
    fun onSuccess(result: S)
    fun onFailure(result: F)
}
