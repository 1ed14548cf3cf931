package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * The user's medals: how many they hold, by category, each medal with its image and where it
 * leads (honorUri).
 */
public class MedalListBean extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int honorsCount;
        private List<MedalCatgEntityListBean> medalCatgEntityList;

        public int getHonorsCount() {
            return honorsCount;
        }

        public List<MedalCatgEntityListBean> getMedalCatgEntityList() {
            return medalCatgEntityList;
        }

        public static class MedalCatgEntityListBean {
            private String medalCatgName;
            private int movieHonorsCount;
            private int movieHonorsTotal;
            private List<MedalListItem> medalList;

            public String getMedalCatgName() {
                return medalCatgName;
            }

            public int getMovieHonorsCount() {
                return movieHonorsCount;
            }

            public int getMovieHonorsTotal() {
                return movieHonorsTotal;
            }

            public List<MedalListItem> getMedalList() {
                return medalList;
            }

            public static class MedalListItem {
                private String honorName;
                private String honorType;
                private String honorImg;
                private String honorUri;

                public String getHonorName() {
                    return honorName;
                }

                public String getHonorType() {
                    return honorType;
                }

                public String getHonorImg() {
                    return honorImg;
                }

                public String getHonorUri() {
                    return honorUri;
                }
            }
        }
    }
}
