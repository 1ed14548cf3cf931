package com.galderen.movie.notice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

import java.util.List;

/**
 * A page of notices (praise, comments or system messages): when, and the event, who did it
 * (actionUser, actionContent, actionImages) to what (the resource: its title, content, images and
 * the uri that opens it).
 */
public class SystemNoticeListBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements MultiItemEntity {
        private String notifyTime;
        private NotifyEventBean notifyEvent;

        public String getNotifyTime() {
            return notifyTime;
        }

        public NotifyEventBean getNotifyEvent() {
            return notifyEvent;
        }

        /**
         * How a system notice shows: 2 an image, 3 an image with a title or text and an action,
         * 4 text with an action (a resource uri), 1 text.
         */
        @Override
        public int getItemType() {
            NotifyEventBean e = notifyEvent;
            if (e == null) {
                return 1;
            }
            if (e.resourceImages != null && !e.resourceImages.isEmpty()) {
                return isEmpty(e.resourceTitle) && isEmpty(e.resourceContent) ? 2 : 3;
            }
            return isEmpty(e.resourceUri) ? 1 : 4;
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }

        public static class NotifyEventBean {
            private ChatUser actionUser;
            private String actionTime;
            private String actionContent;
            private List<String> actionImages;
            private String resourceType;
            private String resourceTitle;
            private String resourceContent;
            private List<String> resourceImages;
            private String resourceUri;

            public ChatUser getActionUser() {
                return actionUser;
            }

            public String getActionTime() {
                return actionTime;
            }

            public String getActionContent() {
                return actionContent;
            }

            public List<String> getActionImages() {
                return actionImages;
            }

            public String getResourceType() {
                return resourceType;
            }

            public String getResourceTitle() {
                return resourceTitle;
            }

            public String getResourceContent() {
                return resourceContent;
            }

            public List<String> getResourceImages() {
                return resourceImages;
            }

            public String getResourceUri() {
                return resourceUri;
            }
        }
    }
}
