package com.galderen.movie.entity.history;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of the user's play records; content is saved locally as it comes.
 */
public class HistoryEntity extends BaseEntity {
    public List<History> content;
}
