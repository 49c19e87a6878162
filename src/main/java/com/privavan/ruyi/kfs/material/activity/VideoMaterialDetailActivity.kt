/*
 * Shows the video material detail screen: it inflates the layout, sets a fixed header title and
 * closes the activity when the back icon is tapped.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import kotlinx.android.synthetic.main.activity_video_material_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class VideoMaterialDetailActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_material_detail)
        tv_title.text = "视频素材"
        iv_back.onClick { finish() }
    }
}
