/*
 * Shows a titled vertical list of products that the caller hands over as the "name" and parcelable
 * "data" extras. Tapping a row opens ProductImgDownActivity with that product's ID and name.
 * Nothing is loaded from the network here.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.material.adapter.FashionAdapter
import com.privavan.ruyi.kfs.material.bean.ProductItemBean
import kotlinx.android.synthetic.main.activity_fashion.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class FashionActivity : BasesActivity() {

    lateinit var fashionAdapter: FashionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fashion)

        iv_back.onClick { finish() }

        val name = intent.getStringExtra("name")
        tv_title.text = name

        val datas = intent.getParcelableArrayListExtra<ProductItemBean>("data")
        // On a fresh onCreate the lateinit field is still unset, so this check passes and an
        // adapter is built over datas.
        if (!::fashionAdapter.isInitialized) {
            fashionAdapter = FashionAdapter(R.layout.item_fashion, datas)
        }
        rv.adapter = fashionAdapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // position indexes datas directly, the same list given to the adapter, so tapping row 2
        // sends datas[2].ID as "data".
        fashionAdapter.setOnItemClickListener { _, _, position ->
            startActivity<ProductImgDownActivity>(
                "data" to datas[position].ID,
                "name" to datas[position].name)
        }
    }
}
