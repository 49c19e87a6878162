/*
 * Shows a two-pane product category screen: a vertical list of categories on the left and a
 * two-column grid of the chosen category's items on the right. getSortListData posts to
 * BaseUrl.selProClass and, when the response state is "1", fills the left list and preselects its
 * first category. Tapping a category moves the selected flag to it, retitles the screen and
 * replaces the grid contents with that category's nested list. Tapping a grid item opens
 * ProductListFilterActivity with that item's ID. Both adapters are shared between the click
 * handlers and the network callback.
 */
package com.privavan.ruyi.lq.view.fragment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.fragment.product.adapter.ItemAdapter
import com.privavan.ruyi.lq.view.fragment.product.adapter.TabAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.SortBean
import com.privavan.ruyi.lq.view.fragment.product.bean.SortItemBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 商品
 */

class ProductFragment : BasesFragment() {
 lateinit var tabAdapter: TabAdapter
 lateinit var itemAdapter: ItemAdapter
 override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
  return inflater.inflate(R.layout.fragment_product,container,false)
 }

 override fun onActivityCreated(savedInstanceState: Bundle?) {
  super.onActivityCreated(savedInstanceState)
  //接口获取左侧列表数据
  getSortListData()
  //左侧列表数据
  val tablist = mutableListOf<SortItemBean>()
  tabAdapter = TabAdapter(tablist)
  //左侧滚动列表设置
  requireView().findViewById<RecyclerView>(R.id.rv_tab).apply {
   adapter = tabAdapter
   layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
  }
  //右侧商品2一行列表数据
  val list=mutableListOf<SortItemBean>()
  itemAdapter = ItemAdapter(R.layout.item_item,list)
  //右侧2列列表设置
  requireView().findViewById<RecyclerView>(R.id.rv_item).apply {
   adapter=itemAdapter
   layoutManager= GridLayoutManager(mContext,2)
  }

  //标题
  var title=requireView().findViewById<TextView>(R.id.tv_name)
  // This title stays until categories load or one is tapped.
  title.text="热门"

  //item点击事件
  tabAdapter.setOnItemClickListener { adapter, views, position->
    if (!tablist[position].isSelected) {
      tablist.forEach {
        it.isSelected=false
      }
      tablist[position].isSelected=true
      tabAdapter.notifyDataSetChanged()
      // A tapped category's name is shown as "— name —", while the first load shows the name
      // without dashes.
      requireView().findViewById<TextView>(R.id.tv_name).text="— "+tablist[position].name+" —"
      val itemData=tabAdapter.data[position]
      val thirdList=itemData.list
      itemAdapter.datas.clear()
      itemAdapter.addData(thirdList)
      itemAdapter.notifyDataSetChanged()
    }
  }
  itemAdapter.setOnItemClickListener { adapter, view, position ->
    val id=itemAdapter.datas[position].ID
    // The item's ID is passed under the key "id".
    AnkoInternals.internalStartActivity(requireActivity(), ProductListFilterActivity::class.java, arrayOf("id" to id))
  }
 }

 /**
  * 接口获取产品分类左侧列表数据
  */
 private fun getSortListData() {
  OkGo.post<String>(BaseUrl.selProClass).execute(object :MyStringCallback(mContext) {
   override fun onSuccess(response: Response<String>) {
    val bean= GsonUtil.getBean(response.body(),SortBean::class.java)
    // Any state other than "1" leaves both lists empty and the title unchanged.
    if(bean.state!="1"){
     return
    }
    val list=bean.data.list
    tabAdapter.addData(list)
    tabAdapter.notifyDataSetChanged()
    if(list.isNotEmpty()){
     val secondList=list[0].list
     // The first category starts selected, which matches the grid being filled from its nested
     // list.
     list[0].isSelected=true
     requireView().findViewById<TextView>(R.id.tv_name).text=list[0].name.toString()
     itemAdapter.datas.clear()
     itemAdapter.addData(secondList)
     itemAdapter.notifyDataSetChanged()
    }
   }
  })
 }
}
