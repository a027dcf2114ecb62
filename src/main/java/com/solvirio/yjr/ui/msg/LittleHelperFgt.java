/*
 * Lists the private chats known to the RongIM client as two-line rows: the title, then the latest
 * message if it is text. An empty-state view appears when there are none. load rebuilds the list
 * on resume, when the tab becomes visible, after each tap and on each new-private-message event. A
 * tap clears the message dots through EventBus and opens that chat.
 */
package com.solvirio.yjr.ui.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小纸条: the private conversations the IM knows of; a tap reopens the chat.
 */
public class LittleHelperFgt extends Fragment {

    /**
     * The click handler indexes this list by row position, so it must always be replaced together
     * with the adapter contents, as load does.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_little_helper, container, false);
        ListView lv = (ListView) root.findViewById(R.id.little_lv);
        empty = root.findViewById(R.id.little_empty);
        // Created without items; load is the only place rows are added.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                // As RongCloudEvent.onConversationClick: hide the message dots.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_home_tab3));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_msg_little));
                RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), c.getConversationTitle());
                // Refreshes the rows right after starting the chat; onResume reloads again when
                // the user comes back.
                load();
            }
        });
        // Registered here and unregistered in onDestroyView, so events only arrive while the
        // adapter and empty view exist.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shown again: names the IM looked up since are listed.
        if (isVisibleToUser && adapter != null) {
            load();
        }
    }

    private void load() {
        // The list the IM client returns replaces the previous one; the adapter is then cleared
        // and refilled in the same order, so positions stay aligned.
        conversations = RongIM.getInstance().getPrivateConversations();
        adapter.clear();
        for (Conversation c : conversations) {
            // A latest message that is not text, such as an image or voice message, leaves the
            // second line empty.
            String text = c.getLatestMessage() instanceof TextMessage ? ((TextMessage) c.getLatestMessage()).getContent() : "";
            adapter.add(c.getConversationTitle() + "\n" + text);
        }
        // The empty view is switched on every load, so it hides again as soon as one conversation
        // exists.
        empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // 27: a private message arrived.
        if (event.getType() == MessageEvent.reddot_msg_little) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
