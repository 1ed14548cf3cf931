package com.galderen.movie.projectscreen.entity;

import com.galderen.movie.pumpkinplayer.service.DataTransferStation;

/**
 * The data of the movie being cast: the same holder the player uses (movie detail or cached data,
 * season and episode now playing, play addresses), kept apart from the player's own by the cast
 * manager.
 */
public class ProjectScreenData extends DataTransferStation {
}
