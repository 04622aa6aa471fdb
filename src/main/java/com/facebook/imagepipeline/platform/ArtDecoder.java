/*
 * Decodes encoded images into Bitmaps that reuse memory from a BitmapPool, optionally limited to
 * one region, for API 21 and above. Each public decode first runs a bounds-only pass to fill
 * BitmapFactory.Options, then calls the stream decoder. That decoder takes a pooled bitmap sized
 * for the output, borrows a temporary buffer from a shared pool, and wraps the result in a
 * CloseableReference released back into the bitmap pool. A RuntimeException is retried once with
 * ARGB_8888 when another config was requested.
 */
package com.facebook.imagepipeline.platform;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.util.Pools;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.internal.VisibleForTesting;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.common.streams.TailAppendingInputStream;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imageutils.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Art decoder - used for API 21+
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@ThreadSafe
public class ArtDecoder implements PlatformDecoder {
    private final BitmapPool d;
    @VisibleForTesting
    final Pools.SynchronizedPool<ByteBuffer> a;

    /**
     * Size of the decoding buffer (in bytes)
     */
    private static final int c = 16 * 1024;
    // JPEG end-of-image marker, appended to incomplete JPEG data
    private static final byte[] e = new byte[]{(byte)0xFF, (byte)0xD9};
    private static final Class<?> b = ArtDecoder.class;

    public ArtDecoder(
            BitmapPool bitmapPool,
            int maxNumThreads,
            Pools.SynchronizedPool decodeBuffers) {
        d = bitmapPool;
        a = decodeBuffers;

        // Pre-fills the buffer pool with maxNumThreads buffers of c bytes, so that many concurrent
        // decodes can start without allocating.
        for (int i = 0; i < maxNumThreads; i++) {
            a.release(ByteBuffer.allocate(c));
        }
    }

    @Override
    public CloseableReference<Bitmap> a(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect rect) {
        final BitmapFactory.Options options = a(encodedImage, bitmapConfig);
        // With ARGB_8888 already requested there is nothing else to retry with, so the exception
        // propagates; a retry rebuilds the options, including a new bounds pass.
        boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
        try {
            return a(encodedImage.d(), options, rect);
        } catch (RuntimeException re) {
            // Retry once with ARGB_8888 before giving up.
            if (retryOnFail) {
                return a(encodedImage, Bitmap.Config.ARGB_8888, rect);
            }
            throw re;
        }
    }

    @Override
    public CloseableReference<Bitmap> a(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect rect,
            int maxSizeBytes) {
        boolean isJpegComplete = encodedImage.g(maxSizeBytes);

        final BitmapFactory.Options options = a(encodedImage, bitmapConfig);

        InputStream inputStream = encodedImage.d();
        Preconditions.checkNotNull(inputStream);
        // Past maxSizeBytes the stream is wrapped to read at most that many bytes, and when
        // isJpegComplete is false the marker e is appended after the data.
        if (encodedImage.l() > maxSizeBytes) {
            inputStream = new LimitedInputStream(inputStream, maxSizeBytes);
        }
        if (!isJpegComplete) {
            inputStream = new TailAppendingInputStream(inputStream, e);
        }

        boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
        try {
            return a(inputStream, options, rect);
        } catch (RuntimeException re) {
            // Retry once with ARGB_8888 before giving up.
            if (retryOnFail) {
                return a(encodedImage, Bitmap.Config.ARGB_8888, rect);
            }
            throw re;
        }
    }

    /**
     * Decode a bitmap given the stream and other parameters.
     */
    protected CloseableReference<Bitmap> a(
            InputStream inputStream,
            BitmapFactory.Options options,
            @Nullable Rect regionToDecode) {
        Preconditions.checkNotNull(inputStream);

        // Calculate the image dimensions taking into account the passed rect if present.
        int width = options.outWidth;
        int height = options.outHeight;
        if (regionToDecode != null) {
            width = regionToDecode.width();
            height = regionToDecode.height();
        }

        // Gets the Bitmap for reuse.
        final int sizeInBytes = BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig);
        Bitmap bitmapToReuse = d.get(sizeInBytes);
        if (bitmapToReuse == null) {
            throw new NullPointerException("BitmapPool.get returned null");
        }
        options.inBitmap = bitmapToReuse;

        Bitmap decodedBitmap = null;

        // Get a temporary decode buffer from the pool, or allocate a new one.
        ByteBuffer decodeBuffer = a.acquire();
        // A newly allocated buffer is also released into the pool by the finally block, whichever
        // path the decode takes.
        if (decodeBuffer == null) {
            decodeBuffer = ByteBuffer.allocate(c);
        }

        try {
            options.inTempStorage = decodeBuffer.array();
            // Region to Decode Path (uses {@link BitmapRegionDecoder}).
            if (regionToDecode != null) {
                BitmapRegionDecoder decoder = null;
                try {
                    // Reconfigured so the reused bitmap's dimensions match the region being
                    // decoded.
                    bitmapToReuse.reconfigure(width, height, options.inPreferredConfig);
                    decoder = BitmapRegionDecoder.newInstance(inputStream, true);
                    decodedBitmap = decoder.decodeRegion(regionToDecode, options);
                } catch (IOException ioe) {
                    // Only logged; decodedBitmap stays null, so the full-stream path below runs.
                    FLog.e(b, "Could not decode region %s, decoding full bitmap instead.",
                            regionToDecode);
                } finally {
                    if (decoder != null) {
                        decoder.recycle();
                    }
                }
            }

            // Default Decode Path
            if (decodedBitmap == null) {
                decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (IllegalArgumentException e) {
            // Give the pooled bitmap back and retry decoding without reusing it.
            d.release(bitmapToReuse);

            // This retry decodes without options or inBitmap, so its result gets
            // SimpleBitmapReleaser instead of the pool; a null result or a failed reset rethrows
            // the original exception.
            try {
                // Re-position the input stream since BitmapFactory#decodeStream(...) might have
                // read some bytes
                inputStream.reset();
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap != null) {
                    return CloseableReference.of(bitmap, SimpleBitmapReleaser.getInstance());
                }
            } catch (IOException e2) {
                // If the stream cannot be reset we return the initial exception
                throw e;
            }

            throw e;
        } catch (RuntimeException re) {
            // The pooled bitmap goes back to the pool before rethrowing, so the pool does not lose
            // it.
            d.release(bitmapToReuse);
            throw re;
        } finally {
            a.release(decodeBuffer);
        }

        // The decoded bitmap must be the one supplied for reuse.
        if (bitmapToReuse != decodedBitmap) {
            // Returning the pooled bitmap and recycling the other one before failing keeps either
            // from leaking.
            d.release(bitmapToReuse);
            decodedBitmap.recycle();
            throw new IllegalStateException();

        }

        return CloseableReference.of(decodedBitmap, d);
    }

    private static BitmapFactory.Options a(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // Determine the image dimensions.
        options.inSampleSize = encodedImage.j();
        // The bounds pass fills only outWidth and outHeight, scaled by inSampleSize; -1 in either
        // means the data could not be parsed.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(encodedImage.d(), null, options);
        if (options.outWidth == -1 || options.outHeight == -1) {
            throw new IllegalArgumentException();
        }

        // Options for the actual decoding.
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPreferredConfig = bitmapConfig;
        options.inMutable = true;
        return options;
    }

}
