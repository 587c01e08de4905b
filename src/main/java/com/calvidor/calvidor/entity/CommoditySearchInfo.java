package com.calvidor.calvidor.entity;

import java.util.List;

/**
 * The search conditions of a category, one DataBean a condition, as the filter window lists
 * them.
 */
public class CommoditySearchInfo {

    /**
     * Null when the response has no array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One search condition.
     */
    public static class DataBean {
        /**
         * Filled from the response keys of the same name.
         */
        private int ConditionId;
        private String ConditionName;
        /**
         * Client-side: the name of the value the user picked for this condition, set by the filter
         * window so the row shows it. Not read from the response unless a matching key exists.
         */
        private String content;

        public int getConditionId() {
            return ConditionId;
        }

        public String getConditionName() {
            return ConditionName;
        }

        /**
         * Null until the filter window records a choice for this condition.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
