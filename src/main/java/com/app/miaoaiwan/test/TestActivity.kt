/*
 * Shows a test screen with one button. A click on it, handled through a single-click listener,
 * asks a LoadAdView to load an ad into the ll_banner frame.
 */
package com.app.miaoaiwan.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import cn.woochen.common_config.helper.OnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.setOnSingleClickListener

class TestActivity : AppCompatActivity(), OnSingleClickListener {
    /**
     * lazy creates the LoadAdView on the first click, not in onCreate, and then reuses that one
     * instance for later clicks.
     */
    private val mLoadAdView by lazy {LoadAdView(this)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        initListener()
    }

    private fun initListener() {
        findViewById<Button>(R.id.tv_btn).setOnSingleClickListener(this)
    }

    override fun onSingleClick(v: View) {
        // The button is looked up again on each click and compared with the clicked view. Only
        // tv_btn is registered, so no other view reaches this branch.
        if (v == findViewById<Button>(R.id.tv_btn)){
            mLoadAdView.getAdNew(5.toString(),"3","0",false,false,null,
                findViewById<FrameLayout>(R.id.ll_banner),0,null)
        }
    }

    companion object {
        /**
         * Launches this screen with a plain explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, TestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
