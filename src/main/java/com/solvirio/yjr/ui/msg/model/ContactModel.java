/*
 * Holds one contact's profile as plain fields, each with a setter that stores its argument and a
 * getter that returns it, with no checks, conversions or derived values in between. Identity and
 * login data, profile text, school placement, follow counts, record metadata and display names sit
 * side by side. Nothing ties related fields together, so whoever fills an instance must keep pairs
 * such as schoolId and schoolName consistent. Until a setter runs, int fields read 0 and String
 * and Date fields read null.
 */
package com.solvirio.yjr.ui.msg.model;

import java.util.Date;

/**
 * 联系人model
 */
public class ContactModel {
    private static final String TAG = ContactModel.class.getSimpleName();
    /**
     * Numeric id, while hometownId, areaId, classId and inviterId are kept as Strings, so ids
     * compare differently depending on the field; an id that was never set also reads 0.
     */
    private int id; //用户id
    private String mobilePhone; //用户手机
    /**
     * Stored as given; this class defines no set of allowed type codes and checks no range.
     */
    private int type; //用户类型
    private String qqOpenId; //用户的openid（QQ登录）
    private String wxOpenId; //微信openid（微信登录）
    private String password; //密码
    /**
     * A single String, separate from userInterestList further down; setting one never updates the
     * other.
     */
    private String interest; //用户兴趣爱好
    private String hometownId; //家乡id
    /**
     * Name paired with hometownId; neither setter fills in the other, and hometownProvinceName and
     * hometownCityName are further separate fields.
     */
    private String hometown; //家乡名字
    private String intro; //描述
    private String rcToken; //rongCloud token
    private String nickname; //昵称
    private String imageUri; //头像路径
    private String sex; //性别
    /**
     * A String while birth is a Date, so the date format here is whatever the caller passes, and
     * nothing parses or validates it.
     */
    private String eduStartDate; //入学日期
    /**
     * getBirth returns this same Date object, not a copy, and Date is mutable, so changing the
     * returned value changes this model; createTime and updateTime behave the same way.
     */
    private Date birth; //生日
    private String signature; //个性签名
    private String areaId; //区域id
    private String area; //区域名
    private int schoolId; //学校id
    private String schoolName; //学校名
    private int departmentId; //所属院系ID
    /**
     * schoolDepartmentName below also holds a department name; the two are set independently.
     */
    private String departmentName; //所属院系名称
    /**
     * The major's name lives in schoolMajorName, which is set on its own; nothing links the two.
     */
    private int majorId; //专业id
    private String classId; //班级id
    private String className; //班级名
    private String horoscope; //星座
    private String bloodType; //血型
    /**
     * Like follower and popularity, a plain int with no lower bound, so a negative value passed to
     * the setter is kept as is.
     */
    private int focus; //关注数
    private int follower; //粉丝数
    private int popularity; //受欢迎度
    /**
     * One of three separate int codes, together with type and state; this class defines none of
     * their values and does not relate them to each other.
     */
    private int status; //用户状态
    private String inviterId; //邀请人id
    /**
     * createTime through updateBy describe the record rather than the person; no other setter
     * touches updateTime or updateBy, so they change only when set directly.
     */
    private Date createTime;
    private String createBy;
    private Date updateTime;
    private String updateBy;
    private int sortBy;
    private int state;
    private String schoolDepartmentName; //院系
    private String schoolMajorName; //专业
    private String hometownProvinceName; //家乡省份
    private String hometownCityName; //家乡城市
    private String userInterestList; //用户兴趣列表
    /**
     * isFollowed and isFollow are Strings, not booleans, so callers test their text, and both read
     * null until set.
     */
    private String isFollowed; //是否被关注
    private String isFollow; //是否关注

    /**
     * Leaves every field at its default, so an instance can be created empty and then filled field
     * by field through the setters.
     */
    public ContactModel() {
    }

    /**
     * Accepts any int, including 0 and negatives; no check is made that the id is positive.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getQqOpenId() {
        return this.qqOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWxOpenId() {
        return this.wxOpenId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest() {
        return this.interest;
    }

    public void setHometownId(String hometownId) {
        this.hometownId = hometownId;
    }

    public String getHometownId() {
        return this.hometownId;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHometown() {
        return this.hometown;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public String getRcToken() {
        return this.rcToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageUri() {
        return this.imageUri;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return this.sex;
    }

    public void setEduStartDate(String eduStartDate) {
        this.eduStartDate = eduStartDate;
    }

    public String getEduStartDate() {
        return this.eduStartDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date object
     * show through getBirth.
     */
    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public Date getBirth() {
        return this.birth;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return this.area;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolId() {
        return this.schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDepartmentId() {
        return this.departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public int getMajorId() {
        return this.majorId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getHoroscope() {
        return this.horoscope;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getBloodType() {
        return this.bloodType;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getFocus() {
        return this.focus;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public int getFollower() {
        return this.follower;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getPopularity() {
        return this.popularity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInviterId() {
        return this.inviterId;
    }

    /**
     * Shares the reference in the same way as setBirth: the stored Date is the caller's own
     * object.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortBy() {
        return this.sortBy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    public void setSchoolDepartmentName(String schoolDepartmentName) {
        this.schoolDepartmentName = schoolDepartmentName;
    }

    public String getSchoolDepartmentName() {
        return this.schoolDepartmentName;
    }

    public void setSchoolMajorName(String schoolMajorName) {
        this.schoolMajorName = schoolMajorName;
    }

    public String getSchoolMajorName() {
        return this.schoolMajorName;
    }

    public void setHometownProvinceName(String hometownProvinceName) {
        this.hometownProvinceName = hometownProvinceName;
    }

    public String getHometownProvinceName() {
        return this.hometownProvinceName;
    }

    public void setHometownCityName(String hometownCityName) {
        this.hometownCityName = hometownCityName;
    }

    public String getHometownCityName() {
        return this.hometownCityName;
    }

    /**
     * Takes the interest list as one String; no splitting or joining happens here.
     */
    public void setUserInterestList(String userInterestList) {
        this.userInterestList = userInterestList;
    }

    public String getUserInterestList() {
        return this.userInterestList;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getIsFollowed() {
        return this.isFollowed;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsFollow() {
        return this.isFollow;
    }

}
