/*
 * Builds every server endpoint address as a string field. The base address is read once from the
 * yjr.baseip system property, with a built-in fallback, and gets "/api" appended. Each endpoint
 * then appends "/<module>Api/<operation>". All fields are computed in declaration order when the
 * class first initializes, so the property must be set before any Url field is touched for it to
 * take effect.
 */
package com.solvirio.yjr.constant;

/**
 * Several names differ from the path they reach. querySchool points at the province list, getCode
 * at the SMS-sending operation and isMobile at isMobilePhoneBeUsed. loginByMobilePhone points at
 * the operation that also binds a QQ or WeChat openID, while plain phone login is login. version
 * points at queryAppVersionByAppId. The fields are public and not final, so code can reassign any
 * one at runtime; that changes only that field, never ip or the other endpoints.
 */
public class Url {


    private final static String TAG = "Url";

    //服务器ip
    public static String baseip = System.getProperty("yjr.baseip", "https://api.campus.example");
    /**
     * Must stay below baseip. A static initializer may not refer by simple name to a field
     * declared later, and initializers run top to bottom, so baseip is already set when this
     * concatenation runs. Each endpoint copies the joined string at initialization, so assigning
     * baseip later changes none of them. For example, with the property unset, login becomes the
     * fallback base followed by /api/userApi/loginByMobilePhone.
     */
    private static String ip = baseip+ "/api";
    /**
     * 028获取启动页列表（专门用于获取大学启动页）
     */
    public static String queryAppLaunchListBySchoolId = ip + "/appLaunchApi/queryAppLaunchListBySchoolId";

    /**
     * 注册
     */
    //047发送短信验证码
    public static String getCode = ip + "/appSmsApi/sendSmsToMobilePhone";
    //061获取省份列表
    public static String querySchool = ip + "/schoolApi/querySchoolProvinceList";
    //001根据省份获取大学
    public static String querySchoolByProvinceId = ip + "/schoolApi/querySchoolListByProvinceId";
    //002根据大学id获取院系列表
    public static String queryDepartment = ip + "/schoolDepartmentApi/querySchoolDepartmentListBySchoolId";
    //003根据院系id获取专业列表
    public static String queryMajor = ip + "/schoolMajorApi/querySchoolMajorListByDepartmentId";
    //044通过手机号注册新用户
    public static String register = ip + "/userApi/registerByMobilePhone";
    //037通过电话号密码登陆
    public static String login =ip+"/userApi/loginByMobilePhone";

    //042通过qq的openID登陆
    public static String loginByQQOpenId =ip+"/userApi/loginByQQOpenId";
    //043通过微信的openID登陆
    public static String loginByWxOpenId =ip+"/userApi/loginByWxOpenId";

    //064判断手机号是否被使用
    public static  String isMobile = ip+"/userApi/isMobilePhoneBeUsed";
    //045通过手机登录账户并绑定qq或微信的openID
    public static  String loginByMobilePhone = ip+"/userApi/loginByMobilePhoneBindingQQOpenIdOrWxOpenId";


    /**
     * 首页
     */
    //007根据类型获取滚动图片
    public static String queryAppSlide = ip + "/appSlideApi/queryAppSlideListByType";
    //005获取话题列表
    public static String queryTopic = ip + "/topicApi/queryTopicListByPage";
    /**
     * 首页"全部""热门"
     */
    //007根据类型获取帖子
    public static String queryMsg = ip + "/msgApi/queryMsgListByPage";

    /**
     * 首页"关注"
     */
    //065关注用户
    public static String followUser = ip + "/userFollowApi/followUser";
    //066取消关注用户
    public static String cancelFollowUser = ip + "/userFollowApi/cancelFollowUser";

    /**
     * 点赞
     **/
    //028对帖子点赞
    public static String doLikeMsg = ip + "/msgApi/doLikeMsg";
    //029对帖子取消点赞
    public static String cancelLikeMsg = ip + "/msgApi/cancelLikeMsg";

    /**
     * 帖子详情
     **/
    //009根据帖子ID获取帖子详情
    public static String queryMsgDetailByMsgId = ip + "/msgApi/queryMsgDetailByMsgId";
    //010根据帖子ID获取评论列表
    public static String queryMsgCommentListByPage = ip + "/msgCommentApi/queryMsgCommentListByPage";
    //011用户回复帖子
    public static String addMsgComment = ip + "/msgCommentApi/addMsgComment";
    //012删除评论
    public static String deleteMsgComment = ip + "/msgCommentApi/deleteMsgComment";
    //013回复下级评论
    public static String addMsgCommentSubComment = ip + "/msgCommentApi/addMsgCommentSubComment";
    //035获取关注用户列表
    public static String queryFollowersUserListByPage = ip + "/userFollowApi/queryFollowersUserListByPage";


    //036对评论点赞
    public static String doLikeMsgComment = ip + "/msgCommentApi/doLikeMsgComment";
    //037对评论取消点赞
    public static String cancelLikeMsgComment = ip + "/msgCommentApi/cancelLikeMsgComment";


    /**
     * 话题
     **/
    //026根据话题ID获取话题详情
    public static String queryTopicDetailByTopicId = ip + "/topicApi/queryTopicDetailByTopicId";
    //025获取话题的帖子列表
    public static String queryTopicMsgByPage = ip + "/topicApi/queryTopicMsgListByPage";

