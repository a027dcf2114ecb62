/*
 * Fragment that fills a PullToZoomListView with twelve fixed strings through a simple_list_item_1
 * ArrayAdapter. It sets the list's header image to the app logo, center-cropped.
 */
package com.solvirio.yjr.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvirio.yjr.R;
import com.solvirio.yjr.view.PullToZoomListView;

public class TestFrg extends Fragment{
    @Bind(R.id.listview)
    PullToZoomListView listView;

    private String[] adapterData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test_frg, container, false);
        ButterKnife.bind(this, rootView);

        // init uses listView, so it must run after ButterKnife.bind has filled that field.
        init();
        return rootView;
    }

    private void init(){
        adapterData = new String[]{"Activity", "Service", "Content Provider", "Intent", "BroadcastReceiver", "ADT", "Sqlite3", "HttpClient", "DDMS", "Android Studio","Fragment","Loader"};
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, adapterData));

        // The header view accepts an image resource and a scale type, so it is an ImageView.
        // CENTER_CROP fills its whole area with the logo.
        listView.getHeaderView().setImageResource(R.drawable.app_logo);
        listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
