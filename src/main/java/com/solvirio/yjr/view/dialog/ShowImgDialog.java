/*
 * A full-screen viewer for a list of local image paths; the same list object is also given to an
 * AddImgAdapter. onCreate builds a ViewPager over the paths, starting at the given position, with
 * a title that shows the one-based index over the count. The delete text asks for confirmation in
 * a NormalDialog. On confirm, updateViewPager removes the current path from the list and then
 * refreshes or dismisses the pager, and a handler message makes the AddImgAdapter reload that same
 * list. Removing from the list this dialog shares is what keeps the caller's list and the viewer
 * in step.
 */
package com.solvirio.yjr.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.solvirio.yjr.R;
import com.solvirio.yjr.ui.publish.adapter.AddImgAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowImgDialog extends AlertDialog{
    private static final String TAG = "showImgDialog";
    /**
     * The what-code that tells the handler to push the edited list to the AddImgAdapter.
     */
    private final int UPDATE_IMG_LAYOUT=0x33;
    private Context mContext;
    private ViewPager photoViewPager;
    private TextView photoTitle,deleteText;
    private PhotoAdapter photoAdapter;
    private Dialog dialog;
    private AddImgAdapter adapter;
    private ArrayList<String> images;
    private int showPosition;
    /**
     * Created with the dialog, so it delivers on the thread that built it. The outer adapter's
     * refresh therefore runs on a later pass of that thread's loop, after the confirm callback
     * returns.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_IMG_LAYOUT:
                    // Runs even when the last image was removed and the viewer dismissed, so the
                    // AddImgAdapter also receives an emptied list.
                    adapter.setData(images);
                    break;
            }
        }
    };
    protected ShowImgDialog(Context context, int style) {
        super(context, style);
    }

    protected ShowImgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The only constructor that sets images, showPosition and adapter, which init and the handler
     * read.
     */
    public ShowImgDialog(Context context, int showPosition, ArrayList<String> images, AddImgAdapter adapter, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        this.images=images;
        this.showPosition=showPosition;
        this.adapter=adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        Window dialogWindow = getWindow();
        // The width and height changes made to lp take effect through the setAttributes call
        // below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setContentView(R.layout.add_photo_dialog_layout);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        photoViewPager= (ViewPager) findViewById(R.id.add_photo_dialog_viewPager);
        photoTitle= (TextView) findViewById(R.id.add_photo_dialog_title);
        deleteText= (TextView) findViewById(R.id.add_photo_dialog_delete);
        // showPosition+1 is added as a number before the string is joined, so position 0 of 3
        // images shows 1/3.
        photoTitle.setText(showPosition+1+"/"+images.size());
        photoAdapter=new PhotoAdapter(mContext,images);
        photoViewPager.setAdapter(photoAdapter);
        // Must follow setAdapter; otherwise the pager has no pages to move to.
        photoViewPager.setCurrentItem(showPosition);
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                photoTitle.setText(position+1+"/"+images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images left there is nothing to delete, so a tap just closes the viewer.
                if(images.size()==0) {
                    dismiss();
                } else {
                    final NormalDialog dialog = new NormalDialog(mContext);
                    dialog.content("确认删除这张图片吗？").style(NormalDialog.STYLE_TWO).show();
                    // The first listener goes with the first button and only closes the prompt;
                    // the second confirms the deletion.
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The pager is updated before the message is sent, so the
                                    // outer adapter gets the list with the image already removed.
                                    updateViewPager();
                                    Message msg=new Message();
                                    msg.what=UPDATE_IMG_LAYOUT;
                                    handler.sendMessage(msg);
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }
        });
    }

    private void updateViewPager(){
        // Captured before the removal so the next page to show can be worked out from it.
        int delePos=photoViewPager.getCurrentItem();
        images.remove(photoViewPager.getCurrentItem());
        if(images.size()==0) {
            dismiss();
        } else {
            // setData goes through the overridden notifyDataSetChanged, which makes every current
            // page report POSITION_NONE and be rebuilt.
            photoAdapter.setData(images);
            if(images.size() != 0) {
                // Stays on the same index, which now holds the next image, unless the last one was
                // removed. Deleting index 2 of 3 leaves size 2, so index 1 is shown as 2/2;
                // deleting index 0 of 3 shows index 0 as 1/2.
                int showPos=delePos>=images.size()?images.size()-1:delePos;
                photoTitle.setText(showPos+1+"/"+images.size());
                photoViewPager.setCurrentItem(showPos);
            }
        }
    }

    class PhotoAdapter extends PagerAdapter {
        private Context context;
        private List<String> list;
        /**
         * The number of getItemPosition calls still to answer with POSITION_NONE; it is reset to
         * the page count on every notifyDataSetChanged.
         */
        private int mChildCount = 0;
        public PhotoAdapter(Context context,List<String> list) {
            this.context = context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public void setData(List<String> list){
            this.list=list;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * PagerAdapter's default answer keeps existing pages, so a deleted image would stay on
         * screen. Returning POSITION_NONE for the next mChildCount queries makes the pager destroy
         * and rebuild them. For example, with 3 pages after a change, the first 3 queries return
         * POSITION_NONE and later ones use the default.
         */
        @Override
        public int getItemPosition(Object object)   {
            if ( mChildCount > 0) {
                mChildCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns.
            return view == object;
        }

        /**
         * Removes the page's root view; pages are built from scratch in instantiateItem rather
         * than reused.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View bannerView = inflater.inflate(R.layout.photo_dialog_img, null);
            ImageView photoView= (ImageView) bannerView.findViewById(R.id.web_img);
            String url=list.get(position);
            Glide.with(context)
                    .load("file:///"+ url)
                    .centerCrop()
                    .placeholder(R.mipmap.detault_erro)
                    .error(R.mipmap.detault_erro)
                    .into(photoView);
            ((ViewPager) container).addView(bannerView);
            // The added view is returned as the page key that isViewFromObject compares against.
            return bannerView;
        }
    }
}
