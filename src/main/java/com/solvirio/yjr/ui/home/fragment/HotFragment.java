package com.solvirio.yjr.ui.home.fragment;

import com.solvirio.yjr.constant.MessageEvent;

import java.util.HashMap;

/**
 * 热门: the post feed ordered by hotness (queryMsg with isHot "Y").
 */
public class HotFragment extends AllFragment {

    @Override
    protected int backTopEvent() {
        return MessageEvent.back_top_hot;
    }

    @Override
    protected void addParams(HashMap<String, String> params) {
        params.put("isHot", "Y");
    }
}
