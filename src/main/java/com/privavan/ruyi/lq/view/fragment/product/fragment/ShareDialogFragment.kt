/*
 * A bottom-anchored share dialog with three options. Window styling is applied in onCreateView,
 * click handlers are attached in onActivityCreated, and the width is widened in onResume. Each
 * option currently only dismisses the dialog.
 */
package com.privavan.ruyi.lq.view.fragment.product.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesDialogFragment
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.lemon.utils.ScreenUtils

class ShareDialogFragment:BasesDialogFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_framgent_share, container, false)
        // dialog may be null at this point, so every window change goes through safe calls.
        val window = dialog?.window
        // Semi-transparent black background
        window?.setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        // Width is WRAP_CONTENT here, but onResume later overrides it with the full screen width.
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        window?.attributes?.windowAnimations = R.style.ShareDiaolog
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // None of the three options does any sharing here; each one only closes the dialog.
        requireView().findViewById<LinearLayout>(R.id.ll_qq).clickWithTrigger2 {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_wx).clickWithTrigger2 {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_pyq).clickWithTrigger2 {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // This re-applies the full screen width on each resume, which overrides the WRAP_CONTENT
        // width set in onCreateView.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
