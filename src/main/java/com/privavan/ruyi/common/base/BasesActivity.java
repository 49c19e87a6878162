package com.privavan.ruyi.common.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every activity: receives the String events posted on EventBus (receiverMsg) from
 * onCreate to onDestroy, asks for runtime permissions, and keeps ActivityCollector up to date.
 * Java, because subclasses override receiverMsg both as String and as String?.
 */
public class BasesActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 100;

    private RequestPermissionCallBack permissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        receiverMsg(type);
    }

    /**
     * Called on the main thread with every String posted on EventBus while this activity exists.
     */
    public void receiverMsg(String type) {
    }

    /**
     * Asks for those of the permissions not granted yet; callBack.granted() when all are granted,
     * else callBack.denied().
     */
    public void getPermissions(RequestPermissionCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.granted();
            return;
        }
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallBack == null) {
            return;
        }
        RequestPermissionCallBack callBack = permissionCallBack;
        permissionCallBack = null;
        // An empty result means the request was cancelled.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callBack.granted();
        } else {
            callBack.denied();
        }
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
