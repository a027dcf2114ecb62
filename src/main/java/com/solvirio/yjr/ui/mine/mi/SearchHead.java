/*
 * Provides a header layout holding one EditText that reports each text change to a caller-supplied
 * Search callback. The constructor inflates the layout, binds the field through ButterKnife, then
 * attaches the watcher. setSearch may be called at any time afterwards, and edits made while no
 * callback is set are ignored.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;

public class SearchHead extends RelativeLayout {
	private static final String TAG = "SearchHead";
	private Context ctx;
	private Search search;

	public void setSearch(Search search) {
		this.search = search;
	}

	/**
	 * Receives the trimmed text after every edit, so an edit that leaves only spaces arrives as an
	 * empty string.
	 */
	public interface Search {
		void search(String txt);
	}

	@Bind(R.id.search_et)
	EditText search_et;

	public SearchHead(Context context) {
		super(context);
		this.ctx = context;
		init();
	}

	/**
	 * The layout must be added and bound before addListener, because search_et stays null until
	 * ButterKnife.bind runs.
	 */
	private void init() {
		View head = LayoutInflater.from(ctx).inflate(R.layout.search_head, null);
		addView(head);
		ButterKnife.bind(this, head);
		addListener();
	}

	private void addListener() {
		search_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (search != null) {
					search.search(s.toString().trim());
					search_et.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
}
