/*
 * Shows the material screen and opens one of two activities, a product-image list or a
 * poster-material list, depending on which row is tapped. No extras are passed to either activity.
 */
package com.privavan.ruyi.kfs.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.material.activity.PosterMaterialActivity
import com.privavan.ruyi.kfs.material.activity.ProductImgActivity
import kotlinx.android.synthetic.main.fragment_material.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class MaterialFragment: BasesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_material, container, false)

    /**
     * Click handlers are bound here because the ll_product and ll_specifications lookups need the
     * layout already inflated by onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ll_product.onClick {startActivity<ProductImgActivity>()}
        ll_specifications.onClick { startActivity<PosterMaterialActivity>() }
    }
}
