/*
 * Shows a swipeable intro of three pages built in code, one centred text per page, and a start
 * button that leaves it. The pager adapter creates and removes each page's TextView on demand. The
 * button opens the home screen when Tools.getUser() returns a user and the login screen otherwise,
 * then closes this screen.
 */
package com.solvirio.yjr.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

/**
 * 引导页: first-run pages (SplashAct has already cleared Constant.isFirstInstall), then login or home.
 */
public class GuideAct extends BaseAct {

    /**
     * Both the page count and the page texts come from this array; each \n puts a page's text on
     * two lines.
     */
    private static final String[] PAGES = {"校园动态\n一手掌握", "课程表\n随时查看", "同学好友\n一键联系"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Registered with AppManager so finishActivity or AppExit can close it along with the
        // other screens.
        AppManager.getAppManager().addActivity(this);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the test is
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView tv = new TextView(GuideAct.this);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(26);
                tv.setText(PAGES[position]);
                container.addView(tv);
                return tv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideAct.this, Tools.getUser() != null ? MainActivity.class : LoginAct.class));
                // Finishing takes the intro off the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        });
    }
}
