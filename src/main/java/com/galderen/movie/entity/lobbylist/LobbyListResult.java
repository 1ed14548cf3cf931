/*
 * Wraps a list of LobbyListEntity posts under the field content.
 */
package com.galderen.movie.entity.lobbylist;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class LobbyListResult extends BaseEntity {

    public List<LobbyListEntity> content;
}
