/*
 * Wraps each inherited user row in a vertical layout whose first child is a letter heading. The
 * heading shows only where the first pinyin letter differs from the row above, so the list must
 * already be sorted by that letter.
 */
package com.solvirio.yjr.ui.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.utils.Utility;

import java.util.List;

/**
 * Contacts sorted by the first letter of their pinyin; the first row of each letter carries the
 * letter as a heading.
 */
public class ContactAdapter extends AddFriendAdapter {

    public ContactAdapter(Context ctx, List<User> list) {
        super(ctx, list);
    }

    /** Shows another (e.g. filtered) list in place of the current one. */
    public void updateListView(List<User> list) {
        // Replaces the protected list shared with the base adapter, so the count and the rows both
        // read the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always one built below, so child 0 is the heading and child 1 the
        // inherited user row.
        LinearLayout row = (LinearLayout) convertView;
        TextView letter;
        if (row == null) {
            row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            letter = new TextView(ctx);
            letter.setBackgroundColor(Color.parseColor("#F2F2F2"));
            letter.setPadding(Utility.dip2px(12), Utility.dip2px(4), 0, Utility.dip2px(4));
            row.addView(letter);
            // Passing null makes the base class inflate a new user row; later binds hand that row
            // back to it through getChildAt(1).
            row.addView(super.getView(position, null, row));
        } else {
            letter = (TextView) row.getChildAt(0);
            super.getView(position, row.getChildAt(1), row);
        }
        String first = list.get(position).getFirstPinYin();
        // For example, the letters A, A, B show headings on rows 0 and 2 only. first is compared
        // with equals, so every user needs a non-null letter.
        boolean head = position == 0 || !first.equals(list.get(position - 1).getFirstPinYin());
        letter.setVisibility(head ? View.VISIBLE : View.GONE);
        letter.setText(first);
        return row;
    }
}
