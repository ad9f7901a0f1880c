/*
 * Holds two Boolean LiveData signals that the tip dialog sets on its host activity: clickStatus
 * and closeStatus.
 */
package com.app.miaoaiwan.home.dialog.tip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PopChannelViewModel : ViewModel() {

    //接收积分运禁止弹窗点击继续玩的状态
    val clickStatus = MutableLiveData<Boolean>()

    //接收积分运禁止弹窗点击进入游戏关闭弹窗的状态
    val closeStatus = MutableLiveData<Boolean>()

}
