/*
 * Fills the home screen's four fixed topic slots from the first four entries of a topic list. Each
 * slot that is filled gets the topic name, its image loaded by Glide with the default avatar on
 * error, and a tap handler that opens TopicListAct with the topic as JSON under "model". Slots
 * past the end of the list are not touched, so with two topics, slots 3 and 4 keep their earlier
 * text, image and listener. The fragment's textView, imageView and tag fields must be bound before
 * this is called.
 */
package com.solvirio.yjr.utils;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.ui.home.fragment.HomeFragment;
import com.solvirio.yjr.ui.home.topic.TopicListAct;

import java.util.List;

public class TopicUtils {
    private static final String TAG = TopicUtils.class.getSimpleName();

    /**
     * A null or empty list changes nothing.
     */
    public static void initTopic(final HomeFragment fr, List<TopicModel> list) {
        if (list != null && list.size() > 0) {
            // Each slot captures its own final model, so a tap opens exactly the topic shown in
            // that slot.
            final TopicModel model = list.get(0);
            fr.textView1.setText(model.getName());
            // Glide.with(fr) ties the image request to the fragment's lifecycle.
            Glide.with(fr)
                    .load(model.getImg())
                    .error(R.mipmap.avator_default)
                    .into(fr.imageView1);
            fr.tag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(fr.getContext(),TopicListAct.class);
                    // The whole model is serialized with fastjson when the tap happens, so the
                    // next screen receives the object as it is at that moment.
                    intent.putExtra("model",JSON.toJSONString(model));
                    fr.getContext().startActivity(intent);
                }
            });
        }
        if (list != null && list.size() > 1) {
            final TopicModel model2 = list.get(1);
            fr.textView2.setText(model2.getName());
            Glide.with(fr)
                    .load(model2.getImg())
                    .error(R.mipmap.avator_default)
                    .into(fr.imageView2);
            fr.tag2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(fr.getContext(),TopicListAct.class);
                    intent.putExtra("model",JSON.toJSONString(model2));
                    fr.getContext().startActivity(intent);
                }
            });
        }
        if (list != null && list.size() > 2) {
            final TopicModel model3 = list.get(2);
            fr.textView3.setText(model3.getName());
            Glide.with(fr)
                    .load(model3.getImg())
                    .error(R.mipmap.avator_default)
                    .into(fr.imageView3);
            fr.tag3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(fr.getContext(),TopicListAct.class);
                    intent.putExtra("model",JSON.toJSONString(model3));
                    fr.getContext().startActivity(intent);
                }
            });
        }
        if (list != null && list.size() > 3) {
            final TopicModel model4 = list.get(3);
            fr.textView4.setText(model4.getName());
            Glide.with(fr)
                    .load(model4.getImg())
                    .error(R.mipmap.avator_default)
                    .into(fr.imageView4);
            fr.tag4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(fr.getContext(),TopicListAct.class);
                    intent.putExtra("model",JSON.toJSONString(model4));
                    fr.getContext().startActivity(intent);
                }
            });
        }
    }
}
