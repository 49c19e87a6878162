// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls: one picked image, as a
// local file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