    /**
     * 头像详情
     **/
    //053根据用户id获取用户详情
    public static String queryUserDetailByUserId = ip + "/userApi/queryUserDetailByUserId";
    //055根据用户id获取好友用户详情
    public static String queryFriendUserDetailByUserId = ip + "/userApi/queryFriendUserDetailByUserId";
    //011获取大学所有活动
    public static String queryActivityListBySchoolId = ip + "/activityApi/queryActivityListBySchoolId";
    //014分页获取活动列表
    public static String queryActivityListByPage = ip + "/activityApi/queryActivityListByPage";
    //015获取单个活动详情
    public static String queryActivityDetailByActivityId = ip + "/activityApi/queryActivityDetailByActivityId";



    /**
     * 登陆
     */
    //040根据手机号找回密码
    public static String retrieveUserPasswordByMobilePhone =ip+"/userApi/retrieveUserPasswordByMobilePhone";
    //039获取七牛Token（图片）
    public static String queryQnPicToken =ip+"/qnApi/queryQnPicToken";
    //057修改用户信息
    public static String reviseUserInfoByUserId =ip+"/userApi/reviseUserInfoByUserId";



    /**
     * 消息列表—通知
     */
    //048获取关注用户的贴子列表
    public static String queryFollowUserMsgListByPage =ip+"/msgApi/queryFollowUserMsgListByPage";

    /**
     * 消息列表—小助手
     */
    //068获取当前用户推荐的用户列表
    public static String queryRecommendSubUserListByPage =ip+"/userFollowApi/queryRecommendSubUserListByPage";

    /**
     * 消息列表—联系人
     */
    //069获取当前用户粉丝列表
    public static String queryFansUserListByPage =ip+"/userFollowApi/queryFansUserListByPage";


    /**
     * 重置密码
     */
    //077重置用户密码
    public static String reviseUserPasswordByUserId =ip+"/userApi/reviseUserPasswordByUserId";
    //055根据电话号获取用户信息
    public static String queryUserDetailByMobilePhone =ip+"/userApi/queryUserDetailByMobilePhone";



    /**
     * 小红点
     */
    //079获取用户推送数量
    public static String queryPushCountByUserId =ip+"/pushApi/queryPushCountByUserId";
    //080获取用户推送列表
    public static String queryPushListByUserId =ip+"/pushApi/queryPushListByUserId";
    /** 发表帖子*/
    //011发表帖子
    public static String addMsg =ip+"/msgApi/addMsg";
    //090获取七牛云视频Token（视频）
    public static String queryQnVideoToken =ip+"/qnApi/queryQnVideoToken";


    /**
     * 联系人
     */
    //037查询用户联系人
    public static String queryUserContactByUserId =ip+"/userFollowApi/queryUserContactByUserId";

    /**
     * 消息列表—联系人
     */
    //037查询学校所有用户信息
    public static String queryUserListBySchool =ip+"/userApi/queryUserListBySchool";
    //026获取所有兴趣标签信息
    public static String queryAppInterestList =ip+"/appInterestApi/queryAppInterestList";
    //028通过学校查询课表
    public static String querySyllabusDetailBySchool =ip+"/syllabusApi/querySyllabusDetailBySchool";
    //029通过学校查询班级列表
    public static String querySyllabusClassListBySchool =ip+"/syllabusApi/querySyllabusClassListBySchool";

    //029关注话题
    public static String followTopic =ip+"/topicApi/followTopic";
    //030取消关注话题
    public static String cancelFollowTopic =ip+"/topicApi/cancelFollowTopic";


    //102修改用户班级
    public static String updateSyllabusClass =ip+"/syllabusApi/updateSyllabusClass";


    /**
     * 编辑兴趣爱好
     */
    //118修改兴趣爱好
    public static String reviseUserInterestByUserId =ip+"/userApi/reviseUserInterestByUserId";
    //122将用户推送设置为已读
    public static String setPushListRead =ip+"/pushApi/setPushListRead";


    /**
     * 意见反馈
     */
    //161添加用户问题反馈
    public static String addUserFeedback =ip+"/userFeedbackApi/addUserFeedback";


    /**
     * 分享
     */
    //122分享帖子
    public static String shareMsg =ip+"/msgApi/shareMsg";

    /**
     * 发现 && 搜索
     */
    //125查询搜索栏的热门搜索列表
    public static String queryHotSearchRecordListByPage =ip+"/searchApi/queryHotSearchRecordListByPage";
    //127按类型搜索
    public static String searchByType =ip+"/searchApi/searchByType";

    /**
     * 发现—活动
     */
    //126报名活动
    public static String enrollActivity =ip+"/activityApi/enrollActivity";

    /**
     * 话题
     */
    //134获取参与话题的用户列表
    public static String queryTopicJoinUserListByPage =ip+"/topicApi/queryTopicJoinUserListByPage";

    /**
     * 活动报名
     */
    //133获取活动报名用户列表
    public static String queryActivityEnrollUserListByPage =ip+"/activityApi/queryActivityEnrollUserListByPage";

/**
 * 获取用户参与的活动
 */
    //134获取用户参与的活动列表
    public static String queryUserJoinActivityListByPage =ip+"/activityApi/queryUserJoinActivityListByPage";



    //141获取活动评论列表
    public static String queryActivityCommentListByPage =ip+"/activityCommentApi/queryActivityCommentListByPage";
    // 添加活动评论
    public static String addActivityComment =ip+"/activityCommentApi/addActivityComment";
    // 为活动评论点赞
    public static String doLikeActivityComment =ip+"/activityCommentApi/doLikeActivityComment";
    //删除活动评论
    public static String deleteActivityComment =ip+"/activityCommentApi/deleteActivityComment";
    //对活动评论进行回复
    public static String addActivityCommentSubComment =ip+"/activityCommentApi/addActivityCommentSubComment";
    //验证版本更新
    public static String version=ip+"/appVersionApi/queryAppVersionByAppId";
    //021删除帖子
    public static String deleteMsg=ip+"/msgApi/deleteMsg";





}
