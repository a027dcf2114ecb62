/*
 * Collects a new user's profile after phone verification or third-party sign-in, then submits the
 * registration. onCreate binds the views, registers on the event bus and quietly fetches an upload
 * token. School, faculty and major are picked in other screens that report back through
 * MessageEvent, while the entry year and the avatar are picked on this screen. On confirm, check
 * validates the nickname and school and uploads the avatar with the token; only the upload's
 * success callback calls regist, which posts every field. Success either stores the token or,
 * after registering, broadcasts registSuccess and closes the screen.
 */
package com.solvirio.yjr.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.interf.UploadListener;
import com.solvirio.yjr.model.user.FacultyModel;
import com.solvirio.yjr.model.user.MajorModel;
import com.solvirio.yjr.model.user.SchoolModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.QiniuUploadUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.clearEditText.ClearEditText;
import com.yalantis.ucrop.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

public class PerfectUserInfoAct extends BaseAct {
    @Bind(R.id.perfect_info_image)
    CircleImageView perfect_info_image;
    @Bind(R.id.perfect_info_nickname)
    ClearEditText nickName;
    @Bind(R.id.perfect_info_sex_rg)
    RadioGroup perfect_info_sex_rg;
    @Bind(R.id.perfect_info_school)
    TextView perfect_info_school;
    @Bind(R.id.perfect_info_faculty)
    TextView perfect_info_faculty;
    @Bind(R.id.perfect_info_specialty)
    TextView perfect_info_specialty;
    @Bind(R.id.perfect_info_shcool_year)
    TextView time;
    @Bind(R.id.perfect_info_grade)
    ClearEditText grade;

