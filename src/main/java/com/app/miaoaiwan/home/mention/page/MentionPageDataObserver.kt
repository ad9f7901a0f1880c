/*
 * Runs on each result. It returns early if the fragment has no view or binding, and shows an error
 * for a failed result or one without data. Otherwise it shows content, passes the result to
 * initFinger, sets the sign texts and the task list, and may load an ad into flInfoAd.
 * fragment.time holds when the last ad was requested.
 */
package com.app.miaoaiwan.home.mention.page

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.FragmentMentionPageBinding
import com.app.miaoaiwan.home.dialog.NetworkBean

/** Shows a task-centre load: the sign block, the task cards and, at most every 10 s, the info ad. */
class MentionPageDataObserver(private val fragment: MentionPageFragment) : Observer<NetworkBean<MentionPageBean>> {
    override fun onChanged(result: NetworkBean<MentionPageBean>?) {
        val view = fragment.view ?: return
        val binding = DataBindingUtil.getBinding<FragmentMentionPageBinding>(view) ?: return
        val data = result?.data
        // A success that carries null data is still treated as an error.
        if (result?.success != true || data == null) {
            fragment.showError()
            return
        }
        fragment.showContent()
        fragment.initFinger(result)
        view.findViewById<TextView>(R.id.tv_sign_title)?.text = data.sign.title
        view.findViewById<TextView>(R.id.tv_sign_money)?.text = data.sign.rewardMoney
        view.findViewById<TextView>(R.id.tv_sign_btn)?.text = data.sign.btnText
        (binding.adapter as? MentionAdapter)?.submitList(data.task)
        val now = System.currentTimeMillis()
        // Requires isAdvert "1" and more than 10,000 ms since the last request. With a request at
        // 100,000 ms, a load at 108,000 is skipped and one at 110,001 runs.
        if (data.isAdvert.isAdvert == "1" && now - fragment.time > 10_000) {
            // Stamped before the request, so the next 10 s are held off whether or not the ad
            // loads.
            fragment.time = now
            fragment.mLoadAdView.getAdNew(data.isAdvert.adType, data.isAdvert.location, "0", viewContainer = binding.flInfoAd)
        }
    }
}
