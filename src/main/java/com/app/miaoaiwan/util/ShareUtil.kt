/*
 * Builds and shows a bottom share dialog for inviting friends, with a link tab, a poster tab, a QR
 * code for the invite URL and a list of share targets. The title, subtitle and invite code come
 * from stored user preferences. The QR bitmap is kept in Constants and rebuilt only when the
 * invite URL changes. Tapping a target closes the dialog, then either shares the link to QQ,
 * shares an image of the poster view to WeChat, or copies the URL.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.UserPref
import cn.woochen.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.my.adapter.ShareAdapter
import com.app.miaoaiwan.my.bean.ShareBean
import com.king.zxing.util.CodeUtils
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtil {
    /**
     * Read from user preferences; only this object can write it.
     */
    var mInviteCode: String by UserPref(Constants.INVITE_CODE,"")
        private set
    private var mSharaTitle: String by UserPref(Constants.PREF_SHARE_TITLE,"")
    private var mSharaSubtitle: String by UserPref(Constants.PREF_SHARE_SUBTITLE,"")
    /**
     * The URL the cached QR bitmap was made from; each show compares it with the current invite
     * URL.
     */
    private var qrUrl = ""

    /**
     * Built once on first use. The click handler looks items up in this same list by adapter
     * position, so this order is the display order. The last entry has no media type and falls
     * through to the copy branch.
     */
    private val shareData: List<ShareBean> by lazy {

        mutableListOf(ShareBean("微信好友", R.drawable.img_share_wx_friend, R.drawable.img_bg_blue,
            SHARE_MEDIA.WEIXIN
        ),
            ShareBean("朋友圈",R.drawable.img_share_wx_circle,R.drawable.img_bg_yellow,
                SHARE_MEDIA.WEIXIN_CIRCLE),
            ShareBean("QQ好友",R.drawable.img_share_qq,R.drawable.img_bg_blue,
                SHARE_MEDIA.QQ
            ),
            ShareBean("复制链接",R.drawable.img_share_copy_link,R.drawable.img_bg_yellow),)
    }

    /**
     * position 1 opens on the poster tab; any other value stays on the link tab.
     */
    fun showShareBoard(context: Context,position: Int = 0) {
        val shareBoard = SimpleDialogUtil.create(
            context,
            layout = R.layout.dialog_share_board,
            fromBottom = true
        )
        val rvList = shareBoard?.getView<RecyclerView>(com.app.hbcsplus.R.id.rv_list)
        val tvCode = shareBoard?.getView<TextView>(com.app.hbcsplus.R.id.tv_invite_code)
        val tvCopy = shareBoard?.getView<TextView>(R.id.tv_copy)

        //二维码部分
        val rgMenu = shareBoard?.getView<RadioGroup>(R.id.rg_menu)
        val rbPoster = shareBoard?.getView<RadioButton>(R.id.rb_poster)
        val rbLink = shareBoard?.getView<RadioButton>(R.id.rb_link)
        val rlPoster = shareBoard?.getView<ViewGroup>(R.id.rl_module_poster)
        val rlLink = shareBoard?.getView<ViewGroup>(R.id.rl_module_link)
        val llPoster = shareBoard?.getView<ViewGroup>(com.app.hbcsplus.R.id.ll_poster)
        val ivQrCode = shareBoard?.getView<ImageView>(com.app.hbcsplus.R.id.iv_qr_code)
        val tvTitle = shareBoard?.getView<TextView>(R.id.tv_share_title)
        val tvSubtitle = shareBoard?.getView<TextView>(R.id.tv_share_subtitle)
        // Set before the listener is attached, so no callback fires; the next two lines set the
        // visibility by hand.
        rbLink?.isChecked = true
        rlPoster?.gone()
        rlLink?.visible()

        // The QR image is made at 350 px and reused until the URL changes.
        // If creation fails it stays null, Glide gets null, and the next call tries again.
        if (Constants.qrBitmap == null || qrUrl != UrlConstainer.inviteFriend){
            qrUrl = UrlConstainer.inviteFriend
            try {
                Constants.qrBitmap = CodeUtils.createQRCode(UrlConstainer.inviteFriend,350,null)
            }catch (e:Exception){}
        }
        GlideUtil.load(context,Constants.qrBitmap,ivQrCode)

        tvTitle?.text = mSharaTitle
        tvSubtitle?.text = mSharaSubtitle

        // Shows only the module that belongs to the checked tab.
        rgMenu?.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_poster->{
                    rlPoster?.visible()
                    rlLink?.gone()
                }
                R.id.rb_link->{
                    rlPoster?.gone()
                    rlLink?.visible()
                }
            }
        }

        tvCopy?.setOnClickListener {
            // Copies the invite code as it is when tapped, not as it was when the dialog was
            // built.
            mInviteCode.alsoCopyToClipboard()
        }
        tvCode?.text = mInviteCode

        val adapter = ShareAdapter(context, shareData)
        rvList?.adapter = adapter
        // Read once per dialog, so a later change to the invite URL doesn't reach a dialog that is
        // already open.
        val shareUrl = UrlConstainer.inviteFriend
        adapter.setMItemClickListener(object :OnItemClickListener{
            override fun onItemClick(childView: View?, position: Int) {
                val data = shareData[position]
                shareBoard?.dismiss()
                if (data.type == SHARE_MEDIA.QQ){
                    QQShareHelper(context).setSharerId(0).setTitle(mSharaTitle).setSummary(mSharaSubtitle)
                        .setLogoUrl("https://www.baidu.com/img/flexible/logo/pc/result.png")
                        .setTargetUrl(shareUrl).shareQQ()
                } else if (data.type == SHARE_MEDIA.WEIXIN){
                    WXImageApp.initWeChat(context)
                    // Draws the poster container into a bitmap; the !! throws if the layout has no
                    // ll_poster. shareImage gets true for friends and false for the circle.
                    val bitmap = ImgUtils.loadBitmapFromView(llPoster!!)
                    WXShareHelper.shareImage(bitmap,true)
                } else if (data.type == SHARE_MEDIA.WEIXIN_CIRCLE){
                    WXImageApp.initWeChat(context)
                    val bitmap = ImgUtils.loadBitmapFromView(llPoster!!)
                    WXShareHelper.shareImage(bitmap,false)
                }else{
                    // Any item that is neither QQ nor one of the two WeChat types copies the
                    // invite URL.
                    shareUrl.alsoCopyToClipboard()
                }
            }

        })
        shareBoard?.show()
        // performClick after show checks the poster button, which runs the listener above and
        // swaps the modules.
        if (position == 1){
            rbPoster?.performClick()
        }

    }

    /**
     * Returns null for a null view; otherwise returns the bitmap drawn from the view.
     */
    internal fun generatePoster(targetView:ViewGroup?): Bitmap? {
        return if (targetView == null){
            null
        }else{
            ImgUtils.loadBitmapFromView(targetView)
        }
    }
}
