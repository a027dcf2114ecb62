/*
 * Holds app-wide fixed strings: page addresses on one web host, query suffixes appended to image
 * URLs, a default avatar resource and key names. Values are set when each class initializes; the
 * CDN base can be replaced through a JVM system property set before first use.
 */
package com.solvirio.yjr.constant;

import com.solvirio.yjr.R;
import com.solvirio.yjr.utils.Tools;

public class Constant {


    private static final String TAG = "Constant";

    /**
     * webView地址集合
     */
    public static class webUrl {
        /**
         * Every page address in webUrl except toAboutUs is this host plus a path and query. Those
         * ending in "=" need an id appended by the caller. activityVote, activityHistory,
         * toVoteResult and toVoteResult2 produce the same string, so editing one leaves the others
         * unchanged.
         */
        public static final String webIP = "http://xd.campus.example";

        //服务协议
        public static final String serviceTerms = webIP + "/web-page/appView/toServiceterms?appName=YJR&";

        /**
         * Unlike its neighbours this field is not final, so code can reassign it at runtime. It
         * ends in messageId=, so a message id is appended.
         */
        public static String shareip = webIP + "/web-page/share/toMessageShare?appName=YJR&messageId=";

        //获取活动分享页面地址
        public static final String activityShare = webIP + "/web-page/share/toVoteResult?appName=YJR&activityId=";
        //获取活动分享页面地址
        public static final String activityShare2 = webIP + "/web-page/share/toActivityShare?appName=YJR&activityId=";

        //获取活动投票结果页面地址
        public static final String activityVote = webIP + "/web-page/appView/toVoteResult?appName=YJR&activityId=";

        //获取活动投票页面地址
        public static final String activityOther = webIP + "/web-page/appView/toVote?appName=YJR&activityId=";

        //获取活动历史页面地址
        public static final String activityHistory = webIP + "/web-page/appView/toVoteResult?appName=YJR&activityId=";

        /**
         * Built from a method call rather than constants, so it is computed once, when webUrl
         * first initializes, and keeps that version name for the rest of the process. Its host is
         * written out here instead of using webIP.
         */
        public static final String toAboutUs = "http://test.campus.example/web-page/appView/toAboutUs?appName=YJR&versionName=" + Tools.getAppVersionName();

        //1、获取活动分享页面地址
        public static final String tpShare = webIP+"/web-page/share/toVoteResult?appName=YJR&activityId=";
        //2、获取活动投票结果页面地址
        public static final String toVoteResult = webIP+"/web-page/appView/toVoteResult?appName=YJR&activityId=";
        //3、查看萝卜详情：
        public static final String toTurnipDetail = webIP+"/web-page/appView/toTurnipDetail?appName=YJR&userId=";
        //4、我的萝卜页面地址：
        public static final String loboweb = webIP+"/web-page/turnip/queryTurnipMallHomepage?appName=YJR&userId=";
        //5、获取萝卜排行榜页面地址
        public static final String luobo_phb = webIP+"/web-page/appView/toTurnipRankingList?appName=YJR&userId=";
        //6、获取萝卜规则页面地址：
        public static final String luobo_gz = webIP+"/web-page/appView/toTurnipRule?appName=YJR&userId=";
        //7、获取活动历史页面地址
        public static final String toVoteResult2 = webIP+"/web-page/appView/toVoteResult?appName=YJR&activityId=";
        //8、排行榜——明星社团排行榜
        public static final String mxst = webIP+"/web-page/user/queryClubStarUserRankingList?appName=YJR&userId=";
        //9、排行榜——人气之星排行榜
        public static final String rqzx = webIP+"/web-page/user/queryPopularityStarUserRankingList?appName=YJR&userId=";

    }

    /**
     * Query suffixes that start with "?" and are appended to an image URL. homeweb, original and
     * banner share one value, and icon and avatar share another, so changing one name does not
     * change its twins.
     */
    public class mode {
        public static final String homeweb = "?imageslim";//webview 和 活动属于非正方形；
        public static final String original = "?imageslim";//发帖弹出层有个查看大图的的（有个长按事件）；
        public static final String icon = "?imageView2/1/w/100";//头像列表；
        public static final String avatar = "?imageView2/1/w/100";//头像；
        public static final String banner = "?imageslim";//图区；
        public static final String squareSingle = "?imageView2/1/w/400";//单图；
        public static final String jiugongge = "?imageView2/1/w/200";//活动封面；
        public static final String jiugongge2 = "?imageView2/0/w/720";//九宫格
    }

    /**
     * Resource id of the fallback avatar image.
     */
    public class defaultImg {
        public static final int avator = R.mipmap.avator_default;
    }


    public static final String logoUrl = "http://cdn.campus.example/FnRqEsHdsSDeS_qlwGudF_KCX8Hx";//七牛分享的logo地址

    /**
     * Read once at class initialization: the yjr.cdn system property if set, else the built-in
     * base. Setting the property after Constant has loaded has no effect.
     */
    public static String qiniuName = System.getProperty("yjr.cdn", "http://cdn.campus.example/");


    /**
     * Like the mode values, this starts with "?" and forms a whole query string.
     */
    public static String videoFrame = "?vframe/png/offset/1";

    public static String user = "user";

    /**
     * Key strings whose values equal their field names, so renaming a field leaves its string
     * unchanged.
     */
    public static final String isReceivePush = "isReceivePush";
    public static String isFirstInstall = "isFirstInstall";

    public static final String isNoVibrate = "isNoVibrate";
    public static final String isNoVoice = "isNoVoice";

    public static String baidu = "https://www.baidu.com/baidu.html?from=tpl";

}
