/*
 * Shows a list of banners in a ViewPager that appears endless, each page an image loaded from the
 * banner's cover URL. The page count is Integer.MAX_VALUE and the page position is taken modulo
 * the banner count, so the banners repeat in order. Tapping a page opens a screen chosen by the
 * banner's reply type: a web page, a topic list, an activity detail, or a vote page, each given
 * the banner's reply value.
 */
package com.solvirio.yjr.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.home.Banner;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.ui.activity.ActivityDetailAct;
import com.solvirio.yjr.ui.home.topic.TopicListAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.utils.Tools;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<Banner> bannerList;
    private Context context;

    public ViewPagerAdapter(Context context, List<Banner> bannerList) {
        this.bannerList = bannerList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Paired with the modulo in instantiateItem, so any position maps to a real banner.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so the key and the view are the
        // same object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent and then added to the container by hand below, which destroyItem
        // undoes.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.viewpaget_item, null);
        ImageView bannerImg = (ImageView) bannerView.findViewById(R.id.bannerImageView);
        // bannerList must be non-empty, since position % 0 throws ArithmeticException; with 3
        // banners, position 7 gives index 1, the second banner.
        final Banner model = bannerList.get(position % bannerList.size());
        Glide.with(context).load(model.getCoverPic()).into(bannerImg);
        container.addView(bannerView);

        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reply type is compared ignoring case; an empty type or one not matched below
                // does nothing on tap.
                if (!TextUtils.isEmpty(model.getReplyType())) {
                    if (model.getReplyType().equalsIgnoreCase("WEB")) {
                        Intent intent = new Intent(context, WebAct.class);
                        intent.putExtra("url", model.getReplyValue());
                        context.startActivity(intent);

                    } else if (model.getReplyType().equalsIgnoreCase("TOPIC")) {
                        // The reply value is the topic id, and Integer.parseInt throws
                        // NumberFormatException if it is not a decimal integer; the topic is
                        // passed as JSON under "model" with an empty name.
                        Intent intent = new Intent(context, TopicListAct.class);
                        TopicModel topicModel = new TopicModel();
                        String topicID = model.getReplyValue();
                        topicModel.setId(Integer.parseInt(topicID));
                        topicModel.setName("");

                        intent.putExtra("model", JSON.toJSONString(topicModel));
                        context.startActivity(intent);

                    } else if (model.getReplyType().equalsIgnoreCase("ACTIVITY")) {

                        Intent intent = new Intent(context, ActivityDetailAct.class);

                        intent.putExtra("activityId", model.getReplyValue());
                        context.startActivity(intent);
                    } else if (model.getReplyType().equalsIgnoreCase("vote")) {
                        // Opens the vote page in WebAct with a share URL built from the activity
                        // id in the reply value and the current user's id and school id, and sets
                        // "directBack" to true.
                        Intent intent = new Intent(context, WebAct.class);

                        intent.putExtra("directBack", true);
                        intent.putExtra("url",
                                "http://share.example/web-page/share/toActivityShare?" +
                                        "appName=YJR&activityId=" + model.getReplyValue() + "&userId=" + Tools.getUser().getId() + "&schoolId=" + Tools.getUser().getSchoolId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return bannerView;
    }
}
