/*
 * Gson fills these fields from the answer, so every field name must match its JSON key exactly.
 */
package com.dradelin.zc.sybpjhcleaner.news.entity;

import java.util.List;

/**
 * The news API's answer, as Gson maps its JSON: error_code 0 with the items in result.data, or
 * another code with the reason.
 */
public class News {
    private String reason;
    /**
     * A key missing from the JSON leaves this at 0, which RequestManager treats as success.
     */
    private int error_code;
    private ResultBean result;

    public String getReason() {
        return reason;
    }

    public int getError_code() {
        return error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Holds the item list. stat is filled by Gson but has no getter.
     */
    public static class ResultBean {
        private String stat;
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One article: url is the page to open, and there are up to three thumbnail addresses. Any
         * key absent from the JSON stays null.
         */
        public static class Data {
            private String title;
            private String author_name;
            private String url;
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
