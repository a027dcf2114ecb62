/*
 * Groups constant tags: string codes for message kinds and navigation entries, int codes for
 * default-image kinds, and share-platform names.
 */
package com.solvirio.yjr.constant;

public class Type {

    private static final String TAG = "Type";

    /**
     * 消息类型
     */
    public static final String msg_comment="MSG_COMMENT";//通知——评论
    public static final String msg_notify="MSG_NOTIFY";//通知——系统消息
    public static final String msg_like="MSG_LIKE";//通知——点赞
    public static final String xd_helper="XD_HELPER";//小助手
    public static final String follow_topic="FOLLOW_TOPIC";//"关注话题"的新内容

    /**
     * Each of these values equals its field name.
     */
    public static final String msg_nav0="msg_nav0";//消息页面导航1"通知"
    public static final String msg_nav1="msg_nav1";//消息页面导航2"小助手"
    public static final String msg_nav2="msg_nav2";//消息页面导航3"联系人"
    public static final String home_tab3="home_tab3";//主页面导航3

    /**
     * 默认图片类型
     */
    public static final int school=1;
    /**
     * Together with school above, the codes from school through content run 1 to 8 with no
     * repeats.
     */
    public static final int faculty=2;
    public static final int classes=3;

    public static final int video=4;
    public static final int image=5;
    public static final int words=6;

    public static final int head=7;
    public static final int content=8;

    /**
     * sdk分享类型
     */
    public static final String QQ="QQ";
    /**
     * Share-type names; each value equals its field name.
     */
    public static final String Wechat="Wechat";


}
