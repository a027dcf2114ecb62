/*
 * Pairs one TopicListHeadModel with a list of AllModel entries through plain getters and setters;
 * unlike the two comment models, it is not Serializable.
 */
package com.solvirio.yjr.ui.home.model;

import java.util.List;

public class TopicListModel {

    private static final String TAG = "TopicListModel";
    private TopicListHeadModel TopicListHead;
    private List<AllModel> allModelList;

    public TopicListHeadModel getTopicListHead() {
        return TopicListHead;
    }

    /**
     * The field name starts with an uppercase T, so the lowercase parameter does not shadow it and
     * no this is needed.
     */
    public void setTopicListHead(TopicListHeadModel topicListHead) {
        TopicListHead = topicListHead;
    }

    public List<AllModel> getAllModelList() {
        return allModelList;
    }

    public void setAllModelList(List<AllModel> allModelList) {
        this.allModelList = allModelList;
    }
}
