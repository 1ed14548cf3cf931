/*
 * Screen-side callbacks for profile and head-image update results and failures.
 */
package com.galderen.movie.activity.persioncenter.view;

import com.galderen.movie.entity.common.ResponseEntity;

public interface PersonalInformationView {
    void UpdatePersonalInformation(ResponseEntity response);
    void UpdatePersonalHeadImage(ResponseEntity response);
    void updatePersonalInformationFailed(String msg);
    void updatePersonalHeadFailed(String msg);
}
