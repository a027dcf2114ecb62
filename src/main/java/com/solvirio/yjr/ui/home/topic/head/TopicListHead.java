/*
 * Builds the header shown above a topic list. The constructor inflates R.layout.topic_head, binds
 * its child views to the annotated fields and adds the result as a child. initData then fills
 * those fields from a TopicListHeadModel: it sets the avatar, content text, participant count and
 * follow-button image, and hands follow clicks to ClickUtils.addSubscribe. The horizontal list of
 * joined users is shown only when that list is non-empty. initData relies on the bound fields, so
 * it must run after construction.
 */
package com.solvirio.yjr.ui.home.topic.head;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.ui.home.adapter.JoinUserAdapter;
import com.solvirio.yjr.ui.home.model.TopicListHeadModel;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

public class TopicListHead extends RelativeLayout {

    private static final String TAG = "TopicListHead";
    private Context ctx;
    @Bind(R.id.tv_task_topic)
    ImageView tv_task_topic;

    @Bind(R.id.task_topic_listitem_contetasknt)
    LinkableTextView task_topic_listitem_contetasknt;

    @Bind(R.id.tv_canyu)
    TextView tv_canyu;
    @Bind(R.id.iv_task_top_focs)
    ImageView iv_task_top_focs;

    @Bind(R.id.topic_take_in_listview)
    RecyclerView recyclerView;
    @Bind(R.id.joinCountContainer)
    RelativeLayout joinCountContainer;

    public TopicListHead(Context context) {
        super(context);
        this.ctx = context;
        init();

    }

    private void init() {
        // With a null parent the layout's root params are not applied; addView then gives the view
        // the RelativeLayout default params.
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.topic_head, null);
        // Looks up the annotated ids inside contentView and stores the views in this object's
        // fields.
        ButterKnife.bind(this, contentView);
        addView(contentView);
    }

    public void initData(final TopicListHeadModel topicListHead) {
        // The avatar URL starts as the topic's img and is replaced by the user's imageUri only
        // when that is non-empty.
        String userImg = "";
        if (topicListHead.getTopic() != null)
            userImg = topicListHead.getTopic().getImg();

        if (topicListHead.getTopic() != null && topicListHead.getTopic().getUser() != null && !Utility.isEmpty(topicListHead.getTopic().getUser().getImageUri())) {
            userImg = topicListHead.getTopic().getUser().getImageUri();
        }
        // error() swaps in avator_default when the image fails to load.
        Glide.with(ctx).load(userImg).error(R.mipmap.avator_default).into(tv_task_topic);
        // From here on getTopic() is dereferenced without a null check, so the model must carry a
        // topic.
        task_topic_listitem_contetasknt.setText(topicListHead.getTopic().getContent());
        // A join count of 12, for example, shows as "12人参与".
        tv_canyu.setText(topicListHead.getTopic().getJoinCount() + "人参与");

        // An isFollow of "Y" in any letter case picks the disabled add-attention image; any other
        // value picks the clickable one. The value must not be null.
        if (topicListHead.getTopic().getIsFollow().equalsIgnoreCase("Y")) {
            iv_task_top_focs.setImageResource(R.mipmap.btn_addattention_disable);
        } else {
            iv_task_top_focs.setImageResource(R.mipmap.btn_addattention_clickable);
        }
        iv_task_top_focs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.addSubscribe(ctx, iv_task_top_focs, topicListHead.getTopic());

            }
        });
        // A null or empty join list hides the whole container. Otherwise a fresh adapter and
        // layout manager are installed each time initData runs.
        if (topicListHead.getJoinUserList() == null || topicListHead.getJoinUserList().size() == 0) {
            joinCountContainer.setVisibility(GONE);
        } else {
            joinCountContainer.setVisibility(VISIBLE);
            // The topic id reaches the adapter as a string through concatenation with "".
            JoinUserAdapter joinUserAdapter = new JoinUserAdapter(ctx, topicListHead.getJoinUserList(), topicListHead.getTopic().getId() + "");
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // This tells RecyclerView that adapter changes do not alter its own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(joinUserAdapter);
        }

    }
}
