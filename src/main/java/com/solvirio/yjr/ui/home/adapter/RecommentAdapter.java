/*
 * Lists the replies nested under one comment, reading SubMsgCommentList entries from the given
 * CommitListModel by row position. Each row shows the text "sender 回复 receiver:content" in a
 * LinkableTextView, where both nicknames are links that open a profile screen. Tapping the row
 * itself hands the reply back to the hosting TaskDetailAct, which deletes it or starts a reply to
 * it. getCount and getView read the same list, so it must not change between them. The pos given
 * to the constructor is forwarded unchanged, together with the row position, when a deletion is
 * requested.
 */
package com.solvirio.yjr.ui.home.adapter;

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
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.home.model.SubMsgCommentList;
import com.solvirio.yjr.ui.mine.mi.MyDynamicAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.simplelinkabletext.Link;
import com.solvirio.yjr.view.simplelinkabletext.LinkableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RecommentAdapter extends BaseAdapter {
	private Context context;
	private CommitListModel model;
	/**
	 * Supplied by the caller and read only as the first index passed to
	 * TaskDetailAct.deleteSubComment.
	 */
	private int pos;

	public RecommentAdapter(Context context, CommitListModel m, int pos) {
		this.context = context;
		this.model = m;
		this.pos = pos;
	}

	@Override
	public int getCount() {
		// A null sub-comment list counts as zero rows, so getView is never asked for a row of a
		// missing list.
		return model.getSubMsgCommentList() == null ? 0 : model.getSubMsgCommentList().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Standard convertView recycling: a row is inflated and its holder stored as the tag only
		// when no view is offered, otherwise the holder comes back from the tag. Everything set
		// below, including the click listener, is therefore set again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recomment_lisitem_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SubMsgCommentList reCommentModel = model.getSubMsgCommentList().get(position);
		// An empty sender nickname is replaced by the signed-in user's nickname and written back
		// into the model, so the link and the built text below both use it.
		if (Utility.isEmpty(reCommentModel.getUserNickname())) {
			reCommentModel.setUserNickname(Tools.getUser().getNickname());
		}
		Link fromUser = new Link(reCommentModel.getUserNickname());
		fromUser.setTextColor(Color.parseColor("#4EACFF"));
		fromUser.setUnderlined(false);
		fromUser.setClickListener(new Link.OnClickListener() {
			@Override
			public void onClick(String clickedText) {
				// The sender link opens MyDynamicAct when getReplyCommentUserId equals the
				// signed-in user's id, otherwise OtherHomePageAct with that id under the "userid"
				// extra.
				if(reCommentModel.getReplyCommentUserId()==Tools.getUser().getId()){
					Intent i = new Intent(context, MyDynamicAct.class);
					context.startActivity(i);
				}else {
					Intent i = new Intent(context, OtherHomePageAct.class);
					i.putExtra("userid",reCommentModel.getReplyCommentUserId());
					context.startActivity(i);
				}
			}
		});

		Link reply = new Link(" 回复 ");
		reply.setTextColor(context.getResources().getColor(
				R.color.black_text_color));
		reply.setUnderlined(false);

		Link toUser = new Link(reCommentModel.getReplyUserNickname());
		toUser.setTextColor(Color.parseColor("#4EACFF"));
		toUser.setUnderlined(false);
		toUser.setClickListener(new Link.OnClickListener() {
			@Override
			public void onClick(String clickedText) {

				// The receiver link makes the same choice, but by getReplyUserId.
				if(reCommentModel.getReplyUserId()==Tools.getUser().getId()){
					Intent i = new Intent(context, MyDynamicAct.class);
					context.startActivity(i);
				}else {
					Intent i = new Intent(context, OtherHomePageAct.class);
					i.putExtra("userid",reCommentModel.getReplyUserId());
					context.startActivity(i);
				}
			}
		});

		Link divider = new Link(":");
		divider.setTextColor(context.getResources().getColor(
				R.color.black_text_color));
		divider.setUnderlined(false);

		Pattern hyperlinkPattern = Pattern
				.compile("([Hh][tT][tT][pP][sS]?://[^ ,'\">\\]\\)]*[^\\. ,'\">\\]\\)])");
		Pattern screenNamePattern = Pattern.compile("(@\\w+)");

		Link linkUrl = new Link(hyperlinkPattern).setUnderlined(false)
				.setTextColor(Color.parseColor("#4EACFF"))
				.setClickListener(new Link.OnClickListener() {
					@Override
					public void onClick(String text) {

					}
				});

		Link linkUsername = new Link(screenNamePattern).setUnderlined(false)
				.setTextColor(Color.parseColor("#4EACFF"))
				.setClickListener(new Link.OnClickListener() {
					@Override
					public void onClick(String text) {

					}
				});
		// Links applied to the row text: the two nickname links plus the @name and http(s) URL
		// pattern links.
		List<Link> links = new ArrayList<Link>();
		links.add(fromUser);
		links.add(toUser);
		links.add(linkUsername);
		links.add(linkUrl);

		// The text is sender, the literal " 回复 ", receiver, a colon and the content; sender A,
		// receiver B and content hi give "A 回复 B:hi".
		viewHolder.content
				.setText(reCommentModel.getUserNickname() + " 回复 "+ reCommentModel.getReplyUserNickname()+":"
						+ reCommentModel.getContent() ).addLinks(links).build();


		viewHolder.content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires context to be a TaskDetailAct; with any other Context this cast throws
				// ClassCastException on tap.
				TaskDetailAct taskDetailAct = (TaskDetailAct) context;
				// When getReplyCommentUserId matches the signed-in user, the activity is asked to
				// delete the reply, given the model, the constructor's pos and this row's
				// position; otherwise it starts a reply to it.
				if(reCommentModel.getReplyCommentUserId() == Tools.getUser().getId()) {
					taskDetailAct.deleteSubComment(reCommentModel,pos,position);
				}else{
					taskDetailAct.ReplySubComment(reCommentModel);
				}

			}
		});

		return convertView;
	}

	/**
	 * Holds the single text view of a row; ButterKnife.bind fills content from R.id.recoment_text.
	 */
	class ViewHolder {
		@Bind(R.id.recoment_text)
		LinkableTextView content;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
