/*
 * Wraps a ClassifyEntity list; unlike the other wrappers here it does not extend BaseEntity.
 */
package com.galderen.movie.activity.main.fragment.classify.entity;

import java.util.List;

public class ClassifyEntityRespon {
    public List<ClassifyEntity> oldFindCategoryList;
}
