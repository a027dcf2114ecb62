package com.solvirio.yjr.ui.curriculum.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.solvirio.yjr.ui.curriculum.AddCurriculumAct;
import com.solvirio.yjr.ui.mine.setting.PersonInfoAct;
import com.solvirio.yjr.utils.Tools;

/**
 * Tells the user that the timetable needs a major and a class first. Its button goes where the
 * missing one is set: the profile for the major, AddCurriculumAct for the class.
 */
public class ChooseTipDialog extends AlertDialog {

    public ChooseTipDialog(final Context context) {
        super(context);
        final boolean hasMajor = !TextUtils.isEmpty(Tools.getUser().getSchoolMajorName());
        setTitle("提示");
        setMessage(hasMajor ? "请先选择你的班级，才能查看课程表" : "请先在个人资料中选择你的专业，才能查看课程表");
        setButton(BUTTON_POSITIVE, hasMajor ? "选择班级" : "去设置", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, hasMajor ? AddCurriculumAct.class : PersonInfoAct.class));
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
