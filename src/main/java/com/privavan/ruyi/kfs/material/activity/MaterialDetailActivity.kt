/*
 * Only inflates activity_product_detail; it reads no extras and binds no views or data.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity

class MaterialDetailActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
    }


}
