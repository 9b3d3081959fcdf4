package com.ixdano.separationsystem.entity;

/**
 * One picture slot of the upload screen, built by the app; id -1 is the add button.
 */
public class UploadEntity {

    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
