/*
 * Screen for viewing and editing the signed-in user's profile. On creation it calls personalsel,
 * which fills the form from the server and stores the region IDs. The birthday picker, the region
 * picker and the radio group then change the text views and the pid, cid, aid and sex fields. The
 * OK button posts all of these, and on success broadcasts "refresh_info" and closes. Tapping the
 * avatar asks for storage permissions and opens the gallery under request code 188.
 * onActivityResult then previews the chosen image, uploads it and stores the returned value
 * through MyUtil.setLogo.
 */
package com.privavan.ruyi.kfs.my.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.PickerUtil
import com.bigkoo.pickerview.TimePickerView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.KeyboardUtils
import com.lemon.utils.TimeUtils
import com.lemon.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File
import java.util.Calendar

class UserInfoActivity : BasesActivity() {
    /**
     * pid, cid and aid hold the province, city and area IDs sent on save. personalsel fills them
     * from the server, and a region picker selection replaces them.
     */
    var pid = ""
    var cid = ""
    var aid = ""
    /**
     * Uses "1" for male and "0" for female, matching the radio mapping below and the server check
     * in personalsel.
     */
    var sex = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back.onClick {
            finish()
        }
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "个人资料"
        personalsel()

        val ll_birthday = findViewById<LinearLayout>(R.id.ll_birthday)
        ll_birthday.onClick {
            val calendar = Calendar.getInstance()
            val tv_birthday = findViewById<TextView>(R.id.tv_birthday)
            // Seeds the picker with the birthday already shown, so that text must be in
            // yyyy-MM-dd, the same format the picker writes back.
            calendar.time = TimeUtils.string2Date(tv_birthday.text.toString(), "yyyy-MM-dd")
            // The flags passed to setType turn on year, month and day and turn off the three time
            // columns.
            val pvTime = TimePickerView.Builder(
                this@UserInfoActivity,
                TimePickerView.OnTimeSelectListener { date, v ->
                    tv_birthday.text = TimeUtils.date2String(date, "yyyy-MM-dd")
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDate(calendar)
                .setSubmitColor(resources.getColor(R.color.color_e7141b))
                .build()
            pvTime.show()

        }
        val ll_address = findViewById<LinearLayout>(R.id.ll_address)
        ll_address.onClick {
            // Closes the soft keyboard, which may still be open from the name or address field,
            // before the picker opens.
            KeyboardUtils.hideSoftInput(this@UserInfoActivity)
            PickerUtil.getInstance().getAll(this@UserInfoActivity, "请选择地址", findViewById(R.id.tv_address)).setThreeSelector(object :
                PickerUtil.ThreeSelector {
                // Only this callback records the chosen IDs; the save request sends them as
                // ProvinceID, CityID and AreaID.
                override fun selectId(pid: String, cid: String, aid: String) {
                    this@UserInfoActivity.pid = pid
                    this@UserInfoActivity.cid = cid
                    this@UserInfoActivity.aid = aid
                }

                // The index callback is left empty because the save needs IDs, not positions.
                override fun selector(option1: Int, option2: Int, option3: Int) {

                }
            })
        }
        val rg1 = findViewById<RadioGroup>(R.id.rg)
        rg1.onCheckedChange { group, checkedId ->
            sex = when (checkedId) {
                R.id.rb_male -> "1"
                R.id.rb_female -> "0"
                else -> sex
            }
        }

        val btn_ok = findViewById<Button>(R.id.btn_ok)
        btn_ok.clickWithTrigger2 {
            // Reads every field at the moment of the tap, so pending picker and radio changes are
            // included.
            OkGo.post<String>(BaseUrl.personalinst)
                .params("UserID", MyUtil.getUid())
                .params("UserName", findViewById<EditText>(R.id.et_name).text.toString())
                .params("UserSex", sex)
                .params("UserYear", findViewById<TextView>(R.id.tv_birthday).text.toString())
                .params("ProvinceID", pid)
                .params("CityID", cid)
                .params("AreaID", aid)
                .params("UserAdder", findViewById<EditText>(R.id.et_address).text.toString())
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        // The server signals success with state "1". Otherwise its message is
                        // shown and the screen stays open for another try.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        ToastUtils.showShort("修改成功")
                        // Subscribers to this string event reload the profile; the screen then
                        // closes.
                        EventBus.getDefault().post("refresh_info")
                        finish()
                    }
                })
        }

        val iv_logo = findViewById<ImageView>(R.id.iv_logo)
        iv_logo.onClick {
            // The gallery opens only after both storage permissions are granted. A denial does
            // nothing.
            getPermissions(object : BasesActivity.RequestPermissionCallBack {
                // The gallery result comes back with request code 188, which onActivityResult
                // checks for.
                override fun granted() {
                    //拍照/相册
                    PictureSelector.create(this@UserInfoActivity)
                        .openGallery(
                            PictureMimeType.ofImage()
                        )
                        .compress(true)//是否压缩
                        .maxSelectNum(1)
                        .isCamera(true)
                        .forResult(188)
                }

                override fun denied() {

                }
            }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        }
    }

    private fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
            .params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this) {
                // Runs once on creation and fills the form with the server's current values.
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                    if (bean.state != "1") {
                        ToastUtils.showShort(bean.message)
                        return
                    }
                    val data = bean.data
                    findViewById<EditText>(R.id.et_name).setText(data.userName)
                    // Any userSex other than "0" checks male. Checking a button also fires the
                    // onCheckedChange listener, so sex is kept in step with the server.
                    if (data.userSex == "0") {
                        findViewById<RadioGroup>(R.id.rg).check(R.id.rb_female)
                    } else {
                        findViewById<RadioGroup>(R.id.rg).check(R.id.rb_male)
                    }
                    findViewById<TextView>(R.id.tv_birthday).text = data.userYear
                    findViewById<EditText>(R.id.et_phone).setText(data.userPhone)
                    // Shows the three region names joined by single spaces, e.g. province, city
                    // and area become "A B C".
                    findViewById<TextView>(R.id.tv_address).text =
                        data.provinceName + " " + data.cityName + " " + data.areaName
                    findViewById<EditText>(R.id.et_address).setText(data.userAdder)
                    // Storing the IDs here means a save without touching the picker resends the
                    // same region.
                    pid = data.provinceID
                    cid = data.cityID
                    aid = data.areaID

                    GlideApp.with(this@UserInfoActivity)
                        .load(data.userImg)
                        .error(R.drawable.defaults)
                        .circleCrop().into(findViewById(R.id.iv_logo))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks and results for any other request code.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val select = PictureSelector.obtainMultipleResult(data)
            // A null or empty selection list becomes null, so the next line falls back to an empty
            // path.
            val selectList =
                if (select?.size ?: 0 > 0) select else null
            // Uses the compressed copy's path, since the gallery was opened with compress(true).
            val url = selectList?.get(0)?.compressPath ?: ""

            // Shows the local image at once, before the upload finishes, with the default drawable
            // on load failure.
            GlideApp.with(this)
                .load(url)
                .circleCrop()
                .error(R.drawable.defaults)
                .into(findViewById(R.id.iv_logo))

            //上传图片
            OkGo.post<String>(BaseUrl.uploadImg)
                .params("UserID", MyUtil.getUid())
                .params("key", File(url))
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)

                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        ToastUtils.showShort("修改成功")
                        // Stores the data the server returns for the new image, then broadcasts
                        // the refresh event. Unlike the profile save, this screen stays open.
                        MyUtil.setLogo(bean.data)
                        EventBus.getDefault().post("refresh_info")
                    }
                })

        }
    }
}
