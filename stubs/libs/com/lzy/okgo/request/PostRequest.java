// Stand-in for the OkGo 3.x HTTP library (com.lzy.okgo), written from the app's calls: a POST with a form body, multipart once a file is added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        List<File> one = new ArrayList<>();
        one.add(file);
        files.put(key, one);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (files.isEmpty()) {
            return this;
        }
        List<File> all = this.files.get(key);
        if (all == null) {
            all = new ArrayList<>();
            this.files.put(key, all);
        }
        all.addAll(files);
        return this;
    }

    /** A file is read here, before the call: one that cannot be read fails the request before anything is sent. */
    @Override
    protected okhttp3.Request buildRequest() throws IOException {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> param : files.entrySet()) {
                for (File file : param.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    // Reads the whole file into memory, whereas OkGo hands OkHttp the File itself
                    // so that it is streamed while the request is sent.
                    multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, Files.readAllBytes(file.toPath())));
                }
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
