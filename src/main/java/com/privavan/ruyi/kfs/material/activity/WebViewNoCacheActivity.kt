/*
 * Shows a web page in a WebView without the WebView cache. The page address and header title come
 * from the intent's "url" and "title" extras. Zoom, JavaScript and DOM storage are turned on, and
 * the cache mode is set to LOAD_NO_CACHE, so each load fetches the page and its resources from the
 * network.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import android.webkit.WebSettings
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import kotlinx.android.synthetic.main.activity_web_view_no_cache.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class WebViewNoCacheActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_no_cache)
        iv_back.onClick { finish() }
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        tv_title.text = title
        initData(url)
    }

    /**
     * Every setting, including the cache mode, is applied before loadUrl, so the very first
     * request already skips the cache.
     */
    private fun initData(url: String) {
        val webSettings = wv.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true//自适应屏幕
        webSettings.domStorageEnabled = true //打开本地缓存提供JS调用
        webSettings.setSupportZoom(true)//允许网页缩放
        webSettings.builtInZoomControls = true//设置出现缩放工具
        webSettings.displayZoomControls = false//不显示webView缩放按钮

        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = true  //启用或禁止WebView访问文件数据
        webSettings.javaScriptCanOpenWindowsAutomatically = true    //支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true //支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"//设置编码格式
        wv.loadUrl(url)
    }
}
