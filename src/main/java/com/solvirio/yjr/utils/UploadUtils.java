/*
 * Uploads images or one video through a Qiniu UploadManager and reports a single result string
 * through UploadListener. uploadImgs sets imgsLeft to the picture count, sizes imgArray, and
 * counts GIFs as done without uploading them. up shrinks and PNG-encodes each other picture, then
 * puts it; each success stores its key in its own slot and decrements imgsLeft, and the last one
 * joins the filled slots in list order. A failed image calls loadFail without decrementing, so
 * that batch never reaches loadSuccess. images, imgArray and imgsLeft are per-instance, so one
 * instance should run only one upload at a time.
 */
package com.solvirio.yjr.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solvirio.yjr.constant.Constant;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * 七牛批量上传工具类
 */

public class UploadUtils {
    private final static String TAG = UploadUtils.class.getSimpleName();

    private Activity act;
    private String[] imgArray;
    /**
     * Uploads still pending in the current batch; GIFs are subtracted up front.
     */
    private Integer imgsLeft = 0;
    private String token;
    /**
     * Joined result string, built only once every image has finished.
     */
    private StringBuffer images;
    private UploadListener listener;


    public UploadUtils(Activity act, String token, UploadListener listener) {
        this.act = act;
        this.listener = listener;
        this.token = token;
    }


    public void uploadImgs(List<LocalMedia> imgsList) {
        // A null or empty list reports success with an empty string right away, without using the
        // token.
        if (imgsList != null && imgsList.size() != 0) {
            images = new StringBuffer("");
            UploadManager loadManager = QiniuUploadUtils.newUploadManager();
            imgsLeft = imgsList.size();
            imgArray = new String[imgsLeft];
            for (int i = 0; i < imgsList.size(); i++) {
                final int pos = i;
                // GIFs are detected only by the extension of the compressed file's name, ignoring
                // case.
                if (Tools.getFileName(imgsList.get(pos).getCompressPath()).toLowerCase().endsWith(".gif")) {
                    // gif 图片暂不上传, but it counts as done
                    --imgsLeft;
                } else {
                    String path = imgsList.get(i).getCompressPath();
                    up(loadManager, path, token, pos);
                }
            }
            // When every picture was a GIF, no upload was started, so success is reported here;
            // otherwise the upload callbacks report it.
            if (imgsLeft == 0) {
                listener.loadSuccess("");
            }
        } else {
            listener.loadSuccess("");
        }
    }

    /**
     * Uploads only the first item, from its original path rather than the compressed one, under
     * fileName. The result is Constant.qiniuName followed by the key the server returns.
     */
    public void uploadVideo(List<LocalMedia> list, String fileName, String token) {
        if (list != null && list.size() != 0) {
            images = new StringBuffer("");
            UploadManager loadManager = QiniuUploadUtils.newUploadManager();
            loadManager.put(list.get(0).getPath(), fileName, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // A null response is treated as failure.
                    if (res != null) {
                        images.append(Constant.qiniuName + res.optString("key"));
                        if (listener != null) {
                            listener.loadSuccess(images.toString());
                        }
                    } else {
                        Log.i("test", "视频上传失败");
                        if (listener != null) {
                            listener.loadFail();
                        }
                    }
                }

            }, null);
        } else {
            listener.loadSuccess("");
        }
    }

    /**
     * Passing a null key lets the server choose the name; the assigned key is read back from the
     * response.
     */
    private void up(UploadManager loadManager, String path, String token, final int pos) {
        Bitmap bitmap = getSmallBitmap(path);
        byte[] bytes = Bitmap2Bytes(bitmap);
        loadManager.put(bytes, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (res != null) {
                    synchronized (imgsLeft) {
                        // Writing by position keeps the result in selection order whatever the
                        // completion order. If image 2 finishes before image 0, the string still
                        // starts with image 0's key, and GIF slots stay null and are left out.
                        imgArray[pos] = Constant.qiniuName + res.optString("key");
                        --imgsLeft;
                        if (imgsLeft == 0) {
                            for (int i = 0; i < imgArray.length; i++) {
                                if (imgArray[i] != null) {
                                    images.append(imgArray[i] + ",");
                                }
                            }
                            // Drops the trailing comma, turning "a,b," into "a,b".
                            String imgPath = images.subSequence(0, images.lastIndexOf(",")).toString();
                            if (listener != null) {
                                listener.loadSuccess(imgPath);
                            }
                        }
                    }
                } else {
                    Log.i("test", "第" + pos + "图片上传失败");
                    if (listener != null) {
                        listener.loadFail();
                    }
                }
            }
        }, null);
    }


    public interface UploadListener {
        void loadSuccess(String images);

        void loadFail();
    }

    /**
     * 将图片转为PNG字节数组
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 30, baos);
        return baos.toByteArray();
    }

    /**
     * 压缩图片
     *
     * @param filePath
     * @return
     */
    public Bitmap getSmallBitmap(String filePath) {
        // BitmapFactory.Options类，这个类是用来设置获取bitmap时的一些属性的
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置这个值为true时，这个方法的调用就不会真正的得到我们的bitmap对象，但是！此时，我们已经可以通过options获取bitmap的一些属性了，例如options.outHeight,options.ourWidth。
        options.inJustDecodeBounds = true;
        // 只解码边界，获取图片的宽高
        BitmapFactory.decodeFile(filePath, options);

        // inSampleSize 的作用就是可以把图片的长短缩小inSampleSize倍，所占内存缩小inSampleSize的平方
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 一定要设置为false不然没图
        // 调用BitmapFactory的另一个静态方法decodeFile根据属性值inSampleSize来获得图片
        options.inJustDecodeBounds = false;
        // This second decode uses the inSampleSize from the bounds-only pass, so memory use
        // shrinks by roughly its square.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算inSampleSize的算法
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // 获取bitmap的实际宽和高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within 480x800 on both sides keep a sample size of 1. For 1080x1920, the height
        // ratio is round(2.4)=2 and the width ratio is round(2.25)=2, so the picture decodes at
        // 540x960.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


}
