/*
 * Mutable record of one download: URL, folder, file and base names, status, pause flag, progress,
 * byte counts and error code. Side files are named by appending suffixes: the temp file to
 * filePath, the JSON and time files to baseName. No access is synchronized. Apart from the percent
 * and path getters, no field is derived from another.
 */
package com.cyvoto.doctor.common.download;

/**
 * 下载进度相关信息
 * 
 * 
 */
public class DownloadInfo {
    /**
     * These suffixes are static and not final, so changing one affects every instance and both
     * static helpers.
     */
    public static String TEMP_SUFFIX = ".temp";
    public static String JSON_SUFFIX = ".json";
    public static String TIME_SUFFIX = ".time";

    public static enum DownloadStatus {
        /** 下载准备状态 */
        STATUS_DOWNLOAD_PRE,
        /** 下载暂停状态 */
        STATUS_DOWNLOAD_PAUSE,
        /** 正在下载状态 */
        STATUS_DOWNLOADING,
        /** 下载完成状态 */
        STATUS_DOWNLOAD_FINISH,
        /** 下载失败状态 */
        STATUS_DOWNLOAD_FAILED,
        /** 下载不存在 文件不存在 也无法对应的json文件 */
        STATUS_DOWNLOAD_NO_EXIST;
    }


    private String fileName;
    private String baseName;
    private String url;
    private String folder;

    private String filePath;
    private DownloadStatus status;
    
    /**
     * Kept apart from status. This class does not keep the flag in step with
     * STATUS_DOWNLOAD_PAUSE.
     */
    private boolean paused = false;


    /**
     * 下载进度百分比 int类值为0.32F %32进度
     * 
     * @see #getProgressPercent();
     */
    private float progress;

    private int errorCode;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 文件总字节大小
     */
    private int totalBytes;

    /**
     * 已经下载的文件字节数
     */
    private int downloadedBytes;

    public boolean isPaused() {
        return paused;
    }

    public void setPaused( boolean paused ) {
        this.paused = paused;
    }

    /**
     * A null baseName yields "null.json", since string concatenation turns null into "null".
     */
    public String getJsonPath() {
        return appendJsonSuffix(baseName);
    }



    /**
     * Static, so a JSON path can be built from a base name without an instance. getJsonPath uses
     * it.
     */
    public static String appendJsonSuffix(String baseName) {
        return baseName + JSON_SUFFIX;
    }

    public static String appendTimeSuffix(String baseName) {
        return baseName + TIME_SUFFIX;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    /**
     * Byte counts are int, so sizes above Integer.MAX_VALUE (about 2 GiB) cannot be held.
     */
    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    /**
     * Truncates rather than rounds: 0.329F gives 32 and 1.0F gives 100. Values outside 0..1 are
     * not clamped.
     */
    public int getProgressPercent() {
        return (int) (progress * 100);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * A null filePath yields "null.temp".
     */
    public String getTempPath() {
        return filePath + TEMP_SUFFIX;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
