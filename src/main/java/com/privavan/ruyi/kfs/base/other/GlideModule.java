/*
 * Adds no options to AppGlideModule, so Glide keeps its default setup.
 */
package com.privavan.ruyi.kfs.base.other;

import com.bumptech.glide.module.AppGlideModule;

public class GlideModule extends AppGlideModule {

}
