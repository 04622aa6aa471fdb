/*
 * Image picker. initView reads the options from the intent, loads every image path from MediaStore
 * newest first, and shows them in a GridView whose cells are built fresh for every position. When
 * showCamera is set, position 0 is the camera cell, so image indexes shift by one. selected keeps
 * the chosen paths in tap order. Single mode or a camera shot puts one path in selected and
 * finishes; multi mode toggles paths up to count, and the toolbar's right action returns them. The
 * result is RESULT_OK with the path list under ImageSelector.EXTRA_RESULT.
 */
package com.cyvoto.doctor.common.image_support;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.model.ImageEntry;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's photos in a grid, newest first, with a camera cell first when asked for: one tap
 * returns a photo, or in multi mode taps mark up to count photos and the title bar's action
 * returns them.
 */
public class ImageSelectorActivity extends BaseActivity {

    /**
     * Tells the camera's result apart from others in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x3201;

    private final List<ImageEntry> images = new ArrayList<>();
    /**
     * Tap order is kept, and it gives the number shown on each mark.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multi;
    private int count;
    private boolean showCamera;
    /**
     * The file the camera app writes to; it is kept so onActivityResult can return its path.
     */
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_image_selector);
    }

    @Override
    public void initView() {
        multi = getIntent().getBooleanExtra(ImageSelector.EXTRA_MULTI, false);
        // Same default of 9 as the builder.
        count = getIntent().getIntExtra(ImageSelector.EXTRA_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(ImageSelector.EXTRA_SHOW_CAMERA, false);
        setToolbarTitle("选择图片");
        // The toolbar exists here because initView runs after the layout was shown. In multi mode
        // this shows the counter, for example 完成(0/9).
        updateDoneText();
        loadImages();
        GridView grid = (GridView) findViewById(R.id.image_selector_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra position for the camera cell when it is shown.
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                // Returns null; the click handler and cell read images directly.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused, so every call builds a new cell.
                return cell(position, parent);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                    return;
                }
                // With the camera cell shown, position 3 maps to images[2].
                String path = images.get(position - (showCamera ? 1 : 0)).path;
                if (!multi) {
                    selected.clear();
                    selected.add(path);
                    finishWithResult();
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < count) {
                    selected.add(path);
                } else {
                    showToast("最多选择" + count + "张");
                }
                // The counter and every mark are refreshed after each multi-mode tap.
                updateDoneText();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private View cell(int position, ViewGroup parent) {
        // The cell side is a third of the grid's width; before the grid is measured its width is
        // 0, so 110 dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewUtils.dpToPx(this, 110);
        FrameLayout cell = new FrameLayout(this);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        if (showCamera && position == 0) {
            TextView camera = new TextView(this);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.DKGRAY);
            camera.setTextColor(Color.WHITE);
            cell.addView(camera);
            return cell;
        }
        ImageEntry entry = images.get(position - (showCamera ? 1 : 0));
        SimpleDraweeView image = new SimpleDraweeView(this);
        image.setImageURI(Uri.fromFile(new File(entry.path)));
        cell.addView(image);
        if (multi) {
            TextView mark = new TextView(this);
            boolean on = selected.contains(entry.path);
            // The mark shows the 1-based place in selected; for example, the second photo chosen
            // shows 2.
            mark.setText(on ? String.valueOf(selected.indexOf(entry.path) + 1) : "");
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(on ? Color.parseColor("#CC51AFF0") : Color.parseColor("#66000000"));
            int mark24 = ViewUtils.dpToPx(this, 24);
            cell.addView(mark, new FrameLayout.LayoutParams(mark24, mark24, Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    private void loadImages() {
        // DATA gives the file path and SIZE the byte size; they are read by index 0 and 1 below,
        // in this order.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query may return null; the grid then shows no photos, only the camera cell if
        // enabled.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(new ImageEntry(null, cursor.getString(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
    }

    private void updateDoneText() {
        // Single mode passes null, so no right text is shown; for example, two of nine chosen
        // reads 完成(2/9).
        getToolbar().setMainTitleRightText(multi ? "完成(" + selected.size() + "/" + count + ")" : null);
    }

    @Override
    public void onRightIconClickListener(View v) {
        // The right action does nothing while no photo is chosen.
        if (!selected.isEmpty()) {
            finishWithResult();
        }
    }

    private void openCamera() {
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // internal cache is used.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // A millisecond timestamp gives each shot its own file name.
        cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileProvider" and has to match a FileProvider
        // declared for the app.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The write grant lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the picker open. A taken photo replaces any selection, even
        // in multi mode, and returns at once.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            selected.clear();
            selected.add(cameraFile.getPath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent result = new Intent();
        // The caller receives the paths in the order they were chosen.
        result.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, selected);
        setResult(RESULT_OK, result);
        finish();
    }
}
