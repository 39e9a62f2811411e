/*
 * Two string constants naming picture sources, camera and album, on a source-retained annotation.
 */
package com.quavera.application.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  the annotation of PictureSelector
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PictureSelectorAnno {

    String camera = "照相机";

    String photo = "相册";
}
