package unnamed

/** Told which category of a picker was chosen, by its position in the list. */
interface CategorySelectListener {
    fun onCategorySelect(position: Int)
}
