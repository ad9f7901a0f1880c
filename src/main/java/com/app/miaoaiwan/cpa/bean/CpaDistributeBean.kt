/*
 * Holds a task payload as nested immutable data classes. Every property has a default, so each
 * type can be built with no arguments, and absent values come out as empty strings, zero or empty
 * lists. The outer and nested classes implement Serializable so one instance can go through Java
 * serialization as a whole graph.
 */
package com.app.miaoaiwan.cpa.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.sign.bean.ReadPacketData

import java.io.Serializable

data class CpaDistributeBean(
    val task: Task=Task(),
    val isSignInTask: String="",
    val isSign: String="",
    val isOpenList: String="",
    val redPacketData: ReadPacketData= ReadPacketData(),
    val activity: Activity= Activity(),
    val isAdvert: IsAdvertBean=IsAdvertBean()
):Serializable{
    /**
     * Serializing the outer object also writes this field, so this class must be Serializable or
     * that fails with NotSerializableException.
     */
    data class Task(
        val allRecord: List<AllRecord> = listOf(),
        val provideId:String="",
        val recordId: String="",
        val coupon:String="",
        val couponRemark: String="",
        val packageName: String="",
        val appId: String="",
        val itemType: String="",
        val status:Int=0,
        val subStatus: Int=0,
        val taskPrice: String="",
        val type: String="",
        val buttonName: String="",
        val taskId: String="",
        val jumpType: String="",
        val level: String="",
        val taskTitle: String="",
        val countdown: Long=0,
        val tag: String="",
        val remark: String="",
        val totalMoney: String="",
        val icon: String=""
    ) : Serializable{
        /**
         * Element type of allRecord, Serializable so the list serializes with its Task.
         */
        data class AllRecord(
            val dateTime: String="",
            val isNow: Int=0,
            val subStatus:Int=0,
            val levelName: String="",
            val taskPrice: String=""
        ) : Serializable
    }

    data class Activity(
        val remark: String="",
        val type: String=""
    ) : Serializable
}
