package com.quavera.application.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * the annotation of candidates
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CandidateAnno {

    /**
     * Stage codes run 0 to 5 in declared order; callers store and compare these ints.
     */
    int FIRST_CHOICE = 0;// 初选

    int FIRST_TEST = 1;// 初试

    int RE_TEST = 2;// 复试

    int OFFER = 3;// offer

    int ENTRY = 4;// 入职

    int QUITE = 5;// 离职
}
