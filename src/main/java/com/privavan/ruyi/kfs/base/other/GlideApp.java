package com.privavan.ruyi.kfs.base.other;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for loads that chain GlideRequest: Glide builds its request managers as
 * GlideRequests (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * The requests of this context; an Activity context ties them to the activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
