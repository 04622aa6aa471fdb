package com.briletec.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.image_support.ImageSelectorActivity;
import com.cyvoto.doctor.common.widget.wheelview.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: uses screens as a user does, following the screens the app opens.
 */
public final class Ui {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private Ui() {
    }

    /** The screen the app opened last, shown (created, started, resumed). */
    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(screen.getName(), intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        StandIn.settle(50);
        return controller.get();
    }

    /** The user comes back to a screen opened with next(), so it resumes. */
    public static void backTo(Activity screen) throws InterruptedException {
        CONTROLLERS.get(screen).pause().resume();
        StandIn.settle(50);
    }

    /** The next screen the app opens, waited for while work in the background goes on. */
    public static Intent awaitOpened() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent intent = opened();
            if (intent != null) {
                return intent;
            }
            StandIn.settle(20);
        }
        throw new AssertionError("no screen was opened");
    }

    /** The system's package installer is opened with the downloaded update. */
    public static void assertInstallerOpens() throws InterruptedException {
        Intent install = awaitOpened();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The intent of the screen the app opened last, or null. */
    public static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    public static void click(View view) throws InterruptedException {
        assertNotNull("no such view", view);
        view.performClick();
        StandIn.settle(50);
    }

    /** Holds a finger on a view until its long press is taken, then lifts it. */
    public static void longPress(View view) throws InterruptedException {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        StandIn.settle(50);
    }

    /** Taps a row of a list, laid out on a phone-sized screen first. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        click(row.itemView);
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns the wheel of the picker shown last to a row and confirms it. */
    public static void pick(int row) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker is shown", dialog);
        ((WheelView) dialog.findViewById(com.cyvoto.doctor.common.R.id.dlg_wheel)).setCurrentItem(row);
        click(dialog.findViewById(com.cyvoto.doctor.common.R.id.dlg_wheel_tv_ok));
    }

    /** Draws one stroke across a signature pad. */
    public static void drawStroke(View pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, 40, 0));
    }

    /** The text of the last toast, cleared so the next step sees only its own. */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            // A toast made again from a cached one keeps its text in its view.
            text = Screen.text(ShadowToast.getLatestToast().getView()).trim();
        }
        ShadowToast.reset();
        return text;
    }

    /** A photo on the phone. */
    public static String photo(String name) throws Exception {
        File file = new File(CacheDirectories.getCachePath(""), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A8EE6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The system's crop screen the app opened writes a cropped photo where it was asked to and answers. */
    public static void crop(Activity screen, String name) throws Exception {
        Intent crop = opened();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File output = new File(CacheDirectories.getCachePath(""), ".jpg.tmp");
        output.delete();
        assertTrue(new File(photo(name)).renameTo(output));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        StandIn.settle(1500);
    }

    /** A 360×480 picture in one colour, as PNG. */
    public static byte[] picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The colour at the middle of the picture an image view shows; 0 when it shows none. */
    public static int shownColor(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** The user picks photos on the image selector the screen opened; returns the count it allowed. */
    public static int pickPhotos(Activity screen, String... names) throws Exception {
        Intent selector = opened();
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(photo(name));
        }
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        StandIn.settle(1000);
        return selector.getIntExtra("count", 0);
    }
}
