/*
 * Request body that streams a file in 2048-byte chunks and posts progress to a Handler, so
 * ProgressCallback.onProgress runs on that handler's thread. contentLength and writeTo each read
 * file.length(), so the file must keep its size during the upload.
 */
package com.cyvoto.doctor.common.net;

import android.os.Handler;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 用于文件上传的请求体
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2048;
    private File file;
    private ProgressCallback callback;
    private Handler handler;

    public ProgressRequestBody(File file, ProgressCallback callback, Handler handler) {
        this.file = file;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The offset counts the bytes written before this chunk. For example, a 5000-byte
                // file posts 0, 2048 and 4096, which give no call, then 40, then 81.
                handler.post(new ProgressNotifier(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressNotifier implements Runnable {
        private long offset;
        private long total;

        public ProgressNotifier(long offset, long total) {
            this.offset = offset;
            this.total = total;
        }

        @Override
        public void run() {
            // A zero total would divide by zero, so both zero cases return without calling back.
            if (offset == 0 || total == 0) {
                return;
            }
            // 100L keeps the product in long arithmetic before the division.
            callback.onProgress((int) (100L * offset / total), offset, total);
        }
    }
}
