/*
 * Android file helpers for storage paths under the external storage root, free-space queries,
 * recursive delete and tree checks, zip extraction, single-file copy, and banner image caching.
 * Path builders start from getExternalStoragePath, which ends in a separator, so directory names
 * are appended directly. unzipFile checks each entry's resolved path with isInsideDir before
 * writing or creating anything. cacheBannerImage pairs the download manager's status with a Hawk
 * entry, so a banner is recorded only once its image has finished downloading.
 */
package com.briletec.company.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.BannerInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作类
 * <p>
 * 下面的通过以下集中方法获取路径
 * </p>
 * <p>
 * getRootDirectoryPath:获取跟目录
 * </p>
 * <p>
 * getPicturePath：用户图片路径
 * </p>
 * <p>
 * getAudioPath:用户音频路径
 * </p>
 * <p>
 * getCameraPath:相机保存的默认路径
 * </p>
 */
public class FileUtils {
    /**
     * Sizes both the read chunk during unzipping and the BufferedOutputStream wrapped around each
     * extracted file.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Throws even when reached through reflection, so no instance is ever produced this way.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // 用户路径
    private static String APP_DIR_NAME = "AppMedia";
    // 用户音频路径目录名
    private static String AUDIO_DIR_NAME = "audio";
    // 用户图片路径目录名
    private static String PICTURE_DIR_NAME = "picture";
    // 用户图片路径
    private static String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DIR_NAME + File.separator + "image" + File.separator;

    /**
     * 获取用户图片路径
     *
     * @return
     */
    public static String getImagePath(String name) {
        // Creates the image directory on demand; the mkdirs result is not checked. For example,
        // name "a1" gives <external root>/AppMedia/image/a1.jpg.
        File photoFile = new File(IMAGE_DIR);
        if (!photoFile.exists()) {
            photoFile.mkdirs();// 创建文件夹
        }
        return IMAGE_DIR + name + ".jpg";
    }

    /**
     * 递归删除文件或文件夹
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Children are removed before their parent because File.delete cannot remove a non-empty
        // directory. Failed deletes are not reported.
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error; in that case only the directory itself is
            // tried.
            if (files == null || files.length == 0) {
                fileOrDirectory.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * 获取用户图片在外存的路径
     *
     * @return
     */
    public static String getPicturePath() {
        // The returned path has no trailing separator, unlike getCameraPath and getImagePath.
        File photoFile = new File(getExternalStoragePath() + APP_DIR_NAME + File.separator + PICTURE_DIR_NAME);
        if (!photoFile.exists()) {
            photoFile.mkdirs();// 创建文件夹
        }
        return getExternalStoragePath() + APP_DIR_NAME + File.separator + PICTURE_DIR_NAME;
    }

    /**
     * 获取用户音频在外存的路径
     *
     * @return
     */
    public static String getAudioPath() {
        // Only builds the path and does not create the directory, unlike getPicturePath.
        return getExternalStoragePath() + APP_DIR_NAME + File.separator + AUDIO_DIR_NAME;
    }

    /**
     * 获取相机保存图片的默认路径
     *
     * @return
     */
    public static String getCameraPath() {
        // Ends in a separator, so a file name can be appended directly.
        return getExternalStoragePath() + "DCIM" + File.separator + "Camera" + File.separator;
    }

    /**
     * 判断sdCard是否加载
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部存储路径
     * <p>
     * 公共外部存储路径
     * <p>
     *
     * @return
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取ExternalSize大小
     *
     * @return
     */
    public static long getAvailableExternalSize() {
        long size = 0;
        if (isSdCardMounted()) {
            StatFs sf = new StatFs(getExternalStoragePath());
            // Four blocks are held back from the free count. The 4L makes the product long, so it
            // cannot overflow int. For example, 1000 free blocks of 4096 bytes give 996 × 4096 =
            // 4,079,616. Fewer than four free blocks gives a negative size.
            size = (sf.getAvailableBlocks() - 4L) * sf.getBlockSize();
        }
        return size;
    }

    /**
     * Picks which filesystem to measure: external storage if path starts with the external root,
     * otherwise the data directory. It applies the same four-block reserve. path must be non-null.
     */
    public static long getAvailableSizeOfPath(String path) {
        String filePath = Environment.getDataDirectory().getAbsolutePath();
        if (path.startsWith(getExternalStoragePath())) {
            filePath = getExternalStoragePath();
        }
        StatFs statFs = new StatFs(filePath);
        long size = (statFs.getAvailableBlocks() - 4L) * statFs.getBlockSize();
        return size;
    }

