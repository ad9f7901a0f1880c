/*
 * Give-up reasons plus a remark; each Reason carries a transient selection flag that starts false
 * and is read and written through isSelect and setSelect.
 */
package com.app.miaoaiwan.cpa.bean

/**
 * 放弃任务的原因列表，最后一项为自填原因
 */
data class GiveUpReasonBean(
    val remark: String? = "",
    val giveUpReason: List<Reason>? = listOf()
) {
    class Reason(val giveUpId: String = "", val reason: String = "") {
        @Transient
        private var select = false

        fun isSelect() = select

        fun setSelect(select: Boolean) {
            this.select = select
        }
    }
}
