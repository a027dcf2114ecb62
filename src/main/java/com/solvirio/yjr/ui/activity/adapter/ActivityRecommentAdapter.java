/*
 * Shows each reply under one activity comment as a single linkable line, "author 回复
 * target:content", inside a list. getView reuses rows through a ButterKnife-bound ViewHolder and
 * fills in a missing author nickname from the logged-in user. It then attaches blue link spans for
 * both nicknames, @mentions and web URLs. Tapping a nickname opens either the user's own dynamic
 * page or another user's home page. Tapping the row hands the reply to the hosting
 * ActivityDetailAct to delete or answer, identified by the parent index pos and the row position.
 */
package com.solvirio.yjr.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.activity.ActivityDetailAct;
import com.solvirio.yjr.ui.activity.model.SubActivityCommentModel;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.simplelinkabletext.Link;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ActivityRecommentAdapter extends BaseAdapter {
    private List<SubActivityCommentModel> list;
    private Context context;
    /**
     * Index of the parent comment this reply list belongs to; it is passed unchanged to
     * ActivityDetailAct along with each row's own position.
     */
    private int pos;

    public ActivityRecommentAdapter(Context context, List<SubActivityCommentModel> list, int pos) {
        this.context = context;
        this.list = list;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed through these methods; getView reads list by index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent view; the holder is stored as the tag so a recycled row
            // reuses its bound view instead of binding again.
            convertView = LayoutInflater.from(context).inflate(R.layout.recomment_lisitem_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SubActivityCommentModel reCommentModel = list.get(position);

        // The fallback nickname is written into the shared model itself, so it stays for later
        // getView calls and for any other reader of the list.
        if (Utility.isEmpty(reCommentModel.getUserNickname())) {
            reCommentModel.setUserNickname(Tools.getUser().getNickname());
        }

        Link fromUser = new Link(reCommentModel.getUserNickname());
        fromUser.setTextColor(Color.parseColor("#4EACFF")).setUnderlined(false).setClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                // This link shows the author's nickname but picks its target by
                // replyCommentUserId: a match with the logged-in user's id opens MyDynamicAct,
                // otherwise OtherHomePageAct with that id as the userid extra.
                if (reCommentModel.getReplyCommentUserId() == Tools.getUser().getId()) {
                    Intent intent = new Intent(context, MyDynamicAct.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OtherHomePageAct.class);
                    intent.putExtra("userid", reCommentModel.getReplyCommentUserId());
                    context.startActivity(intent);
                }
            }
        });

        Link replay = new Link(" 回复 ");
        replay.setTextColor(context.getResources().getColor(R.color.black_text_color));

        replay.setUnderlined(false);

        Link toUser = new Link(reCommentModel.getReplyUserNickname());
        toUser.setTextColor(Color.parseColor("#4EACFF")).setUnderlined(false).setClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {

                // Same routing as the author link, keyed on replyUserId.
                if (reCommentModel.getReplyUserId() == Tools.getUser().getId()) {
                    Intent intent = new Intent(context, MyDynamicAct.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OtherHomePageAct.class);
                    intent.putExtra("userid", reCommentModel.getReplyUserId());
                    context.startActivity(intent);
                }
            }
        });
        Link divider = new Link(":");
        divider.setTextColor(context.getResources().getColor(R.color.black_text_color)).setUnderlined(false);


        Pattern hyperlinkPattern = Pattern.compile("([Hh][tT][tT][pP][sS]?:\\/\\/[^ ,'\">\\]\\)]*[^\\. ,'\">\\]\\)])");
        // Matches an @ followed by word characters, for example "@tom" in "@tom hi".
        Pattern screenNamePattern = Pattern.compile("(@\\w+)");

        Link linkUrl = new Link(hyperlinkPattern).setUnderlined(false).setTextColor(Color.parseColor("#4EACFF")).setClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
            }
        });

        Link linkUsername = new Link(screenNamePattern).setUnderlined(false).setTextColor(Color.parseColor("#4EACFF")).setClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
            }
        });
        List<Link> links = new ArrayList<>();
        links.add(fromUser);
        links.add(toUser);
        links.add(linkUsername);
        links.add(linkUrl);

        // The text is built from the same nickname fields given to the two nickname links, joined
        // by the literal " 回复 " and ":".
        viewHolder.content.setText(reCommentModel.getUserNickname()
                + " 回复 " + reCommentModel.getReplyUserNickname()
                + ":" + reCommentModel.getContent()).addLinks(links).build();

        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an ActivityDetailAct; any other context makes this
                // cast throw ClassCastException.
                ActivityDetailAct activityDetailAct = ((ActivityDetailAct) context);
                // A reply whose replyCommentUserId equals the logged-in user's id is deleted and
                // any other is answered; both calls get the parent index pos and this row's
                // position.
                if (reCommentModel.getReplyCommentUserId() == Tools.getUser().getId()) {
                    activityDetailAct.deleteSubComment(reCommentModel, pos, position);
                } else {
                    activityDetailAct.ReplySubComment(reCommentModel, pos, position);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.recoment_text)
        LinkableTextView content;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
