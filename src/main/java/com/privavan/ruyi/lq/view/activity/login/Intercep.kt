/*
 * Logs each request and passes it on unchanged; form bodies get an extra log line first.
 */
package com.privavan.ruyi.lq.view.activity.login

import com.lemon.utils.LogUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class Intercep :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        if (body is FormBody) {
            LogUtils.i("转换","fdsa")
        }
        // This runs for every request, form bodies included.
        LogUtils.i("不转换","fdsa")
        return chain.proceed(request)
    }
}
