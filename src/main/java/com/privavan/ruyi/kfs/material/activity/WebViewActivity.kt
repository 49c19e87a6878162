/*
 * Shows a web page inside a WebView. onCreate reads the "url" and "title" extras from the
 * launching intent and puts the title in the header. It then hands the address to initData, which
 * configures the WebView and starts the load.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import kotlinx.android.synthetic.main.activity_web_view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class WebViewActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        iv_back.onClick { finish() }
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        tv_title.text = title
        // initData applies every setting before calling loadUrl, so the first request already runs
        // with JavaScript and DOM storage turned on.
        initData(url)
    }

    private fun initData(url: String) {
        val webSettings = wv.settings
        webSettings.javaScriptEnabled = true
        // Wide viewport combined with overview mode zooms out pages laid out for wider screens
        // until they fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true//自适应屏幕
        webSettings.domStorageEnabled = true //打开本地缓存提供JS调用
        webSettings.setSupportZoom(true)//允许网页缩放
        webSettings.builtInZoomControls = true//设置出现缩放工具
        webSettings.displayZoomControls = false//不显示webView缩放按钮
        webSettings.allowFileAccess = true  //启用或禁止WebView访问文件数据
        webSettings.javaScriptCanOpenWindowsAutomatically = true    //支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true //支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"//设置编码格式
        wv.loadUrl(url)
    }
}
