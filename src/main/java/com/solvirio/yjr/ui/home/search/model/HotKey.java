package com.solvirio.yjr.ui.home.search.model;

import java.util.List;

/**
 * 热门搜索: the whole reply envelope; resultObj holds the hot keywords.
 */
public class HotKey {
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<ResultObjBean> resultObj) {
        this.resultObj = resultObj;
    }

    /**
     * One hot keyword and how often it was searched.
     */
    public static class ResultObjBean {
        private String searchContent;
        private int searchCount;

        public String getSearchContent() {
            return searchContent;
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        public int getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(int searchCount) {
            this.searchCount = searchCount;
        }
    }
}
