/*
 * Event object carrying an int type code and at most one payload: a school, faculty or major
 * model, a share model, or a text message. Each constructor fills one payload and leaves the rest
 * null, so a receiver reads the type first and then the field that its constructor set. Nothing in
 * the class ties a code to a payload; the constructor chosen decides which field is set.
 */
package com.solvirio.yjr.constant;

import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.model.user.FacultyModel;
import com.solvirio.yjr.model.user.MajorModel;
import com.solvirio.yjr.model.user.SchoolModel;

public class MessageEvent {

    private static final String TAG = "MessageEvent";

    /**
     * Codes run from 1 to 35 with no gaps or repeats. New codes must stay distinct, because events
     * of the same class are told apart only by this number.
     */
    public static final int canRefresh=1;
    public static final int noRefresh=2;
    public static final int hideHead=3;
    public static final int showDialog=4;
    public static final int hideDialog=5;
    public static final int showBottomTab=6;
    public static final int hideBottomTab=7;

    public static final int schoolModel=8;
    public static final int facultyModelMsg=9;
    public static final int majorModelMsg=10;

    public static final int registSuccess=11;
    public static final int loginSuccess=12;
    public static final int findPwdSuccess=13;
    public static final int updateUserSuccess=14;

    public static final int reddot_home=15;
    public static final int refresh_all=16;
    public static final int refresh_hot=17;
    public static final int refresh_focus=18;
    public static final int refresh_subscribe=19;
    public static final int other_login=20;
    public static final int back_top_all=21;
    public static final int back_top_hot=22;
    public static final int back_top_focus=23;
    public static final int back_top_subscribe=24;
    public static final int all_read=25;

    public static final int share_success=26;

    public static final int reddot_msg_little=27;
    public static final int reddot_msg_contact=28;
    public static final int reddot_msg_msg=29;

    public static final int hidedot_msg_msg=30;
    public static final int hidedot_msg_little=31;

    public static final int hidedot_home_tab3=32;
    public static final int hidedot_msg_contact=33;
    public static final int update_personin=34;
    public static final int update_contact=35;

    private int type;
    private SchoolModel shoolModel;
    private FacultyModel facultyModel;
    private MajorModel majorModel;
    private String msg;
    private ShareModel shareModel;

    /**
     * new MessageEvent(x, null) does not compile, because four (int, model) overloads accept the
     * null. Cast the null to the wanted model type.
     */
    public MessageEvent(int type, ShareModel shareModel) {
        this.shareModel = shareModel;
        this.type = type;
    }


    /**
     * Carries only a code, so every payload getter returns null.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent( int type,SchoolModel shoolModel) {
        this.type = type;
        this.shoolModel=shoolModel;
    }

    public MessageEvent( int type,FacultyModel facultyModel) {
        this.type = type;
        this.facultyModel=facultyModel;
    }

    /**
     * Leaves type at 0, which matches none of the codes above, so only msg identifies such an
     * event.
     */
    public MessageEvent(String msg) {
        this.msg=msg;
    }

    public MessageEvent( int type,MajorModel majorModel) {
        this.type = type;
        this.majorModel=majorModel;
    }




    public int getType() {
        return type;
    }

    /**
     * Setters let a handler change an event after it was built, and every holder of the same
     * object sees the change.
     */
    public void setType(int type) {
        this.type = type;
    }

    public SchoolModel getShoolModel() {
        return shoolModel;
    }

    public void setShoolModel(SchoolModel shoolModel) {
        this.shoolModel = shoolModel;
    }

    public FacultyModel getFacultyModel() {
        return facultyModel;
    }

    public void setFacultyModel(FacultyModel facultyModel) {
        this.facultyModel = facultyModel;
    }

    public MajorModel getMajorModel() {
        return majorModel;
    }

    public void setMajorModel(MajorModel majorModel) {
        this.majorModel = majorModel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }
}
