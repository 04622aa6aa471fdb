/*
 * Builder-style image shrinker. The caller uses get(), load() and optionally setLevel() and
 * setListener(), then calls launch(). launch() calls onStart on the calling thread, runs
 * compress() on a new thread and posts onSuccess or onError to the main thread. compress() reads
 * the image size first, then decodes with a power-of-two sample size and scales down exactly to
 * the level's limit. It writes the result as a JPEG to the cache folder. Each get() makes a new
 * instance holding one source.
 */
package com.cyvoto.doctor.common.image_support.imghandle.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo before upload: it is decoded at most maxSide pixels on its longer side and
 * saved as a JPEG in the cache folder. A higher level means a smaller file.
 */
public class Compressor {

    private final Context context;
    private File source;
    /**
     * Level 1 applies unless setLevel is called.
     */
    private int level = 1;
    private CompressListener listener;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor get(Context context) {
        return new Compressor(context);
    }

    public Compressor load(File file) {
        this.source = file;
        return this;
    }

    /** 1 keeps up to 1920 pixels at quality 90, 2 up to 1440 at 80, 3 and above up to 1280 at 70. */
    public Compressor setLevel(int level) {
        this.level = level;
        return this;
    }

    public Compressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // Built on the main looper so the results run on the main thread whatever thread launch()
        // was called from.
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // load() must come first; without a source, compress() throws a
                    // NullPointerException, which the catch below reports through onError.
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(out);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    File compress() throws IOException {
        // Levels of 0 or less count as 1, and any level above 2 counts as 3.
        int maxSide = level <= 1 ? 1920 : level == 2 ? 1440 : 1280;
        int quality = level <= 1 ? 90 : level == 2 ? 80 : 70;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass fills in only outWidth and outHeight, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        // A file that is not a decodable image leaves the sizes at -1, which is caught here before
        // any pixel decode.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves only while the result would still reach maxSide. For 4000x3000 at 1920:
        // 4000/2=2000 ≥ 1920 gives sample 2, and 4000/4=1000 stops. The decoded long side is
        // therefore never below maxSide when the source was larger.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // The exact resize after sampling: 2000x1500 at 1920 gives a scale of 0.96 and 1920x1440.
        // An image already within maxSide gets a scale of 1 and keeps its size.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // The timestamp and source name keep repeated runs from overwriting each other; "a.png"
        // becomes "compress_<millis>_a.png.jpg".
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            // The stream is closed and the bitmap freed even when writing the JPEG throws.
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
