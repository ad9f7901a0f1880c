/*
 * A red-packet claim screen reloads its data each time it starts and fills the title, subtitle,
 * button text, a video task and a list of trial-app tasks from a RedPackBean. The last loaded bean
 * is kept in mData, and its recordId is what the confirm button claims. A claim result with
 * receivePopType "6" opens a verification dialog; any other result reloads the page and shows a
 * success dialog. A failed claim goes to OneKeyLoginView, which can lead to binding or
 * verification and then back into the claim flow.
 */
package com.app.miaoaiwan.sign.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.mvp.InjectPresenter
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.common.widget.sign.SignKeepTaskView
import com.app.miaoaiwan.common.widget.sign.SignVideoView
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract
import com.app.miaoaiwan.sign.mvp.presenter.RedPackPresenter
import com.app.miaoaiwan.sign.mvp.presenter.RedPackRewardPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson

class ExtraRedBagActivity :BaseMvpNoTitleActivity(),OnSingleClickListener,
    RedPacketContract.IRedPacketView,
    RedPacketRewardContract.IRedPacketRewardView{

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,ExtraRedBagActivity::class.java))
        }
    }
    @InjectPresenter
    private lateinit var mRedPackPresenter:RedPackPresenter
    @InjectPresenter
    private lateinit var mRedPackRewardPresenter:RedPackRewardPresenter
    private var mData: RedPackBean? = null
    /**
     * Being lazy, the view is built only when a claim first fails.
     */
    private val oneKeyView: OneKeyLoginView by lazy { OneKeyLoginView(this) }
    override fun initContent() {
        showLoading(false)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart rather than in initContent refreshes the page every time it comes
        // back to the foreground, for example after the user leaves to try an app.
        requestData()
    }

    private fun initListener(){
        findViewById<TextView>(R.id.tv_confirm)?.setOnSingleClickListener(this)
        findViewById<ImageView>(R.id.iv_back)?.setOnSingleClickListener(this)
        // The task view's refresh callback reloads the whole page through the same presenter call.
        findViewById<SignKeepTaskView>(R.id.signKeepTaskView).setParam("location_red",object :
            SignKeepTaskView.OperateListener {
            override fun refreshPage() {
                requestData()
            }

        })
    }

    override fun setContentView(): Int {
        return R.layout.activity_extra_red_bag
    }

    override fun requestData() {
        mRedPackPresenter.redPacket()
    }

    override fun onSingleClick(v: View) {
        // The clicked view is matched by looking up each id again. A click on any other view is
        // ignored.
        if(v ==findViewById<TextView>(R.id.tv_confirm)){
            toReward()
        }else if(v == findViewById<ImageView>(R.id.iv_back)){
            back()
        }
    }
    private fun toReward(){
        // Before the first redPacketSuc, mData is null, so tapping confirm sends no claim.
        mData?.let {
            mRedPackRewardPresenter.redPacketReward(it.recordId)
        }
    }

    override fun redPacketSuc(data:RedPackBean) {
        mData = data
        findViewById<SignVideoView>(R.id.signVideoView).setParam(AdType.REWARD_VIDEO,"2",data.recordId)
        findViewById<TextView>(R.id.tv_title).text = data.title.toHtml()
        findViewById<TextView>(R.id.tv_subtitle).text = data.subtitle.toHtml()
        findViewById<TextView>(R.id.tv_confirm).text = data.buttonName
        // When remainTask is null, the task view is neither hidden nor filled and keeps its
        // previous state.
        data.remainTask?.let { taskBean ->
            if(taskBean.list.isNullOrEmpty()){
                //隐藏试玩领红包
                findViewById<SignKeepTaskView>(R.id.signKeepTaskView).gone()
            }else{
                //试玩领红包排序：已安装的应用排在前面，未安装的排在后面
                val installedList = taskBean.list.filter { item-> PackageUtil.isApkInstalled(mContext,item.packageName) }
                // Two filters split the list into a partition that keeps the original order within
                // each group. For example, A (not installed), B (installed), C (not installed)
                // becomes B, A, C. The list inside the bean held by mData is rewritten in place.
                val notInstalledList = taskBean.list.filterNot { item-> PackageUtil.isApkInstalled(mContext,item.packageName) }
                taskBean.list.clear()
                taskBean.list.addAll(installedList)
                taskBean.list.addAll(notInstalledList)
                findViewById<SignKeepTaskView>(R.id.signKeepTaskView).setData(
                    SignKeepTaskView.TaskBean("1",taskBean.title,taskBean.list))
            }

        }
        val video = data.video
        // Type "1" means no trial tasks, whether remainTask is null or its list is empty;
        // otherwise the type is "2". For example, a null remainTask gives "1".
        val type = if(data.remainTask?.list.isNullOrEmpty()) "1" else "2"
        video?.let {
            findViewById<SignVideoView>(R.id.signVideoView).setData(
                SignVideoView.TaskBean(
                    type,
                    it.title,
                    it.subtitle,
                    it.finish,
                    it.need
                )
            )
        }
    }

    override fun redPacketRewardSuc(data: RedPackReceiveBean) {
        // This verification route returns without reloading the page. If verification succeeds,
        // verifySuccess re-enters this method with the parsed result.
        if (data.receivePopType == "6") {
            val verifyCard = VerifyCardBean(
                data.buttonName,
                data.headimgUrl,
                data.isAdvert,
                data.nickname,
                data.receivePopType,
                data.recordId,
                data.rewardNum,
                data.rewardWay,
                data.rewardWayText,
                data.failMsg,
                data.source,
                data.subTitle,
                data.title,
                data.successData
            )
            VerifyCheckingDialog.newInstance(verifyCard, object : VerifyResultListener {
                override fun onSuccess(result: String) {
                    verifySuccess(result)
                }
            }).show(mContext)
            return
        }
        // The page is reloaded before the success dialog shows, so the data behind it reflects the
        // claim.
        requestData()
        SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_red_bag_suc, null, null)?.also { dialog ->
            val title = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_title)
            val subTitle = dialog.getView<TextView>(com.app.hbcsplus.R.id.tv_subtitle)
            val rewardMoney = dialog.getView<TextView>(R.id.tv_result_reward)
            val bt_operate = dialog.getView<TextView>(R.id.bt_operate)
            title?.text = data.title
            subTitle?.text = data.subtitle
            // The amount is shown with a leading plus, so a money value of 0.3 displays as "+0.3".
            rewardMoney?.text = "+${data.money}"
            bt_operate?.text = data.buttonName
            bt_operate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dialog.dismiss()
                }
            })
        }?.show()
    }

    override fun redPacketRewardFail(code: Int?, message: String?) {
        // Both bind callbacks retry the claim once the binding succeeded. The verify callback
        // re-enters redPacketRewardSuc() with the parsed result.
        oneKeyView.judgeTypeVertify(code,message,object :BindPhoneCallback{
            override fun result(b: Boolean) {
                if (b) toReward()
            }

        },
        object :BindAlipayCallback{
            override fun result(b: Boolean) {
                if (b) toReward()
            }

        },object :VerifyResultListener{
            override fun onSuccess(result: String) {
                verifySuccess(result)
            }
        })
    }

    private fun verifySuccess(result: String) {
        // A blank result is dropped before parsing. A parsed result with receivePopType "6" opens
        // verification again.
        if (result.isBlank()) return
        Gson().fromJson(result, RedPackReceiveBean::class.java)?.let { redPacketRewardSuc(it) }
    }
}
