package com.privavan.ruyi.kfs.base.okgo;

import android.content.Context;

import com.lemon.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The callback of every request: callers handle onSuccess; a failed request is reported to the
 * user here.
 */
public abstract class MyStringCallback extends StringCallback {

    public MyStringCallback(Context context) {
    }

    @Override
    public void onError(Response<String> response) {
        ToastUtils.showShort("网络请求失败，请稍后重试");
    }
}
