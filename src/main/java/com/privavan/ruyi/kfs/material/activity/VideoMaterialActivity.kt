/*
 * Shows twenty placeholder video entries, all empty strings, in a vertical list, followed by a
 * 50dp blank footer. Tapping any entry opens VideoMaterialDetailActivity without passing any data.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.material.adapter.VideoMaterialAdapter
import com.lemon.utils.SizeUtils

import kotlinx.android.synthetic.main.activity_video_material.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class VideoMaterialActivity : BasesActivity() {
    lateinit var mAdapter: VideoMaterialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_material)

        tv_title.text = "视频素材"
        iv_back.onClick { finish() }

        var item = arrayListOf<String>()
        (0 until 20).forEach { item.add("") }

        mAdapter = VideoMaterialAdapter(R.layout.item_video_material, item)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Inflated without a parent, so it has no layout params until they are set on the next
        // line; it is full width and 50dp high, below the last entry.
        var footView = layoutInflater.inflate(R.layout.item_blank_f5_view, null)
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        mAdapter.addFooterView(footView)

        // The position is ignored, so every entry opens the same detail screen.
        mAdapter.setOnItemClickListener { _, _, _ ->
            startActivity<VideoMaterialDetailActivity>()
        }
    }
}
