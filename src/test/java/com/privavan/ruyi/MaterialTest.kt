/*
 * Walks the material screens under the 素材 tab: posters, the product-image drill-down with search,
 * the specification tree and video materials. materials() reaches a screen the way a user does.
 * open() starts an activity no path in the app reaches, by firing an Intent from the launched
 * activity. The poster test covers permission denial, the app-details settings hand-off, the saved
 * file and its broadcast. The other tests follow lists from row to row and check the activity
 * reached.
 */
package com.privavan.ruyi

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import appstart.Screen
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.material.activity.FashionActivity
import com.privavan.ruyi.kfs.material.activity.MaterialDetailActivity
import com.privavan.ruyi.kfs.material.activity.PosterMaterialActivity
import com.privavan.ruyi.kfs.material.activity.ProductListActivity
import com.privavan.ruyi.kfs.material.activity.ProductSpecificationsActivity
import com.privavan.ruyi.kfs.material.activity.VideoMaterialActivity
import com.privavan.ruyi.kfs.material.activity.VideoMaterialDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MaterialTest {
    private fun materials(entry: String) = run { MyUtil.setUid("1"); Screen().launch().tap("素材").tap(entry) }

    /**
     * Keeps only the screen title and the rv row lines, so the assertions ignore buttons and other
     * fixed texts.
     */
    private fun Screen.list() = texts().filter { it.startsWith("rv[") || it.startsWith("tv_title") }

    /** A screen nothing in the app starts, opened as the system would. */
    private fun open(screen: Class<*>) = Screen().launch().apply { activity.startActivity(Intent(activity, screen)); settle() }

    /**
     * Reads the adapter's item count instead of text lines, so rows that are scrolled out of view
     * are counted too. The !! fails the test if rv has no adapter.
     */
    private fun Screen.rows() = (view("rv") as RecyclerView).adapter!!.itemCount

    @Test
    fun aPosterOpensFullScreenAndIsSavedOnce() {
        val s = materials("海报素材")
        assertEquals(listOf("tv_title: 海报素材", "rv[0] item_title: 春季新品海报", "rv[1] item_title: 连衣裙促销海报",
                "rv[2] item_title: 会员日海报"), s.list())
        // Row 1 opens that poster full screen. The upload and forward buttons are checked only by
        // the toasts they raise.
        s.item("rv", 1).click("tv_upload").click("tv_forward")
        assertEquals(listOf("传淘宝api未开发", "转发到哪里"), s.toasts())
        // Denying the permission gives one toast and exactly one outside Intent, which opens the
        // app-details settings page.
        s.click("tv_download").permission(false)
        assertEquals(listOf("请到设置里打开读写权限"), s.toasts())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.outside.single().action)
        // The toasts run success, success, then 文件已存在, and the folder checked below ends with
        // exactly one file. Repeated downloads of one poster therefore never add a second file.
        s.click("tv_download").click("tv_download").permission(true).click("tv_download")
        assertEquals(listOf("文件下载成功", "文件下载成功", "文件已存在"), s.toasts())
        val app = RuntimeEnvironment.getApplication()
        val saved = File(Environment.getExternalStorageDirectory(), "如意图片集合").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".png") && saved.length() > 0)
        // The app's last broadcast must carry the Uri of the file just saved.
        assertEquals(Uri.fromFile(saved), shadowOf(app).broadcastIntents.last().data)
        // iv_close leaves the full-screen view: the list activity is back and the 下载 button is
        // gone.
        s.click("iv_close")
        assertTrue(s.activity is PosterMaterialActivity && "tv_download: 下载" !in s.texts())
    }

    @Test
    fun productImagesGoFromCategoryToProductToItsFiles() {
        val s = materials("产品图片")
        assertEquals(listOf("tv_title: 产品图片", "rv[0] item_title: 女装", "rv[1] item_title: 男装", "rv[2] item_title: 配饰"), s.list())
        // 时装 opens FashionActivity with zero rows. back() then returns to the category list before
        // row 0 (女装) is opened.
        s.tap("时装")
        assertTrue(s.activity is FashionActivity && s.rows() == 0)
        s.back().item("rv", 0)
        assertEquals(listOf("tv_title: 女装", "rv[0] item_title: 连衣裙", "rv[1] item_title: T恤"), s.list())
        s.item("rv", 0)
        assertEquals(listOf("tv_title: 连衣裙", "rv[0] tv_index: 1", "rv[0] item_title: 碎花连衣裙", "rv[1] tv_index: 2",
                "rv[1] item_title: 雪纺连衣裙"), s.list())
        // Searching 雪纺 narrows the two dresses to one and numbers tv_index from 1 again. Searching
        // 碎花 and opening row 0 then lists that product's image files.
        s.type("et_search", "雪纺").enter("et_search")
        assertEquals(listOf("tv_title: 连衣裙", "rv[0] tv_index: 1", "rv[0] item_title: 雪纺连衣裙"), s.list())
        s.type("et_search", "碎花").enter("et_search").item("rv", 0)
        assertEquals(listOf("tv_title: 下载图片", "rv[0] item_title: 碎花连衣裙-主图.png", "rv[1] item_title: 碎花连衣裙-细节图.png"), s.list())
    }

    @Test
    fun theSpecificationTreeExpandsCollapsesAndLeadsToAMaterialDetail() {
        val s = open(ProductSpecificationsActivity::class.java)
        // The tree starts with 5 top rows. Expanding row 0 inserts 10 children, giving 15, with
        // 连衣裙0 directly under it. A second click collapses it, so 时装1 is back at index 1.
        assertEquals(5, s.rows())
        s.item("rv", 0)
        assertEquals(15, s.rows())
        assertTrue("rv[1] item_title: 连衣裙0" in s.texts())
        s.item("rv", 0)
        assertEquals(listOf("tv_title: 产品规格", "rv[0] item_title: 时装0", "rv[1] item_title: 时装1"), s.list().take(3))
        // Row 1 is expanded, and its first child, now at index 2, opens ProductListActivity.
        s.item("rv", 1).item("rv", 2)
        assertTrue(s.activity is ProductListActivity)
        s.item("rv", 0)
        assertTrue(s.activity is MaterialDetailActivity)
    }

    @Test
    fun aVideoMaterialRowOpensItsDetail() {
        // Row 3 opens the video detail, and iv_back returns to the list.
        val s = open(VideoMaterialActivity::class.java).item("rv", 3)
        assertTrue(s.activity is VideoMaterialDetailActivity && "tv_title: 视频素材" in s.texts())
        s.click("iv_back")
        assertTrue(s.activity is VideoMaterialActivity)
    }
}
