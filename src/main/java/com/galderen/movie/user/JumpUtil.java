/*
 * Maps a medal item's honor type, and for one type also its honor name, to one of the code strings
 * "61", "70" or "71", with "61" as the fallback.
 */
package com.galderen.movie.user;

import com.galderen.movie.user.bean.MedalListBean;

public class JumpUtil {

    public static String parseMedalType2Code(MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem item) {
        // getHonorType must not return null, since equals is called on its result.
        String honorType = item.getHonorType();
        String honorName = item.getHonorName();
        if (honorType.equals("")) {
            return "61";
        } else if (honorType.equals("")) {
            return "71";
        } else if (honorType.equals("")) {
            if (honorName.equals("") || honorName.equals("")) {
                return "70";
            } else if (honorName.equals("") || honorName.equals("")) {
                return "61";
            }
        }

        return "61";
    }
}
