package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * The user's level: the current and top level (as text), the progress to the next one, and for
 * each level above (its number and name) what is still needed (watch hours, login days, each
 * with its share done).
 */
public class UserLevelBean extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String user_photo;
        private String user_level_str;
        private String user_now_level_str;
        private String total_level_str;
        private double user_level_progress_str;
        private List<UserAllNextLevelBean> user_all_next_level;

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_level_str() {
            return user_level_str;
        }

        public String getUser_now_level_str() {
            return user_now_level_str;
        }

        public String getTotal_level_str() {
            return total_level_str;
        }

        public double getUser_level_progress_str() {
            return user_level_progress_str;
        }

        public List<UserAllNextLevelBean> getUser_all_next_level() {
            return user_all_next_level;
        }

        public static class UserAllNextLevelBean {
            private int level;
            private String nowLevel;
            private String watchHours;
            private float watchHoursProportion;
            private String loginDays;
            private float loginDaysProportion;

            public int getLevel() {
                return level;
            }

            public String getNowLevel() {
                return nowLevel;
            }

            public String getWatchHours() {
                return watchHours;
            }

            public float getWatchHoursProportion() {
                return watchHoursProportion;
            }

            public String getLoginDays() {
                return loginDays;
            }

            public float getLoginDaysProportion() {
                return loginDaysProportion;
            }
        }
    }
}
