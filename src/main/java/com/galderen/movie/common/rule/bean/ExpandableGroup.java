/*
 * Pairs a group value with its list of children for a two-level list; hasChilds is true only when
 * the list is non-null and non-empty.
 */
package com.galderen.movie.common.rule.bean;

import java.util.List;

public class ExpandableGroup<T, S> {
    private List<S> childDatas;
    private T groupData;

    public ExpandableGroup(T t, List<S> childDatas) {
        this.groupData = t;
        this.childDatas = childDatas;
    }

    public List<S> getChildDatas() {
        return this.childDatas;
    }

    public T getGroupData() {
        return this.groupData;
    }

    public boolean hasChilds() {
        return getChildDatas() != null && !getChildDatas().isEmpty();
    }

    /**
     * A null or empty list is skipped, but the index is passed to List.remove unchecked, so an
     * out-of-range index on a non-empty list throws.
     */
    public void removeChild(int i) {
        List<S> list = this.childDatas;
        if (list != null && list.size() != 0) {
            this.childDatas.remove(i);
        }
    }

    public void setChildDatas(List<S> childDatas) {
        this.childDatas = childDatas;
    }
}
