/*
 * Holds the request fields for fetching lobby entries: a user id, a tab type and two paging
 * values.
 */
package com.galderen.movie.entity.lobbylist;

import java.io.Serializable;

public class GetLobbyListBody implements Serializable {

    public int user_id;
    public String tab_type;
    public int page_count;
    public int page_number;
}
