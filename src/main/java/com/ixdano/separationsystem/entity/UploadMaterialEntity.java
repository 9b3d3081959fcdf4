/*
 * Carries the upload reply's success flag and message; a missing key leaves false or null.
 */
package com.ixdano.separationsystem.entity;

/**
 * Reply of product_material_add.
 */
public class UploadMaterialEntity {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