    /**
     * 获取跟目录
     *
     * @return
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 解压缩功能
     *
     * @param path       解压后存放的路径
     * @param unZiPPath: 解压包路径
     * @return 是否解压成功
     */
    public static boolean unzipFile(String path, String unZiPPath) {
        // Extracts every entry of the archive at unZiPPath into path and returns false on the
        // first error or rejected entry. Files already written before that point stay on disk.
        String entryName;
        try {
            // 打开压缩文件
            InputStream inputStream = new FileInputStream(unZiPPath);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            BufferedOutputStream dest = null;
            ZipEntry entry;
            byte[] data = new byte[BUFFER_SIZE];
            // 每个zip条目的实例
            while ((entry = zipInputStream.getNextEntry()) != null) {
                entryName = entry.getName();
                if (!entry.isDirectory()) {
                    int count;
                    String fileName = path + File.separator + entryName;
                    // Matches ".png" anywhere in the full path, case-insensitively, then cuts from
                    // the last dot. "img/icon.PNG" becomes "img/icon", and "a.png.bak" becomes
                    // "a.png".
                    if (fileName.toLowerCase().contains(".png")) {
                        fileName = fileName.substring(0, fileName.lastIndexOf('.'));
                    }
                    // The check runs on the final name, after the suffix is cut, so the path that
                    // gets written is the one tested.
                    if (!isInsideDir(path, new File(fileName))) {
                        zipInputStream.close();
                        return false;
                    }
                    // Parent directories are created for entries whose folders were not listed as
                    // separate directory entries.
                    new File(fileName).getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(fileName);
                    dest = new BufferedOutputStream(fos, BUFFER_SIZE);
                    int num = 0;
                    while ((count = zipInputStream.read(data, 0, data.length)) != -1) {
                        dest.write(data, 0, count);
                        // Zero-byte reads are counted across the whole entry and never reset. The
                        // fifth one ends extraction with false.
                        if (count == 0) {
                            if (num > 3) {
                                dest.flush();
                                dest.close();// 关闭流
                                return false;
                            }
                            num++;
                        }

                    }
                    dest.flush();
                    dest.close();// 关闭流
                } else {
                    // A directory entry deletes any file at that path first. delete fails on a
                    // non-empty directory, so existing contents are kept.
                    File file = new File(path + File.separator + entryName);
                    if (!isInsideDir(path, file)) {
                        zipInputStream.close();
                        return false;
                    }
                    file.delete();
                    file.mkdirs();
                }
            }
            zipInputStream.close();
            return true;
        } catch (Exception e) {
            // Any exception, including IOException from isInsideDir, gives false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
     * separator stops "/data/out" from matching "/data/outside/x". The base directory itself never
     * matches, because its canonical form has no trailing separator.
     */
    private static boolean isInsideDir(String path, File target) throws IOException {
        String base = new File(path + File.separator).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * The cache file name is the MD5 of the icon URL plus ".jpg". If that download has finished,
     * the banner is stored under Hawk key "SplashScreen"; otherwise the download is queued, and
     * only a later call can store the banner. A null banner is ignored.
     */
    public static void cacheBannerImage(BannerInfo b, Context context) {
        if (b != null) {
            String fileName = Md5Util.md5(b.getIcon()) + ".jpg";
            DownloadInfo.DownloadStatus status = DownloadManager.getInstance().getStatus(
                    fileName);
            if (status == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
                Hawk.put("SplashScreen", b);
            } else {
                DownloadManager.getInstance().addTask(b.getIcon(), fileName, false, null);
            }
        }
    }

    /**
     * A non-directory yields true; a directory yields true only if every child does, checked
     * recursively.
     */
    public static boolean canDeleteTree(File f) {

        if (f.isDirectory()) {
            String[] filelist = f.list();

            for (int i = 0; i < filelist.length; i++)

                if (canDeleteTree(new File(f, filelist[i]))) continue;

                else return false;

            return true;


        } else return true;

    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        // Does nothing when the source does not exist. Each chunk's running byte total is printed,
        // and exceptions are printed rather than thrown.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                // Read chunk size for the copy; each chunk is written as soon as it is read.
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }

}
