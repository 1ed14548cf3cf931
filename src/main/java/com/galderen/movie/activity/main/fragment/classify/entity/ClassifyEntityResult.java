/*
 * Response wrapper for the paged category request; ClassifyModelImpl.loadClassifyList casts the
 * callback result to this type.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ClassifyEntityResult extends BaseEntity {
    public List<ClassifyEntity> content;
}
