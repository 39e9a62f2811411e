/*
 * Five role-type int codes, 1 to 5; uses of this source-retained annotation are dropped when
 * compiling.
 */
package com.quavera.application.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * the annotation of the role types
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RoleTypeAnno {
    int administrator = 1;

    int hr = 2;

    int manager = 3;

    int staff = 4;

    int admit = 5;
}
