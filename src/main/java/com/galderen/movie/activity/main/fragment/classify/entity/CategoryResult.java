/*
 * Response wrapper whose content list holds the CategoryEntity rows passed to CategoryView.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CategoryResult extends BaseEntity {
    public List<CategoryEntity> content;
}
