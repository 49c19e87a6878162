package com.privavan.ruyi.common.base;

import android.app.Application;

import com.lemon.utils.Utils;
import com.lzy.okgo.OkGo;
import com.privavan.ruyi.kfs.base.other.MyUtil;

/**
 * Sets up what the screens rely on before the first one opens: the utility library, OkGo and the
 * stored login (MyUtil).
 */
public class BasesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
        MyUtil.init(this);
    }
}
