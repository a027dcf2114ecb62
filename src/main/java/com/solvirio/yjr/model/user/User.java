/*
 * Serializable data holder for one user's account, profile, school, hometown, counters and
 * relationship flags, read and written through plain getters and setters with no validation and no
 * cross-field logic. Four getters, for eduStartDate, className, schoolDepartmentName and
 * schoolMajorName, return "" instead of the stored value whenever Utility.isEmpty judges it empty;
 * every other getter hands back the field as stored. Reference fields such as the Dates and the
 * interest list are stored and returned by reference, so changes a caller makes to those objects
 * show up in this User.
 */
package com.solvirio.yjr.model.user;

import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.mine.model.InterestModel;
import com.solvirio.yjr.utils.Utility;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class User implements Serializable {
    private static final String TAG = User.class.getSimpleName();
    /**
     * Follow state kept as booleans; isFollow and isFollowed repeat it as Strings, and no code
     * here keeps the two forms in agreement, so a caller must set whichever form it later reads.
     */
    private boolean follow;
    private String isFollow;
    private String isFollowed;
    private boolean followed;
    /**
     * Relationship flags, each false until its setter is called; nothing in this class computes
     * them from the school, department, class or hometown fields.
     */
    private boolean sameDepartment;
    private boolean sameClass;
    private boolean sameSchool;
    private boolean sameHometown;
    /**
     * Numeric ids default to 0 when never set, while the String ids hometownId, areaId, classId
     * and inviterId default to null, so an absent id reads differently depending on its type.
     */
    private int id;
    private String mobilePhone;
    private int type;
    private String qqOpenId;
    private String wxOpenId;
    /**
     * Held exactly as passed to setPassword; this class does not transform it.
     */
    private String password;
    private String interest;
    private String hometownId;
    private String hometown;
    private String intro;
    private String rcToken;
    private String nickname;
    private String imageUri;
    private String sex;
    /**
     * Unlike birth and the timestamps, the education start is kept as a String, and its getter
     * maps an empty value to "".
     */
    private String eduStartDate;
    private Date birth;
    private String signature;
    private String areaId;
    private String area;
    private int schoolId;
    private String schoolName;
    private int departmentId;
    private int majorId;
    private String classId;
    private String className;
    private String horoscope;
    private String bloodType;
    /**
     * Counters are plain ints with no bounds check; a User that was never filled in reports 0 for
     * each.
     */
    private int focus;
    private int follower;
    private int popularity;
    /**
     * status and state are separate ints with separate accessors; neither is derived from the
     * other.
     */
    private int status;
    private String inviterId;
    private Date createTime;
    private String createBy;
    private Date updateTime;
    private String updateBy;
    private int sortBy;
    private int state;
    private String schoolDepartmentName;
    private String schoolMajorName;
    /**
     * Unlike the department and major names, the hometown province and city names are returned as
     * stored, so callers may receive null.
     */
    private String hometownProvinceName;


    private String syllabusClassName;

    private String hometownCityName;
    private List<InterestModel> userInterestList;
    private int turnip;
    /**
     * Kept apart from msgCount below; this class never copies one into the other, so both must be
     * set wherever they are read.
     */
    private int notReadMsgCount;  //未读消息数量
    private int msgCount ; //未读消息数量
    private AllModel lastestMsg;  //最后一条消息


    private String sortLetters;  //显示数据拼音的首字母


    public String getFirstPinYin() {
        return FirstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        FirstPinYin = firstPinYin;
    }

    /**
     * Declared beside its accessors; FirstPinYin, PinYin and sortLetters are three independent
     * fields, and none is derived from nickname here.
     */
    private String FirstPinYin;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getTurnip() {
        return turnip;
    }

    public void setTurnip(int turnip) {
        this.turnip = turnip;
    }

    public String getSyllabusClassName() {
        return syllabusClassName;
    }

    public void setSyllabusClassName(String syllabusClassName) {
        this.syllabusClassName = syllabusClassName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Returns the stored AllModel reference, which is null until setLastestMsg is called.
     */
    public AllModel getLastestMsg() {
        return lastestMsg;
    }

    public void setLastestMsg(AllModel lastestMsg) {
        this.lastestMsg = lastestMsg;
    }

    public int getNotReadMsgCount() {
        return notReadMsgCount;
    }

    public void setNotReadMsgCount(int notReadMsgCount) {
        this.notReadMsgCount = notReadMsgCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest() {
        return interest;
    }

    public void setHometownId(String hometownId) {
        this.hometownId = hometownId;
    }

    public String getHometownId() {
        return hometownId;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHometown() {
        return hometown;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public String getRcToken() {
        return rcToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setEduStartDate(String eduStartDate) {
        this.eduStartDate = eduStartDate;
    }

    /**
     * Substitutes "" only in what is returned; the field keeps its stored value, so serialization
     * and later reads of the field still see the original.
     */
    public String getEduStartDate() {
        return Utility.isEmpty(eduStartDate) ? "" : eduStartDate;
    }

    /**
     * Stores the caller's Date instance itself, so mutating that Date afterwards changes this
     * User's birth as well.
     */
    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public Date getBirth() {
        return birth;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    /**
     * schoolId is an int, and schoolName is a separate String that is not looked up from it.
     */
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public int getMajorId() {
        return majorId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        // Same empty-to-"" mapping as getEduStartDate; classId is not consulted.
        return Utility.isEmpty(className) ? "" : className;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getFocus() {
        return focus;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public int getFollower() {
        return follower;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInviterId() {
        return inviterId;
    }

    /**
     * As with birth, the Date passed in and the one returned are the same object.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setSchoolDepartmentName(String schoolDepartmentName) {
        this.schoolDepartmentName = schoolDepartmentName;
    }

    public String getSchoolDepartmentName() {
        // Returns "" in place of a name Utility.isEmpty judges empty; getSchoolMajorName below
        // behaves the same way.
        return Utility.isEmpty(schoolDepartmentName) ? "" : schoolDepartmentName;
    }

    public void setSchoolMajorName(String schoolMajorName) {
        this.schoolMajorName = schoolMajorName;
    }

    public String getSchoolMajorName() {
        return Utility.isEmpty(schoolMajorName) ? "" : schoolMajorName;
    }

    public void setHometownProvinceName(String hometownProvinceName) {
        this.hometownProvinceName = hometownProvinceName;
    }

    public String getHometownProvinceName() {
        return hometownProvinceName;
    }

    public void setHometownCityName(String hometownCityName) {
        this.hometownCityName = hometownCityName;
    }

    public String getHometownCityName() {
        return hometownCityName;
    }

    public void setUserInterestList(List<InterestModel> userInterestList) {
        this.userInterestList = userInterestList;
    }

    /**
     * Returns the stored List reference; adding or removing items through it changes this User's
     * interests, and it is null until setUserInterestList is called.
     */
    public List<InterestModel> getUserInterestList() {
        return userInterestList;
    }

    public void setSameClass(boolean sameClass) {
        this.sameClass = sameClass;
    }

    /**
     * Boolean flags use get-prefixed accessors, not is-prefixed ones, so code expecting
     * isSameClass-style names will not find them.
     */
    public boolean getSameClass() {
        return sameClass;
    }

    public void setSameSchool(boolean sameSchool) {
        this.sameSchool = sameSchool;
    }

    public boolean getSameSchool() {
        return sameSchool;
    }

    public void setSameHometown(boolean sameHometown) {
        this.sameHometown = sameHometown;
    }

    public boolean getSameHometown() {
        return sameHometown;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Reads only the boolean; a value set through setIsFollowed is not reflected here.
     */
    public boolean getFollowed() {
        return followed;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean getFollow() {
        return follow;
    }

    public void setSameDepartment(boolean sameDepartment) {
        this.sameDepartment = sameDepartment;
    }

    public boolean getSameDepartment() {
        return sameDepartment;
    }

    /**
     * Returns msgCount only; getNotReadMsgCount reads the other counter.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * Returns PinYin, which is set only through setPinYin and is independent of getFirstPinYin.
     */
    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    private String PinYin;


}
