/*
 * Response wrapper for the newer category request, cast in ClassifyModelImpl.loadClassifyList_new
 * and handed on to ClassifyView.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ClassifyEntityResult_New extends BaseEntity {
    public List<ClassifyEntity_New> content;
}
