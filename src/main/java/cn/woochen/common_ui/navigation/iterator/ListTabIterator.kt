package cn.woochen.common_ui.navigation.iterator

/** The tabs of a TabBottomNavigation, in order. */
class ListTabIterator<T> : Iterable<T> {
    private val items = mutableListOf<T>()

    fun addItem(item: T) {
        items.add(item)
    }

    override fun iterator(): Iterator<T> = items.iterator()
}
