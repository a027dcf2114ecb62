/*
 * One past keyword. HistoryAdapter shows it and searches it again on tap.
 */
package com.solvirio.yjr.ui.home.search.model;

/**
 * 搜索历史的一条.
 */
public class HistoryModel {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