    /**
     * Copied from the launching intent in init and sent unchanged by regist, except that the
     * password is hashed with MD5 only at submit time.
     */
    private String mobilePhone, verifyCode, password;
    private int sex = 1;//1表示男，0表示女
    /**
     * Filled asynchronously by the HTTP_token reply. While it is empty, check requests it again
     * instead of uploading.
     */
    private String token;  // 七牛云的上传token
    /**
     * chooseImg holds the compressed local path of the picked avatar, or empty after an empty
     * selection. schoolId and facultyid start empty so choose can tell whether the parent level
     * has been picked.
     */
    private String chooseImg, schoolId = "", facultyid = "";// 选择的头像   选择的学校id  选择的院系ID
    private static final String TAG = "PerfectUserInfoAct";
    private String majorId;// 专业id
    private String appType = "YJR";
    /**
     * At most one of the two open ids is set, in init, depending on the plat extra. className is
     * filled from the grade field in check.
     */
    private String wxOpenId = null, qqOpenId = null, hometown = null, hometownId = null, className = null;
    private String plat="";
    /**
     * Request flags handed to the shared loaders and passed back to Success and Fail so the two
     * replies can be told apart.
     */
    private static final int HTTP_regist = 100;
    private static final int HTTP_token = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_info);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        // init runs after binding because it writes the default school into a bound view. The
        // token request runs without a dialog, so the screen opens without waiting for it.
        init();
        getToken(false);
    }

    private void getToken(boolean isShowDialog) {
        // Token
        HashMap<String, String> params = new HashMap<String, String>();
        loadJsonDataByPost(HTTP_token, Url.queryQnPicToken, params, isShowDialog);
    }

    private void init() {
        ShareSDK.initSDK(this);
        Tools.initNav(this, "填写基本资料");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        password = getIntent().getStringExtra("password");
        plat = getIntent().getStringExtra("plat");
        log.i(TAG + "   plat====   " + plat);
        // With no plat extra, both open ids stay null. Any platform name other than QQ (compared
        // ignoring case) fills wxOpenId instead.
        if (!TextUtils.isEmpty(plat)) {
            Platform platform = ShareSDK.getPlatform(plat);
            if (platform != null) {
                if (plat.equalsIgnoreCase("QQ")) {
                    qqOpenId = platform.getDb().getUserId();
                } else {
                    wxOpenId = platform.getDb().getUserId();
                }
            }
        }
        // 默认学校
        perfect_info_school.setText("西安翻译学院");
        schoolId = "10020";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // The pickers form a chain: a new school clears faculty and major, and a new faculty
        // clears major. This keeps a child id chosen under an earlier parent from being submitted.
        // Other event types are ignored.
        switch (event.getType()) {
            case MessageEvent.schoolModel:
                SchoolModel schoolModel = event.getShoolModel();
                if (schoolModel != null) {
                    perfect_info_school.setText(schoolModel.getSchoolName());
                    schoolId = schoolModel.getSchoolId() + "";
                    // 重置下面信息
                    perfect_info_faculty.setText("");
                    facultyid = "";
                    perfect_info_specialty.setText("");
                    majorId = "";
                }
                break;
            case MessageEvent.facultyModelMsg:
                FacultyModel facultyModel = event.getFacultyModel();
                if (facultyModel != null) {
                    perfect_info_faculty.setText(facultyModel.getName());
                    facultyid = facultyModel.getId() + "";
                    // 重置下面信息
                    perfect_info_specialty.setText("");
                    majorId = "";
                }
                break;
            case MessageEvent.majorModelMsg:
                MajorModel majorModel = event.getMajorModel();
                if (majorModel != null) {
                    perfect_info_specialty.setText(majorModel.getName());
                    majorId = majorModel.getId() + "";
                }
                break;
        }
    }

    @OnClick({R.id.perfect_info_image, R.id.perfect_info_school, R.id.perfect_info_faculty, R.id.perfect_info_specialty, R.id.perfect_info_shcool_year, R.id.confirm_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfect_info_image:
                selectAvatar();
                break;
            case R.id.perfect_info_school:
                choose(1);
                break;
            case R.id.perfect_info_faculty:
                choose(2);
                break;
            case R.id.perfect_info_specialty:
                choose(3);
                break;
            case R.id.perfect_info_shcool_year:
                chooseTime();
                break;
            case R.id.confirm_btn:
                check();
                break;
        }
    }

    private void check() {
        final String nick = nickName.getText().toString().trim();
        final String school = perfect_info_school.getText().toString().trim();
        // className is kept in a field rather than passed along, because regist reads it directly.
        className = grade.getText().toString().trim();
        // 检验
        switch (perfect_info_sex_rg.getCheckedRadioButtonId()) {
            case R.id.perfect_info_male_rb:
                sex = 1;
                break;
            case R.id.perfect_info_female_rb:
                sex = 0;
                break;
        }
        if (!TextUtils.isEmpty(nick)) {
            if (!TextUtils.isEmpty(school)) {
                // Without a token the avatar cannot be uploaded, so this branch only requests one
                // with a progress dialog. The user has to tap confirm again once the token
                // arrives.
                if (!TextUtils.isEmpty(token)) {
                    QiniuUploadUtils qiniuUploadUtils = new QiniuUploadUtils(this, token, chooseImg);
                    qiniuUploadUtils.setListener(new UploadListener() {
                        @Override
                        public void loadSuccess(String filePath) {
                            // Registration runs only after a successful upload and uses the
                            // returned avatar URL. A failed upload shows a toast and nothing is
                            // submitted.
                            log.i("注册 用户头像 url===   " + filePath);
                            // 注册
                            regist(nick, school, sex, filePath);
                        }

                        @Override
                        public void loadFail() {
                            Tools.Toast("头像上传失败");
                        }
                    });
                    qiniuUploadUtils.upload();
                } else {
                    getToken(true);
                }
            } else {
                Tools.Toast("您还没有选学校");
            }
        } else {
            Tools.Toast("昵称不能为空");
        }
    }

    private void regist(String nick, String schoolName, int sex, String useImg) {
        // Builds the form body from the intent extras, the stored ids and the current text of the
        // picker views. Only the MD5 hash of the password is added, never the plain value.
        RequestParams param = new RequestParams(Url.register);
        Tools.addCommonParams(param);
        param.addBodyParameter("mobilePhone", mobilePhone);
        param.addBodyParameter("password", MD5.md5(password));
        param.addBodyParameter("verifyCode", verifyCode);
        param.addBodyParameter("appType", appType);
        param.addBodyParameter("wxOpenId", wxOpenId);
        param.addBodyParameter("qqOpenId", qqOpenId);
        param.addBodyParameter("nickname", nick);
        param.addBodyParameter("sex", "" + sex);
        param.addBodyParameter("imageUri", useImg);
        param.addBodyParameter("hometown", hometown);
        param.addBodyParameter("hometownId", hometownId);
        param.addBodyParameter("schoolId", schoolId + "");
        param.addBodyParameter("schoolName", schoolName);
        param.addBodyParameter("departmentId", facultyid + "");
        param.addBodyParameter("schoolDepartmentName", perfect_info_faculty.getText().toString());
        param.addBodyParameter("majorId", majorId + "");
        param.addBodyParameter("schoolMajorName", perfect_info_specialty.getText().toString());
        param.addBodyParameter("className", className);
        param.addBodyParameter("eduStartDate", time.getText().toString());
        // The HTTP_regist flag routes the reply to the registration branch of Success, or to Fail.
        loadJsonDataByPostUp(HTTP_regist, Url.register, param, true);  // 注册
        log.i(param.getUri());
    }

    private void chooseTime() {
        final OptionsPickerView timePV = new OptionsPickerView(this);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        final List<String> yearList = new ArrayList<>();
        // Lists the current year and the 24 years before it, newest first. For a current year Y,
        // the entries are Y, Y-1, … Y-24.
        for (int i = year; i > year - 25; i--) {
            yearList.add(i + "");
        }
        timePV.setPicker((ArrayList) yearList);
        timePV.setTitle("选择入学年份");
        timePV.setCyclic(false);
        // Index 1 preselects the entry after the current year, i.e. Y-1.
        timePV.setSelectOptions(1);
        timePV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker has a single column, so options1 indexes yearList directly.
                time.setText(yearList.get(options1));
            }
        });
        timePV.show();
    }

    private void choose(int type) {
        if (type == 1) {
            // School choice starts from a province list. The type extra tells the next screen
            // which level is being picked, and results come back as MessageEvents rather than
            // activity results.
            Intent intent = new Intent(this, ChooseProvinceAct.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (type == 2) {
            if (!TextUtils.isEmpty(schoolId)) {
                Intent intent = new Intent(this, ChooseFacultyAct.class);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                Tools.Toast("请先选择学校");
            }
        } else if (type == 3) {
            // With no faculty picked, tapping the major field does nothing and shows no message.
            if (!TextUtils.isEmpty(facultyid)) {
                Intent intent = new Intent(this, ChooseFacultyAct.class);
                intent.putExtra("facultyid", facultyid);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }

    /**
     * 选择头像
     */
    private void selectAvatar() {
        FunctionConfig config = new FunctionConfig();
        config.setType(FunctionConfig.TYPE_IMAGE);
        config.setCopyMode(11);
        config.setCompress(true);
        // Allows one image, cropped and compressed to 200 by 200. The outcome is delivered to
        // resultCallback.
        config.setMaxSelectNum(1);
        config.setSelectMode(2);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(true);
        config.setPreviewVideo(true);
        config.setCompressFlag(2);
        config.setCompressW(200);
        config.setCompressH(200);
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(this, resultCallback);
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Only the first item is used. A null or empty list clears the preview and sets
            // chooseImg to empty.
            if (resultList != null && resultList.size() != 0) {
                Glide.with(PerfectUserInfoAct.this).load(resultList.get(0).getCompressPath()).into(perfect_info_image);
                chooseImg = resultList.get(0).getCompressPath();
            } else {
                // 清空图像
                Glide.with(PerfectUserInfoAct.this).load("").into(perfect_info_image);
                chooseImg = "";
            }
        }
    };


    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_regist:
                Tools.Toast(response.optString("resultMsg"));
                // Posting registSuccess lets other subscribers react before this screen finishes.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.registSuccess));
                finish();
                break;
            case HTTP_token:
                // The upload token sits in resultObj under "tokens". Storing it here is what lets
                // the next confirm proceed to the upload.
                token = response.optJSONObject("resultObj").optString("tokens");
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Every failed request, whether registration or token, shows the server's resultMsg.
        Tools.Toast(response.optString("resultMsg"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering picker events once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
