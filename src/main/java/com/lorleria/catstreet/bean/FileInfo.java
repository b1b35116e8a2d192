package com.lorleria.catstreet.bean;

/**
 * 待上传的文件: fileName is the OSS object key, filePath the local path.
 */
public class FileInfo {

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
