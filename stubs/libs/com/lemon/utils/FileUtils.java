// Stand-in for the private library com.lemon.utils, written from the app's calls: folders and file copies.
package com.lemon.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean isFileExists(String filePath) {
        return new File(filePath).exists();
    }

    public static boolean copyFile(String srcFilePath, String destFilePath) {
        try (InputStream in = new FileInputStream(srcFilePath); OutputStream out = new FileOutputStream(destFilePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
