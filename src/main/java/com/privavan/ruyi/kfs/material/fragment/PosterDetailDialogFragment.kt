/*
 * Shows a full-screen dialog with a poster image loaded from the URL held in the fragment's tag,
 * plus close, download, upload and forward actions. onCreate sets a full-screen theme,
 * onCreateView inflates the layout and dims the window, and onActivityCreated wires up the clicks
 * once the view exists. Download first asks for the storage permissions. It then saves the image
 * to a folder on the SD card, using the URL's MD5 and extension as the file name, skips URLs
 * already saved, and asks the media scanner to index the new file. onResume sets the window size
 * again each time the dialog is shown.
 */
package com.privavan.ruyi.kfs.material.fragment

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesDialogFragment
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.lemon.utils.EncryptUtils
import com.lemon.utils.FileUtils
import com.lemon.utils.SDCardUtils
import com.lemon.utils.ScreenUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import org.jetbrains.anko.sdk27.coroutines.onClick

class PosterDetailDialogFragment : BasesDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, for the
        // full-screen theme to take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_framgent_poster_detail, container, false)
        dialog?.window?.let {
            // In ARGB, 0x77000000 is black at alpha 0x77 out of 0xFF, so the screen behind the
            // dialog stays faintly visible.
            it.setBackgroundDrawable(ColorDrawable(0x77000000))
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }

        // The tag passed when the dialog was shown is used as the image URL here and again by the
        // download below.
        GlideApp.with(mContext).load(tag).into(requireView().findViewById<ImageView>(R.id.iv_logo))

        requireView().findViewById<TextView>(R.id.tv_download).onClick {
            RxPermissions(this@PosterDetailDialogFragment)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_EXTERNAL_STORAGE)//多权限请求，只会有一个回调
                .subscribe { permission ->
                    if (permission.granted) {
                        //下载
                        val pictureFolderPath = SDCardUtils.getSDCardPath() + File.separator + "如意图片集合"
                        FileUtils.createOrExistsDir(pictureFolderPath)
                        // The extension is whatever follows the last dot, so a URL ending in a.jpg
                        // gives jpg. With no dot, substringAfterLast returns the whole URL.
                        val suffix = tag?.substringAfterLast(".")
                        // Naming the file by the MD5 of its URL maps the same URL to the same file
                        // name, which is what lets the existence check below skip repeat
                        // downloads.
                        val md5 = EncryptUtils.encryptMD5ToString(tag)
                        val destfileName = pictureFolderPath + File.separator + md5 + "." + suffix
                        if (FileUtils.isFileExists(destfileName)) {
                            ToastUtils.showShort("文件已存在")
                            return@subscribe
                        }
                        // OkGo downloads into its own file, and onSuccess copies that file to
                        // destfileName.
                        OkGo.get<File>(tag)
                            .execute(object : FileCallback() {
                                override fun onSuccess(response: Response<File>) {
                                    val filePath = response.body().absolutePath
                                    // The copy goes to the name checked earlier, so a later tap on
                                    // the same poster stops at the existence check instead of
                                    // downloading again.
                                    FileUtils.copyFile(filePath, destfileName)
                                    //让相册更新出来
                                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File
                                        (destfileName)))
                                    mContext.sendBroadcast(intent)
                                    ToastUtils.showShort("文件下载成功")
                                }
                            })
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        ToastUtils.showShort("请到设置里打开读写权限")
                        // This branch runs when the user chose not to be asked again, so the
                        // permissions can only be granted from this app's page in system settings,
                        // which the intent opens for this package.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri =
                            Uri.fromParts("package", mContext.applicationContext.packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
        }
        requireView().findViewById<TextView>(R.id.tv_upload).onClick {
            //上传
            ToastUtils.showShort("传淘宝api未开发")
        }
        requireView().findViewById<TextView>(R.id.tv_forward).onClick {
            //转发
            ToastUtils.showShort("转发到哪里")
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the width to the screen width in pixels and the height to full on each resume, so
        // the window covers the screen every time it is shown.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.MATCH_PARENT)
    }
}
