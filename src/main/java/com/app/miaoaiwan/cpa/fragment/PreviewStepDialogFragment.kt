/*
 * Shows a task's step images in a full-screen dialog that can be swiped, with a one-based page
 * counter. When the task app is installed, it also shows a rotating app icon that asks a
 * CpaDetailActivity host to launch the app. newInstance packs the arguments, onViewCreated reads
 * them and sets up the entrance, and onActivityCreated then wires the pager, whose adapter is
 * created lazily from the step list. That order matters: the step list is only assigned in
 * onViewCreated, so the pager cannot be built before it.
 */
package com.app.miaoaiwan.cpa.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.woochen.common_config.helper.OnSingleClickListener
import cn.woochen.common_config.util.GlideUtil
import cn.woochen.common_config.util.PackageUtil
import cn.woochen.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.adapter.PreviewStepAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.isApkInstalled
import java.io.Serializable

class PreviewStepDialogFragment : DialogFragment() {
    /**
     * Built on first use, which happens in initData; it reads mImagePaths, so it must not be
     * touched before onViewCreated has assigned that list.
     */
    private val mPreviewImageAdapter: PreviewStepAdapter by lazy {
        PreviewStepAdapter(requireContext(), mImagePaths)
    }
    /**
     * Zero-based index of the step on screen, seeded from the arguments and updated by the pager
     * listener so the counter can be redrawn.
     */
    private var mCurrentIndex = 0
    private lateinit var mImagePaths: List<CpaDetailBean.Step>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.full_dialog_fragment)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mCurrentIndex = it.getInt(CURRENT_INDEX, 0)
            it.getInt(SUB_STATUS, 0)
            val appIcon = it.getString(APP_ICON, "")
            val packageName = it.getString(PACKAGE_NAME, "")
            // Read back with an unchecked cast; newInstance stored the list as a Serializable.
            mImagePaths = it.getSerializable(IMAGE_LIST) as List<CpaDetailBean.Step>
            // Because let is inline, this return leaves onViewCreated entirely and skips the
            // entrance setup.
            if (context == null) return
            // The entrance is only offered when the given package is installed on the device;
            // otherwise it is hidden.
            if (PackageUtil.isApkInstalled(requireContext(), packageName)) {
                requireView().findViewById<LinearLayout>(R.id.ll_entrance)
                    .setOnSingleClickListener(object :
                        OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            // The host context launches the app only when it is a
                            // CpaDetailActivity; the dialog closes in either case.
                            if (context is CpaDetailActivity) {
                                (context as CpaDetailActivity).launchApp()
                            }
                            dismiss()
                        }
                    })
                GlideUtil.loadCircle(requireContext(), appIcon, requireView().findViewById(R.id.iv_des_pic))
                rotateAnim(requireView().findViewById(R.id.iv_des_pic))
                requireView().findViewById<TextView>(R.id.tv_text_des).text = "打开体验"
                requireView().findViewById<LinearLayout>(R.id.ll_entrance).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_entrance).visibility = View.GONE
            }
        }
    }

    /**
     * Stops the rotation that rotateAnim started on the icon.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<ImageView>(R.id.iv_des_pic).clearAnimation()
    }

    /**
     * Clears any running animation first, so a second call restarts the rotation instead of
     * layering it; the linear interpolator keeps the turn at a steady speed.
     */
    private fun rotateAnim(view: View?) {
        if (view == null) return
        view.clearAnimation()
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.dialog_rotate)
        rotateAnimation.interpolator = LinearInterpolator()
        view.startAnimation(rotateAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_preview_step_dialog, container, false)
    }

    /**
     * Runs after onViewCreated, so mImagePaths and mCurrentIndex have already been read from the
     * arguments when initData builds the pager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The counter is one-based: index 0 of 4 steps shows "1/4".
        requireView().findViewById<TextView>(R.id.tv_page).text =
            "${mCurrentIndex + 1}/${mImagePaths.size}"
        requireView().findViewById<ViewPager>(R.id.vp_preview).adapter = mPreviewImageAdapter
        requireView().findViewById<ViewPager>(R.id.vp_preview)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mCurrentIndex = position
                    requireView().findViewById<TextView>(R.id.tv_page).text =
                        "${mCurrentIndex + 1}/${mImagePaths.size}"
                }
            })
        // Tapping any page closes the dialog.
        mPreviewImageAdapter.setOnItemClickListener(object :
            PreviewStepAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                dismiss()
            }

        })
        // Set after the listener is attached, so a start index other than 0 is also reported
        // through onPageSelected.
        requireView().findViewById<ViewPager>(R.id.vp_preview).currentItem = mCurrentIndex
    }

    /**
     * Gets a FragmentManager from a Fragment or an AppCompatActivity; for any other context
     * nothing is shown and no error is raised.
     */
    fun show(context: Context) {
        // Checked as Any because a Context can never be statically typed as a Fragment
        val fragmentManager = when (val target: Any = context) {
            is Fragment -> target.requireFragmentManager()
            is AppCompatActivity -> target.supportFragmentManager
            else -> null
        }
        fragmentManager?.let { show(it, "preview_dialog") }
    }

    companion object {
        private const val CURRENT_INDEX = "CURRENT_INDEX"
        private const val IMAGE_LIST = "IMAGE_LIST"
        private const val APP_ICON = "APP_ICON"
        private const val SUB_STATUS = "STATUS"
        private const val PACKAGE_NAME = "package_name"

        /**
         * Packs every value into the arguments bundle that onViewCreated reads. imageList is cast
         * to Serializable, so a list type that does not implement it throws ClassCastException
         * here.
         */
        @JvmStatic
        fun newInstance(
            currentIndex: Int,
            imageList: List<CpaDetailBean.Step>,
            appIcon: String,
            subStatus: Int,
            packageName: String
        ): PreviewStepDialogFragment {
            return PreviewStepDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(CURRENT_INDEX, currentIndex)
                    putString(APP_ICON, appIcon)
                    putInt(SUB_STATUS, subStatus)
                    putString(PACKAGE_NAME, packageName)
                    putSerializable(IMAGE_LIST, imageList as Serializable)
                }
            }
        }
    }
}
