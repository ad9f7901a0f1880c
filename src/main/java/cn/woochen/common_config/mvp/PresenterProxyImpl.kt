/*
 * bindPresenter walks the host's class and each superclass up to Object. For every field marked
 * @InjectPresenter, it creates the field's type with its no-arg constructor, attaches the host as
 * view, writes the field and records the presenter. unbindPresenter later detaches every recorded
 * presenter. A field type that is not a BasePresenter, or that cannot be constructed, throws. A
 * second bindPresenter call creates and records a new set.
 */
package cn.woochen.common_config.mvp

/**
 * 为宿主中所有@InjectPresenter字段创建presenter并绑定宿主为其view
 */
open class PresenterProxyImpl(private val mView: Any) {
    private val mPresenters = mutableListOf<BasePresenter<*>>()

    fun bindPresenter() {
        var clazz: Class<*>? = mView.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                if (field.getAnnotation(InjectPresenter::class.java) == null) continue
                val presenter = field.type.newInstance() as BasePresenter<*>
                presenter.attachView(mView)
                field.isAccessible = true
                field.set(mView, presenter)
                mPresenters.add(presenter)
            }
            clazz = clazz.superclass
        }
    }

    fun unbindPresenter() {
        mPresenters.forEach { it.detachView() }
        mPresenters.clear()
    }
}
