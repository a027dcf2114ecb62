/*
 * Header view for an activity detail screen. It shows one activity's image, title, time span,
 * address, description, join count and comment count, plus a horizontal row of users who joined.
 * The constructor inflates the layout and binds the fields, and upDateUI then fills them from an
 * ActivityDetailModel. The comment button hands off to the hosting ActivityDetailAct.
 */
package com.solvirio.yjr.ui.activity;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.ui.activity.model.ActivityDetailModel;
import com.solvirio.yjr.ui.home.adapter.JoinUserAdapter;
import com.solvirio.yjr.utils.DateUtils;

public class ActivityHead extends LinearLayout
{
    @Bind(R.id.activityImg)
    ImageView activityImg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.adrress)
    TextView adrress;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.hasCount)
    TextView hasCount;
    @Bind(R.id.activityRv)
    RecyclerView activityRv;
    @Bind(R.id.joinCountContainer)
    RelativeLayout joinCountContainer;
    @Bind(R.id.commentCount)
    TextView commentCount;

    private final static String TAG = "ActivityHead";
    /**
     * Used for inflating, for building the join-user list, and in onClick, where it is cast to
     * ActivityDetailAct.
     */
    private Context mContext;

    public ActivityHead(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    private void init()
    {
        // 布局文件的初始化操作
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_head, null);
        // The layout was inflated with no parent and is added below as a child, so this
        // LinearLayout wraps the layout's root; ButterKnife binds against that inflated view.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void upDateUI(ActivityDetailModel model)
    {
        // A null model leaves every view unchanged.
        if (model != null)
        {
            // If the image fails to load, the default error picture is shown instead.
            Glide.with(App.mInstance).load(model.getActivity().getImg()).error(R.mipmap.detault_erro).into(activityImg);
            title.setText(model.getActivity().getTitle());
            // Both times are formatted as year-month-day hour-minute and joined as start 至 end.
            time.setText(DateUtils.formatTime(model.getActivity().getStartTime(), DateUtils.Type.yyyy_MM_dd_HH_mm) + "至" + DateUtils.formatTime(model.getActivity().getEndTime(), DateUtils.Type.yyyy_MM_dd_HH_mm));
            adrress.setText(model.getActivity().getAddress() + "");
            desc.setText(model.getActivity().getDetail());
            String str0 = "<font color='#666666'>报名人数: </font>";
            String str1 = "<font color='#4DACFF'>" + model.getActivity().getJoinCount() + "</font>";
            String str2 = "<font color='#BBBBBB'>/" + model.getActivity().getJoinLimit() + "</font>";

            // Three HTML font spans make a line such as "报名人数: 12/50", with the label, the join
            // count and the limit each in its own color.
            hasCount.setText(Html.fromHtml(str0 + str1 + str2));
            commentCount.setText("评论(" + model.getActivity().getCommentCount() + ")");

            // When there are joiners, a new adapter and a horizontal layout manager are set on
            // each call; with a null or empty list the whole container is hidden.
            if (model.getJoinUserList() != null && model.getJoinUserList().size() != 0)
            {
                joinCountContainer.setVisibility(View.VISIBLE);
                JoinUserAdapter joinUserAdapter = new JoinUserAdapter(mContext, model.getJoinUserList(), "" + model.getActivity().getId());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                activityRv.setLayoutManager(linearLayoutManager);
                activityRv.setItemAnimator(new DefaultItemAnimator());
                activityRv.setHasFixedSize(true);
                activityRv.setAdapter(joinUserAdapter);
            } else
            {
                joinCountContainer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.wlpl)
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.wlpl:
                // 弹出评论框
                ActivityDetailAct activityDetailAct = (ActivityDetailAct) mContext;
                activityDetailAct.showCommentDialog();
                break;
        }
    }
}
