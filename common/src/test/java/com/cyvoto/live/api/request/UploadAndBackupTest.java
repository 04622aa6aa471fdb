/*
 * Covers file handling against the server that StandIn.connect sets up. An image written to a temp
 * file goes through UploadManager with an UploadApi, and the test polls until the listener reports
 * an end, then downloads the returned url with OkHttp and compares the bytes. The second test
 * saves a backup of two image addresses into the first backup folder, lists that folder and
 * deletes the item. @Config makes Robolectric start App as the application for every test in the
 * class.
 */
package com.cyvoto.live.api.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briletec.model.ListResponse;
import com.briletec.model.backup.BackupDirInfo;
import com.briletec.testing.StandIn;
import com.cyvoto.doctor.common.base.BaseApplication;
import com.cyvoto.doctor.common.download.DataComponent;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadManager;
import com.cyvoto.doctor.common.image_support.imghandle.upload.UploadTask;
import com.cyvoto.doctor.common.image_support.imghandle.upload.Uploader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Files: an image uploaded the OSS way through UploadManager and UploadApi, read back from the
 * address the app keeps, and backups that name such addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UploadAndBackupTest.App.class)
public class UploadAndBackupTest {

    /** The uploader reaches the app through BaseApplication, as in both apps. */
    public static class App extends BaseApplication {
        /**
         * Returns a plain DataComponent with no further setup.
         */
        @Override
        public DataComponent newComponent() {
            return new DataComponent();
        }
    }

    private final AccountApi api = new AccountApi();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void anUploadedImageIsServedFromItsAddress() throws Exception {
        StandIn.signUp("13900000031", "secret1");
        // Each byte is i * 7 cut to 8 bits; since 7 and 256 share no factor, all 256 values
        // appear, so any change in transit shows in the comparison.
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        // The temp file has a .jpg suffix, and the returned url is expected to keep that
        // extension.
        File file = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // A one-slot array lets the anonymous listener set the result; success and failure both
        // fill it, and the state check below tells them apart.
        final UploadTask[] done = new UploadTask[1];
        UploadManager uploader = new UploadManager(new UploadApi());
        uploader.setListener(new Uploader.UploadListener() {
            public void onAdded(UploadTask image) {
            }

            public void onSuccess(UploadTask result) {
                done[0] = result;
            }

            public void onFailed(UploadTask task) {
                done[0] = task;
            }

            public void onProgress(UploadTask result) {
            }
        });
        // The test does not rely on upload finishing before it returns, and waits for the listener
        // below.
        uploader.upload(new UploadTask(file.getPath()));
        // Polls for at most 20 seconds, running the tasks queued on the paused main looper each
        // round so the listener callbacks can run, and sleeping 10 ms between rounds.
        long end = System.currentTimeMillis() + 20000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The task handed back must be in STATE_COM, with a url ending in .jpg; the url also
        // serves as the assertion message.
        assertEquals(UploadTask.STATE_COM, done[0].getState());
        String url = done[0].getUrl();
        assertTrue(url, url.endsWith(".jpg"));
        // A plain OkHttp GET on that url must return exactly the bytes written; try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void backupsAreSavedListedPerFolderAndDeleted() throws Exception {
        StandIn.signUp("13900000032", "secret1");
        // The first backup folder is expected to be named 子女教育.
        BackupDirInfo folder = new StandIn.Result<ListResponse<BackupDirInfo>>() {
        }.run(cb -> api.getBackupDirList(cb)).get().getContent().get(0);
        assertEquals("子女教育", folder.getName());

        // The two image urls are only stored and compared as strings here, never fetched.
        new StandIn.Result<ListResponse<BackupDirInfo>>() {
        }.run(cb -> api.saveBackup(null, Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), "学籍证明",
                folder.getId(), cb)).get();
        // Listing by folder id returns the one saved item with its name and both urls in order.
        ListResponse<BackupDirInfo> saved = new StandIn.Result<ListResponse<BackupDirInfo>>() {
        }.run(cb -> api.getBackupDirs(folder.getId(), cb)).get();
        assertEquals(1, saved.getContent().size());
        BackupDirInfo item = saved.getContent().get(0);
        assertEquals("学籍证明", item.getName());
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), item.getImages());

        // Deleting by the item's id leaves the folder listing empty.
        new StandIn.Result<ListResponse<BackupDirInfo>>() {
        }.run(cb -> api.deleteBackupDir(item.getId(), cb)).get();
        assertTrue(new StandIn.Result<ListResponse<BackupDirInfo>>() {
        }.run(cb -> api.getBackupDirs(folder.getId(), cb)).get().getContent().isEmpty());
    }
}
