/*
 * Static helpers for files on external storage: building app folder paths, measuring free space,
 * deleting trees, extracting zip archives into a folder and queuing the splash image download.
 * Paths are built by joining getSdCardPath with the app folder name. Of the path helpers, only
 * getImagePath and getPicturePath create their folder. unzip relies on isInsideDir to keep each
 * entry under the target folder, and on BUFFER_SIZE for its buffers. cacheSplashImage works with
 * DownloadManager across calls: the first call queues the image, and a call after the download has
 * finished stores the banner in Hawk.
 */
package com.briletec.tax.data;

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

public  class FileUtils {

    private static String  appDirName   = "ExampleMedia";
    private static String  audioDirName = "audio";
    private static String  pictureDirName = "picture";

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Computed once when the class loads, from the external storage root, and ends with a
     * separator.
     */
    private static String  imageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDirName + File.separator + "image" + File.separator;

    /**
     * get picture path
     *
     * @param url the url of image
     */
    public static String getImagePath(String url) {
        File opf = new File(imageDirPath);
        if (!opf.exists()) {
            opf.mkdirs();
        }
        // The url string is used as the file name unchanged, e.g. abc becomes the image folder
        // plus abc.jpg; whether that file exists is not checked.
        String localImagePath = imageDirPath + url + ".jpg";
        return localImagePath;
    }

