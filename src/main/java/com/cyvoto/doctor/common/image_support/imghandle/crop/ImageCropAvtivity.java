/*
 * Lets the user position an image under a fixed square frame and saves the framed region as a
 * JPEG. initView decodes the file named by EXTRA_IMAGE_PATH, and a layout listener sizes the frame
 * and fits the image to it. CropTouchListener then drags and pinch-zooms the image matrix. The
 * right toolbar icon maps the frame back into bitmap pixels through that matrix, cuts the region
 * and possibly rescales it, writes it to the cache and returns its path with RESULT_OK.
 */
package com.cyvoto.doctor.common.image_support.imghandle.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropAvtivity extends BaseActivity
{
    public static String EXTRA_IMAGE_PATH = "imagePath";
    /**
     * Side length in pixels of the square output when the crop is rescaled; initView falls back to
     * 300.
     */
    public static String EXTRA_IMAGE_WIDTH = "imageWidth";
    public static Bitmap sharedBitmap = null;


    ImageView cropImageView;
    ImageView cropFrameView;


    private Bitmap sourceBitmap;

    private String imagePath;

    public int imageWidth;

    public int maxHeight;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_image_crop_avtivity);
        ButterKnife.bind(this);

        cropImageView = (ImageView) findViewById(R.id.crop_imageView);
        cropFrameView = (ImageView) findViewById(R.id.crop_frame_view);
    }

    @Override
    public void initView() {
        imageWidth = getIntent().getIntExtra(EXTRA_IMAGE_WIDTH, 300);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // Without a path the method stops before any listener is installed; if decoding fails
        // below, the touch listener is set but no image is shown.
        if (imagePath == null) {
            return;
        }

        getToolbar().setMainTitleRightText("");
        getToolbar().setListener(this);

        cropImageView.setOnTouchListener(new CropTouchListener());
        sourceBitmap = BitmapFactory.decodeFile(imagePath);

        if (sourceBitmap == null) {
            return;
        }
        cropImageView.setImageBitmap(sourceBitmap);
        ViewUtils.setBackground(cropFrameView, 3, 0, "", null);
        cropImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can run before the view has a size; waiting avoids a zero-sized frame.
                if (cropImageView.getWidth() == 0) {
                    return;
                }
                // 设置剪切框大小
                int frameSize = cropImageView.getWidth() * 2 / 3;
                ViewUtils.setSize(cropFrameView, frameSize, frameSize);
                // 设置原始图片的位置及缩放（图片中心和剪切框中心以及大小重合）
                int bitmapWidth = sourceBitmap.getWidth();
                int bitmapHeight = sourceBitmap.getHeight();
                if (bitmapWidth != 0 && bitmapHeight != 0) {
                    Matrix matrix = cropImageView.getImageMatrix();
                    // Centers the bitmap in the view at scale 1, so the scale that follows about
                    // the view center keeps it centered.
                    matrix.setTranslate((cropImageView.getWidth() - bitmapWidth) / 2, (cropImageView.getHeight() - bitmapHeight) / 2);
                    float scale;
                    // Scales the shorter side to the frame so the frame is covered. Example: a
                    // 1200 by 800 bitmap with a 600 frame gets 600/800 = 0.75 and is drawn 900 by
                    // 600.
                    if (bitmapWidth > bitmapHeight) {
                        scale = frameSize * 1.0f / bitmapHeight;
                    } else {
                        scale = frameSize * 1.0f / sourceBitmap.getWidth();
                    }
                    matrix.postScale(scale, scale, cropImageView.getWidth() / 2, cropImageView.getHeight() / 2);
                    cropImageView.setImageMatrix(matrix);
                }
                //remove
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    cropImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void onRightIconClickListener(View v) {
        super.onRightIconClickListener(v);
        float[] data = new float[9];
        Matrix m = cropImageView.getImageMatrix();
        m.getValues(data);
        // 获取剪切区域
        int left = cropFrameView.getLeft();
        int top = cropFrameView.getTop();
        int width = cropFrameView.getWidth();
        // 透过矩阵换算剪切区域
        float scale = data[Matrix.MSCALE_X];
        // Inverts screen = bitmap * scale + translation. Example: frame left 150, MTRANS_X 0 and
        // scale 0.75 give bitmap x 200, and a 600-wide frame spans 800 bitmap pixels.
        int x1 = (int) ((left - data[Matrix.MTRANS_X]) / scale);
        int y1 = (int) ((top - data[Matrix.MTRANS_Y]) / scale);

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The same file is decoded again without sampling, so it has sourceBitmap's dimensions.
        // RGB_565 uses two bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        // The frame may be dragged past the picture's edge: crop from inside the picture.
        x1 = Math.max(0, Math.min(x1, bitmap.getWidth() - 1));
        y1 = Math.max(0, Math.min(y1, bitmap.getHeight() - 1));

        // The frame size in bitmap pixels, cut short at the bitmap edge. Example: width 1200, x1
        // 1000 and 800 wanted give w 200.
        int w = (int) Math.min(bitmap.getWidth() - x1, width / scale);
        int h = (int) Math.min(bitmap.getHeight() - y1, width / scale);
        Bitmap result = Bitmap.createBitmap(bitmap, Math.max(0, x1), Math.max(0, y1), w, h);
        // When this applies, the region is stretched to imageWidth by imageWidth whatever its own
        // aspect.
        if (w > imageWidth || w > maxHeight) {
            result = Bitmap.createScaledBitmap(result, imageWidth, imageWidth, false);
        }
        // A fixed file name, so each saved crop replaces the previous one.
        String path = CacheDirectories.getCachePath("") + "/avatar.jpg.tmp";
        try {
            FileOutputStream out = new FileOutputStream(new File(path));
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent backData = new Intent();
        backData.putExtra(EXTRA_IMAGE_PATH, path);
        setResult(RESULT_OK, backData);
        finish();

    }

    /**
     * Each move rebuilds matrix from savedMatrix, the matrix at gesture start, so offsets and
     * scales do not compound across events.
     */
    private final class CropTouchListener implements View.OnTouchListener {
        private static final int MODE_DRAG = 1;
        private static final int MODE_ZOOM = 2;
        /**
         * 0 means no gesture; moves are ignored until the next first touch.
         */
        private int mode = 0;// 初始状态
        private Matrix matrix = new Matrix();
        private Matrix savedMatrix = new Matrix();
        private PointF startPoint = new PointF();
        private PointF midPoint;
        private float oldDist;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = MODE_DRAG;
                    // Starts from the view's current matrix so a new drag continues from where the
                    // last gesture left the image.
                    savedMatrix.set(cropImageView.getImageMatrix());
                    matrix.set(savedMatrix);
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = computeSpacing(event);
                    // A second finger closer than 10 pixels is ignored, which keeps the later
                    // newDist / oldDist ratio away from a tiny divisor.
                    if (oldDist > 10f) {
                        mode = MODE_ZOOM;
                        midPoint = computeMidPoint(event);
                        savedMatrix.set(cropImageView.getImageMatrix());
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; after a pinch, the remaining finger does
                // not drag until it is lifted and placed again.
                case MotionEvent.ACTION_UP:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {//拖动
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (mode == MODE_ZOOM) {//缩放
                        float newDist = computeSpacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Example: fingers 100 apart moving to 150 apart scale the start
                            // matrix by 1.5 about their first midpoint.
                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }

                    }
                    break;
            }
            // On events other than a move this reapplies the current matrix, leaving the image
            // where it is.
            cropImageView.setImageMatrix(matrix);//刷新图片矩阵；
            return true;
        }

        private float computeSpacing(MotionEvent event) {
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            // Distance between the first two pointers; points (0,0) and (30,40) give 50.
            return (float) Math.sqrt(x * x + y * y);
        }

        private PointF computeMidPoint(MotionEvent event) {
            // Halfway point of the first two pointers, used as the fixed point of the zoom.
            float x = (event.getX(1) + event.getX(0)) / 2;
            float y = (event.getY(1) + event.getY(0)) / 2;
            return new PointF(x, y);
        }
    }

}
