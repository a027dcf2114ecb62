/*
 * A centered dialog of fixed width that shows the join_act_success layout with two buttons. The ck
 * button starts MyActivityAct from the context given at construction and then dismisses the
 * dialog, while qx only dismisses it. Every action is set up in onCreate, so the buttons work from
 * the first show on.
 */
package com.solvirio.yjr.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.activity.MyActivityAct;
import com.solvirio.yjr.utils.Utility;

public class JoinActSuccessDialog extends AlertDialog {
    private static final String TAG = "JoinActSuccessDialog";

    private Context ctx;
    public JoinActSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.ctx=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_act_success);
        // 220 dp converted to pixels keeps the width the same physical size across screen
        // densities; the height wraps the content.
        getWindow().setLayout(Utility.dip2px(220), LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx, MyActivityAct.class);
                ctx.startActivity(intent);
                // Dismissing right after startActivity closes the dialog within the same tap.
                dismiss();
            }
        });
        findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
