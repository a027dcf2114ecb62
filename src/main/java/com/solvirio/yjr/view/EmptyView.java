/*
 * A RelativeLayout that fills itself by a type code given at construction: the nodata code
 * inflates empty_layout as its only child, and any other code leaves the layout with no children.
 */
package com.solvirio.yjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvirio.yjr.R;

public class EmptyView extends RelativeLayout {
    public static final int network_error=1;
    public static final int nodata=2;
    private static final String TAG="EmptyView";
    public EmptyView(Context context,int type) {
        super(context);
        init(context,type);
    }
    private void init(Context context,int type){
        switch (type){
            case nodata:
                View v= LayoutInflater.from(context).inflate(R.layout.empty_layout,null);
                addView(v);
                break;
        }
    }
}