    /**
     * delete file or file recursive delete subfolder
     *
     * @param file delete file or directory path
     */
    public static void deleteRecursive( File file ) {
        // Directories are emptied depth-first and then deleted; a directory that is empty or
        // cannot be listed is deleted directly. Failed deletes are not reported.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
            file.delete();
        }
    }

    /**
     * 获取app 图片保存地址
     */
    public static String getPicturePath() {
        File relativePath = new File(getSdCardPath() + appDirName + File.separator + pictureDirName);
        if (!relativePath.exists()) {
            relativePath.mkdirs();
        }
        return getSdCardPath() + appDirName + File.separator + pictureDirName;
    }

    /**
     * 获取app 语音保存地址
     */
    public static String getAudioPath() {
        // Unlike getPicturePath, this method and getCameraPath do not create the folder.
        return getSdCardPath() + appDirName + File.separator + audioDirName;
    }

    /**
     * 获取系统相机拍照图片保存地址
     */
    public static String getCameraPath() {
        return getSdCardPath() + "DCIM" + File.separator + "Camera" + File.separator;
    }

    /**
     * is support for sdcard or not
     *
     * @return true if had storaged need or not false
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    @SuppressWarnings("deprecation")
    public static long getSdCardAvailableSize() {
        long blockSize = 0;
        if (isSdCardMounted()) {
            StatFs statFs = new StatFs(getSdCardPath());
            // Four blocks are subtracted from the free count; e.g. 1000 free blocks of 4096 bytes
            // give 996 * 4096 = 4,079,616 bytes. An unmounted card gives 0.
            long blockCount = statFs.getAvailableBlocks() - 4;
            blockSize = statFs.getBlockSize() * blockCount;
        }
        return blockSize;
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableSize( String systemPath ) {
        // A path under the external storage root is measured there; any other path is measured on
        // the data partition.
        String path = (systemPath.startsWith(getSdCardPath())) ? getSdCardPath() : Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);
        long blockCount = statFs.getAvailableBlocks() - 4;
        return statFs.getBlockSize() * blockCount;
    }

    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 解压一个压缩文档 到指定位置
     */
    public static boolean unzip( String unzipRootDir, String zipFileName ) {
        try {
            ZipInputStream mInZip = new ZipInputStream(new FileInputStream(zipFileName));
            ZipEntry mZipEntry = null;
            byte mBuffer[] = new byte[BUFFER_SIZE];
            // A false result means either an entry that resolves outside unzipRootDir or an
            // exception; files written before that point stay on disk.
            while ((mZipEntry = mInZip.getNextEntry()) != null) {
                if (mZipEntry.isDirectory()) {
                    File mUnzipFileDir = new File(unzipRootDir + File.separator + mZipEntry.getName());
                    if (!isInsideDir(unzipRootDir, mUnzipFileDir.getPath())) {
                        mInZip.close();
                        return false;
                    }
                    // Deleting first removes an existing empty folder or file of that name before
                    // mkdirs; a non-empty folder is left as it is.
                    mUnzipFileDir.delete();
                    mUnzipFileDir.mkdirs();
                } else {
                    String filePath = unzipRootDir + File.separator + mZipEntry.getName();
                    // Any path containing .png, in any letter case, is cut at its last dot, e.g.
                    // icons/a.png is written as icons/a and x.PNG.bak as x.PNG.
                    if (filePath.toLowerCase().contains(".png")) {
                        filePath = filePath.substring(0, filePath.lastIndexOf('.'));
                    }
                    // The containment check runs on the final, possibly shortened, path.
                    if (!isInsideDir(unzipRootDir, filePath)) {
                        mInZip.close();
                        return false;
                    }
                    new File(filePath).getParentFile().mkdirs();
                    FileOutputStream mOutStream = new FileOutputStream(filePath);
                    BufferedOutputStream mBufferStream = new BufferedOutputStream(mOutStream, BUFFER_SIZE);
                    // save Zip File
                    int lenRead = 0;
                    int len = 0;
                    while ((len = mInZip.read(mBuffer, 0, BUFFER_SIZE)) != -1) {
                        mBufferStream.write(mBuffer, 0, len);
                        // Zero-length reads are counted. Because the count is checked before it is
                        // incremented, the fifth such read stops extraction and returns false.
                        if (len == 0) {
                            if (lenRead> 3) {
                                mBufferStream.flush();
                                mBufferStream.close();
                                return false;
                            }
                            lenRead++;
                        }
                    }
                    mBufferStream.flush();
                    mBufferStream.close();
                }
            }
            mInZip.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 缓存 闪屏图片
     */
    public static void cacheSplashImage( BannerInfo bannerInfo ,Context context2) {
        if (bannerInfo != null) {
            String url = bannerInfo.getIcon();
            // The key is the MD5 of the icon URL plus .jpg. The same key names the download task,
            // so the status check and the task refer to one file.
            String key = Md5Util.md5(url);
            key = key + ".jpg";
            //缓存闪屏页数据
            if (DownloadManager.getInstance().getStatus(key) == DownloadInfo.DownloadStatus.STATUS_DOWNLOAD_FINISH) {
                // The banner is stored only after its image download has finished; until then,
                // each call asks DownloadManager to add the task.
                Hawk.put("SplashScreen", bannerInfo);
            } else {
                DownloadManager.getInstance().addTask(bannerInfo.getIcon(), key, false, null);
            }
        }
    }

    /**
     * 递归遍历目录下所有文件
     */
    public static boolean checkDirectoryTree( File mRootFile ) {
        // Recurses into every child of a directory; a file or a missing path ends its branch with
        // true.
        if (mRootFile.isDirectory()) {
            String[] sons = mRootFile.list();
            for (int i = 0; i < sons.length; i++) {
                if (!checkDirectoryTree(new File(mRootFile, sons[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public void copyFile( String oldPath, String newPath ) {
        int bytesum = 0;
        int byteread = 0;
        try {
            File oldfile = new File(oldPath);
            // A missing source file is skipped silently. The copy goes in 1444-byte chunks and
            // prints the running byte total after each chunk.
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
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

    private static boolean isInsideDir( String baseDir, String path ) throws IOException {
        // Canonical paths resolve .. and symbolic links before the comparison, so an entry like
        // ../x is caught.
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from matching the base
        // /data/out.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 2048 bytes, used for both the zip read buffer and the output stream buffer.
     */
    private static final int BUFFER_SIZE = 2 * 1024;

}
