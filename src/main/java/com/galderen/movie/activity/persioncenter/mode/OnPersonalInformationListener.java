/*
 * Callbacks for the two profile requests, one success and one failure method for each request.
 */
package com.galderen.movie.activity.persioncenter.mode;

import com.galderen.movie.entity.common.ResponseEntity;

public interface OnPersonalInformationListener {
    void updatePersonalInformationSuccess(ResponseEntity response);

    void onPersonalInformationFailure(String msg);

    void updatePersonalHeadImage(ResponseEntity response);

    void onPersonalHeadFailure(String msg);

}
