package cn.woochen.common_config.mvp

/**
 * 标记需要注入的presenter字段，由PresenterProxyImpl创建并绑定到宿主view
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectPresenter
