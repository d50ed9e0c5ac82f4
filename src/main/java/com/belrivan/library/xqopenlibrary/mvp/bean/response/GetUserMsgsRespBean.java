/*
 * Holds a page of user messages and adds display helpers that turn raw message strings into UI
 * text and colors. Data carries paging strings and the message list. Each UserMessagesBean keeps
 * the raw payload values and formats them only when getNameAndOperation, getTime or getTextCorlor
 * is called, so the stored strings never change.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.response;

import android.graphics.Color;

import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseXQResponseBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GetUserMsgsRespBean extends BaseXQResponseBean<GetUserMsgsRespBean.Data> {

    public static class UserMessagesBean {
        private String createdTime;
        private String deviceName;
        private String deviceOperation;
        private String extendMessage;
        private String isRead;
        private String messageId;
        private String messageType;

        // "ff" means switched on, "00" switched off
        private String getOp() {
            // The match ignores case, so FF and ff both give the on label; null or any other code
            // gives an empty string.
            if ("ff".equalsIgnoreCase(deviceOperation)) {
                return "开";
            } else if ("00".equalsIgnoreCase(deviceOperation)) {
                return "关";
            } else {
                return "";
            }
        }

        public String getNameAndOperation() {
            // Joins with a full-width colon; a null deviceName prints as the text null, and an
            // unknown operation leaves the colon at the end.
            return deviceName + "：" + getOp();
        }

        public String getTime() {
            String result;
            try {
                // A fresh formatter is built on each call, so nothing is shared between calls;
                // output uses the default locale and time zone, with two spaces between date and
                // time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                // createdTime is read as milliseconds since the epoch; a null, empty or
                // non-numeric value throws NumberFormatException and the raw text is returned, so
                // abc comes back as abc.
                Long lTime = Long.parseLong(createdTime);
                result = format.format(new Date(lTime));
            } catch (Exception e) {
                result = createdTime;
            }
            return result;
        }

        public int getTextCorlor() {
            int color;
            // Case-sensitive match: only Y picks the first color, while y, N, null or any other
            // value picks the second; both are opaque ARGB ints from Color.parseColor.
            if ("Y".equals(isRead)) {
                color = Color.parseColor("#A4A9B0");
            } else {
                color = Color.parseColor("#6F7174");
            }
            return color;
        }


        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceOperation() {
            return deviceOperation;
        }

        public void setDeviceOperation(String deviceOperation) {
            this.deviceOperation = deviceOperation;
        }

        public String getExtendMessage() {
            return extendMessage;
        }

        public void setExtendMessage(String extendMessage) {
            this.extendMessage = extendMessage;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }
    }

    public static class Data {
        /**
         * currentPage and hasNext are strings, so paging logic must parse or compare their text.
         */
        private String currentPage;
        private String hasNext;
        private List<UserMessagesBean> userMessages;

        public String getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public List<UserMessagesBean> getUserMessages() {
            return userMessages;
        }

        public void setUserMessages(List<UserMessagesBean> userMessages) {
            this.userMessages = userMessages;
        }
    }
}
