/*
 * Edits the signed-in user's profile. The stored user is copied into the form, and values are
 * picked through local pickers or through chooser screens whose results come back as EventBus
 * MessageEvents. Saving validates that school, department and major are filled in, then uploads
 * the avatar to Qiniu with a token that was fetched at startup. It then posts every field to the
 * server. Both requests report back through BaseAct's Success and Fail callbacks, keyed by the
 * HTTP_save and HTTP_img_token flags. A successful save stores the returned user, broadcasts the
 * update and closes the screen.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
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
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.login.ChooseFacultyAct;
import com.solvirio.yjr.ui.login.ChooseProvinceAct;
import com.solvirio.yjr.ui.mine.model.InterestModel;
import com.solvirio.yjr.ui.mine.model.area.CityModel;
import com.solvirio.yjr.ui.mine.model.area.ProvinceModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.DateUtils;
import com.solvirio.yjr.utils.QiniuUploadUtils;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.utils.log;
import com.yalantis.ucrop.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class PersonInfoAct extends BaseAct {
    private static final String TAG = "PersonInfoAct";
    /**
     * The picker fields are created lazily, on the first tap of their row, and then reused for the
     * rest of the screen's life.
     */
    private OptionsPickerView areaPV;
    private OptionsPickerView sexPop;
    private OptionsPickerView yearsPV;
    private OptionsPickerView bloodPV;
    @Bind(R.id.my_info_area_layout)
    RelativeLayout areaLayout;
    @Bind(R.id.my_info_nickname)
    EditText my_info_nickname;
    @Bind(R.id.my_info_area)
    TextView areaText;
    @Bind(R.id.my_info_school_layout)
    RelativeLayout schoolLayout;
    @Bind(R.id.my_info_sex)
    TextView sexText;
    @Bind(R.id.my_info_sex_layout)
    RelativeLayout my_info_sex_layout;
    @Bind(R.id.my_info_birth_layout)
    RelativeLayout birthLayout;
    @Bind(R.id.my_info_department_layout)
    RelativeLayout departmentLayout;
    @Bind(R.id.my_info_department)
    TextView departmentText;
    @Bind(R.id.my_info_specialty_layout)
    RelativeLayout specialtyLayout;
    @Bind(R.id.my_info_specialty)
    TextView specialtyText;
    @Bind(R.id.my_info_school)
    TextView schoolText;
    @Bind(R.id.interesting)
    TextView interestText;
    @Bind(R.id.my_info_entry_school_date_layout)
    RelativeLayout entrySchoolLayout;
    @Bind(R.id.my_info_entry_school_date)
    TextView entrySchoolText;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.my_info_user_img)
    CircleImageView userImg;
    @Bind(R.id.my_info_birth)
    TextView birthText;
    /**
     * Parallel lists: cityModelList.get(i) holds the cities of provinceModelList.get(i).
     * showAreaPop relies on this index match to turn a two-column selection back into names.
     */
    private List<ProvinceModel> provinceModelList;
    private ArrayList<ArrayList<CityModel>> cityModelList = new ArrayList<>();
    /**
     * An empty departmentId means no department is chosen. choose(3) checks for this before
     * opening the major chooser.
     */
    private String departmentId = "";
    private String majorId;
    /**
     * choose(2) treats -1 as "no school chosen". The value otherwise comes from the stored user or
     * from a school selection event.
     */
    private int schoolId;
    @Bind(R.id.calsses_info)
    EditText classText;
    @Bind(R.id.nav_right_text)
    TextView nav_right_text;
    @Bind(R.id.my_info_horoscope)
    TextView my_info_horoscope;
    @Bind(R.id.my_info_blood)
    TextView bloodText;
    private User user;
    String localImgPath = "";//头像本地地址
    String qiniuImg = "";//头像七牛服务器地址
    /**
     * Request flags passed to loadJsonDataByPost and matched in Success/Fail to tell the save
     * reply from the token reply.
     */
    private final int HTTP_save = 13;//保存资料
    private final int HTTP_img_token = 14;//七牛token
    /**
     * Stays empty until the HTTP_img_token reply arrives. check() uses emptiness to decide between
     * uploading and re-requesting the token.
     */
    String token = "";//七牛token
    private List<String> list;
    private List<String> listYears;
    private List<String> bloodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Registering here lets onEventMainThread receive the school, faculty and major results
        // that the chooser screens post.
        EventBus.getDefault().register(this);
        init();
    }

    //订阅者订阅内容事件 处理订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.update_personin:
                //个人资料更新
                UpdateUI();
                break;


            // A new school invalidates the department and major picked under the old one. Both
            // texts and ids are cleared, so check() blocks saving until they are chosen again.
            case MessageEvent.schoolModel:
                //学校选择结果
                SchoolModel schoolModel = event.getShoolModel();
                if (schoolModel != null) {
                    schoolText.setText(schoolModel.getSchoolName());
                    schoolId = schoolModel.getSchoolId();
                    //重置院系
                    departmentText.setText("");
                    departmentId = "";
                    //重置专业
                    specialtyText.setText("");
                    majorId = "";
                }
                break;

            // A new department likewise clears the major, since the major chooser is keyed by
            // departmentId.
            case MessageEvent.facultyModelMsg:
                //院系选择结果
                FacultyModel facultyModel = event.getFacultyModel();
                if (facultyModel != null) {
                    departmentText.setText(facultyModel.getName());
                    departmentId = facultyModel.getId() + "";
                    //重置专业
                    specialtyText.setText("");
                    majorId = "";
                }
                break;
            case MessageEvent.majorModelMsg:
                //专业选择结果
                MajorModel majorModel = event.getMajorModel();
                if (majorModel != null) {
                    specialtyText.setText(majorModel.getName());
                    majorId = majorModel.getId() + "";
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the toolbar save button, parses the bundled province/city JSON into the parallel
     * lists, requests the Qiniu token early so it is usually ready by the time the user saves, and
     * then fills the form.
     */
    private void init() {
        Tools.initNav(this, "编辑个人资料");
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setText("保存");
        nav_right_text.setTextColor(Color.parseColor("#4BABFF"));
        provinceModelList = JSON.parseArray(Tools.getFromAssets("province_city.txt"), ProvinceModel.class);
        for (int i = 0; i < provinceModelList.size(); i++) {
            // The cast needs getCityList to actually hold an ArrayList, since the options picker
            // is given ArrayList columns.
            cityModelList.add((ArrayList<CityModel>) provinceModelList.get(i).getCityList());
        }
        HashMap<String, String> params = new HashMap<>();
        loadJsonDataByPost(HTTP_img_token, Url.queryQnPicToken, params, false);
        UpdateUI();
    }

    /**
     * Reloads the user from Tools.getUser() on every call, so an update_personin event overwrites
     * any unsaved edits in the form. A null user leaves the form unchanged.
     */
    private void UpdateUI() {
        user = Tools.getUser();
        if (user != null) {
            mobile.setText(user.getMobilePhone() + "");
            Glide.with(this).load(user.getImageUri() + "").error(R.mipmap.detault_erro).into(userImg);
            // Seeds qiniuImg with the current remote avatar address before any new upload replaces
            // it.
            qiniuImg = user.getImageUri();
            my_info_nickname.setText(user.getNickname() == null ? "" : user.getNickname());
            // Sex is stored as text: "1" shows 男, and any other non-empty value shows 女. An empty
            // value leaves the row as it was.
            if (!TextUtils.isEmpty(user.getSex())) {
                if (user.getSex().equalsIgnoreCase("1")) {
                    sexText.setText("男");
                } else {
                    sexText.setText("女");
                }
            }
            areaText.setText(user.getHometown() == null ? "" : user.getHometown());
            schoolText.setText(user.getSchoolName() == null ? "" : user.getSchoolName());
            schoolId = user.getSchoolId();
            departmentText.setText(user.getSchoolDepartmentName() == null ? "" : user.getSchoolDepartmentName());
            // Ids are kept as strings because save() sends them as body parameters and choose()
            // checks departmentId with isEmpty.
            departmentId = user.getDepartmentId() + "";
            majorId = user.getMajorId() + "";
            specialtyText.setText(user.getSchoolMajorName() == null ? "" : user.getSchoolMajorName());
            entrySchoolText.setText(user.getEduStartDate() == null ? "" : user.getEduStartDate());
            classText.setText(user.getClassName() == null ? "" : user.getClassName());
            interestText.setText(user.getInterest() == null ? "" : user.getInterest());
            birthText.setText(user.getBirth() == null ? "" : DateUtils.formatTime(user.getBirth(), DateUtils.Type.yyyy_MM_dd));
            my_info_horoscope.setText(user.getHoroscope() == null ? "" : user.getHoroscope());
            bloodText.setText(user.getBloodType() == null ? "" : user.getBloodType());

            // When the user has interest entries, their names are joined with commas and replace
            // the plain interest text set above. For example, entries A, B and C give "A,B,C",
            // with no trailing comma because the last item skips it.
            String interestNames = "";
            List<InterestModel> interestModels = user.getUserInterestList();
            if (interestModels != null && interestModels.size() != 0) {
                for (int i = 0; i < interestModels.size(); i++) {
                    if (i < interestModels.size() - 1) {
                        interestNames += interestModels.get(i).getInterestName() + ",";
                    } else {
                        interestNames += interestModels.get(i).getInterestName();
                    }
                }
                interestText.setText(interestNames);
            }
        }
    }

    @OnClick({R.id.my_info_sex_layout, R.id.my_info_birth_layout, R.id.my_info_area_layout, R.id.my_info_school_layout,
            R.id.my_info_department_layout, R.id.my_info_specialty_layout, R.id.my_info_entry_school_date_layout,
            R.id.my_info_user_img_modify_layout, R.id.nav_right_text, R.id.interesting, R.id.my_info_horoscope, R.id.my_info_blood_layout,R.id.interestingContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_info_sex_layout:
                showSexPop();
                break;
            case R.id.my_info_birth_layout:
                showBirthPop();
                break;
            case R.id.my_info_area_layout:
                showAreaPop();
                break;
            case R.id.my_info_entry_school_date_layout:
                showGoToShoolYearPop();
                break;
            case R.id.my_info_school_layout:
                choose(1);
                break;
            case R.id.my_info_department_layout:
                //院系或系所
                choose(2);
                break;
            case R.id.my_info_specialty_layout:
                //专业
                choose(3);
                break;
            case R.id.nav_right_text:
                check();
                break;
            case R.id.interesting://兴趣
            case R.id.interestingContainer:
                startActivity(new Intent(this, InterestAct.class));
                break;
            case R.id.my_info_blood_layout:
                showBloodPop();
                break;
            case R.id.my_info_user_img_modify_layout:
                //选择头像
                selectAvatar();
                break;
        }
    }

    /**
     * Validation runs in order school, department, major, and stops at the first empty one with a
     * toast. Once all three are set, the avatar goes through the upload-then-save path if a token
     * is present. Without a token it only re-requests one, and because Success merely stores the
     * token, the user has to tap save again.
     */
    private void check() {
        if (TextUtils.isEmpty(schoolText.getText().toString())) {
            Tools.Toast("您需要选择一个学校");
        } else if (TextUtils.isEmpty(departmentText.getText().toString())) {
            Tools.Toast("您需要选择一个院系");
        } else if (TextUtils.isEmpty(specialtyText.getText().toString())) {
            Tools.Toast("您需要选择一个专业");
        } else {
            if (!TextUtils.isEmpty(token)) {
                QiniuUploadUtils qiniuUploadUtils = new QiniuUploadUtils(this, token, localImgPath);
                qiniuUploadUtils.setListener(new UploadListener() {
                    @Override
                    public void loadSuccess(String filePath) {
                        qiniuImg = filePath;
                        save(qiniuImg);
                    }

                    @Override
                    public void loadFail() {
                        Tools.Toast("头像上传失败");
                    }
                });
                qiniuUploadUtils.upload();
            } else {
                HashMap<String, String> params = new HashMap<>();
                loadJsonDataByPost(HTTP_img_token, Url.queryQnPicToken, params, true);
            }
        }
    }

    /**
     * The qiniuImg parameter shadows the field of the same name, and its value is sent as
     * imageUri.
     */
    private void save(String qiniuImg) {
        RequestParams params = new RequestParams(Url.reviseUserInfoByUserId);
        params.addBodyParameter("userId", Tools.getUser().getId() + "");
        String nickname=my_info_nickname.getText().toString().trim();
        // The nickname is sent only when it differs, ignoring case, from the loaded user's value.
        // If the stored nickname is null, the comparison is never equal, so it is always sent.
        if (!nickname.equalsIgnoreCase(user.getNickname())){
            params.addBodyParameter("nickname",nickname );
        }
        // Converts the displayed sex back to its stored code: 男 becomes "1" and any other text
        // becomes "0". An empty row leaves the parameter out.
        String sex = sexText.getText().toString();
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equalsIgnoreCase("男")) {
                params.addBodyParameter("sex", "1");
            } else {
                params.addBodyParameter("sex", "0");
            }
        }
        // Every remaining field is sent as the text currently shown, including empty strings for
        // untouched rows. Birth uses the yyyy-MM-dd text written by the date picker or by
        // UpdateUI.
        params.addBodyParameter("hometown", areaText.getText().toString());
        params.addBodyParameter("imageUri", qiniuImg);
        params.addBodyParameter("eduStartDate", entrySchoolText.getText().toString());
        params.addBodyParameter("schoolId", "" + schoolId);
        params.addBodyParameter("schoolName", schoolText.getText().toString());
        params.addBodyParameter("departmentId", "" + departmentId);
        params.addBodyParameter("schoolDepartmentName", departmentText.getText().toString());
        params.addBodyParameter("majorId", "" + majorId);
        params.addBodyParameter("schoolMajorName", specialtyText.getText().toString());
        params.addBodyParameter("className", classText.getText().toString());
        params.addBodyParameter("birth", birthText.getText().toString());
        params.addBodyParameter("horoscope", my_info_horoscope.getText().toString());
        params.addBodyParameter("bloodType", bloodText.getText().toString());
        // Tagged HTTP_save so that Success parses the returned user and closes the screen.
        loadJsonDataByPostUp(HTTP_save, Url.reviseUserInfoByUserId, params, true);
        log.i(params.toString());
    }

    /**
     * Opens the chooser for one level of the school hierarchy; type tells the chooser which list
     * to show. Type 1 always opens. Type 2 needs a school id, and type 3 needs a department id. An
     * unmet type 3 does nothing, without a toast. Results come back through EventBus, not through
     * activity results.
     */
    private void choose(int type) {
        if (type == 1) {
            Intent intent = new Intent(this, ChooseProvinceAct.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (type == 2) {
            //院系
            if (schoolId != -1) {
                Intent intent = new Intent(this, ChooseFacultyAct.class);
                intent.putExtra("schoolId", schoolId + "");
                intent.putExtra("type", type);
                startActivity(intent);
            } else {
                Tools.Toast("请先选择学校");
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(departmentId)) {
                Intent intent = new Intent(this, ChooseFacultyAct.class);
                intent.putExtra("facultyid", departmentId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }

    /**
     * The two-item list is filled once, but the listener and default selection are applied on
     * every open. setSelectOptions(1) preselects index 1, which is 女.
     */
    private void showSexPop() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            list.add("男");
            list.add("女");
        }
        if (sexPop == null) {
            sexPop = new OptionsPickerView(this);
        }
        sexPop.setPicker((ArrayList) list);
        sexPop.setTitle("选择性别");
        sexPop.setCyclic(false);
        sexPop.setSelectOptions(1);
        sexPop.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                sexText.setText(list.get(options1) == null ? "" : list.get(options1));
            }
        });
        sexPop.show();
    }

    TimePickerView pvTime;

    private void showBirthPop() {


        // A fresh picker is built on each tap. Its year range runs from 100 years before the
        // current year up to the current year, so if the current year is Y, the choices are Y-100
        // through Y.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Future dates are rejected with a toast. An accepted date also sets the horoscope
                // row through Utility.getConstellation, so birth and horoscope stay consistent.
                if (DateUtils.isBehindCurrentTime(date)) {
                    my_info_horoscope.setText(Utility.getConstellation(date));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String t = simpleDateFormat.format(date);
                    birthText.setText(t);
                } else {
                    Tools.Toast("出生日期不能大于当前时间");
                }
            }
        });
        pvTime.show();
    }

    private void showGoToShoolYearPop() {
        if (listYears == null) {
            listYears = new ArrayList<>();
        }
        // Builds a descending list of 15 years starting at the current year. If that year is Y,
        // the list is Y, Y-1, down to Y-14, and setSelectOptions(1) preselects Y-1.
        if (listYears.size() == 0) {
            //往前数15年
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(calendar.YEAR);
            for (int i = year; i > (year - 15); i--) {
                listYears.add(i + "");
            }
        }
        // Setup sits inside the null check because the year list never changes after it is built,
        // so one configured picker is enough.
        if (yearsPV == null) {
            yearsPV = new OptionsPickerView(this);


            yearsPV.setPicker((ArrayList) listYears);
            yearsPV.setTitle("入学年份");
            yearsPV.setCyclic(false);
            yearsPV.setSelectOptions(1);
            yearsPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String year = listYears.get(options1);
                    entrySchoolText.setText(year);
                }
            });
        }
        yearsPV.show();
    }

    private void showBloodPop() {
        if (bloodList == null) {
            bloodList = new ArrayList<>();
        }
        // Six fixed blood type labels. The chosen label itself is what save() sends as bloodType.
        if (bloodList.size() == 0) {
            bloodList.add("A 型");
            bloodList.add("B 型");
            bloodList.add("AB 型");
            bloodList.add("O 型");
            bloodList.add("ABO 型");
            bloodList.add("其他");
        }
        if (bloodPV == null) {
            bloodPV = new OptionsPickerView(this);
            bloodPV.setPicker((ArrayList) bloodList);
            bloodPV.setTitle("请选择血型");
            bloodPV.setCyclic(false);
            bloodPV.setSelectOptions(1);
            bloodPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String blood = bloodList.get(options1);
                    bloodText.setText(blood);
                }
            });
        }
        bloodPV.setCancelable(true);
        bloodPV.show();

    }

    /**
     * Configures the picture picker for a single image, with camera, preview, crop and compression
     * to 200x200. The chosen file arrives in resultCallback.
     */
    private void selectAvatar() {
        FunctionConfig functionConfig = new FunctionConfig();
        functionConfig.setType(1);
        functionConfig.setCopyMode(11);
        functionConfig.setCompress(true); // 是否压缩

        functionConfig.setMaxSelectNum(1);// 可选择图片的数量
        functionConfig.setSelectMode(2);// 设置是单选或多选
        functionConfig.setShowCamera(true);// 是否显示拍摄按钮
        functionConfig.setEnablePreview(true);// 是否可预览大图
        functionConfig.setEnableCrop(true);// 是否裁剪

        functionConfig.setPreviewVideo(true);
        functionConfig.setCompressFlag(2);
        functionConfig.setCompressW(200);
        functionConfig.setCompressH(200);
        PictureConfig.init(functionConfig);
        PictureConfig.getPictureConfig().openPhoto(this, resultCallback);
    }

    /**
     * Shows the compressed image right away and remembers its local path. Nothing is uploaded
     * until check() runs. An empty or null result keeps the previous avatar.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null && resultList.size() != 0) {
                Glide.with(PersonInfoAct.this).load(resultList.get(0).getCompressPath()).into(userImg);
                localImgPath = (resultList.get(0).getCompressPath());
            }


        }
    };

    private void showAreaPop() {

        if (areaPV == null) {
            areaPV = new OptionsPickerView(this);

        }
        // The province list and its parallel city lists form the two picker columns.
        // setSelectOptions(1, 1) preselects the second city of the second province.
        areaPV.setPicker((ArrayList) provinceModelList, cityModelList, true);
        areaPV.setTitle("选择家乡");
        areaPV.setCyclic(false);
        areaPV.setSelectOptions(1, 1);
        areaPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // When the city's name equals its province's name, the name is shown once.
                // Otherwise both are joined with a space: province P with city C gives "P C",
                // while province X with city X gives just "X".
                if (provinceModelList.get(options1).getPickerViewText().equals(cityModelList.get(options1).get(option2).getPickerViewText())) {
                    areaText.setText(cityModelList.get(options1).get(option2).getPickerViewText());
                } else {
                    areaText.setText(provinceModelList.get(options1).getPickerViewText() + " " + cityModelList.get(options1).get(option2).getPickerViewText());
                }
            }
        });
        areaPV.show();
    }

    /**
     * HTTP_save shows the server message, saves the returned user locally, posts updateUserSuccess
     * so other screens refresh, and closes this one. HTTP_img_token only stores the token for the
     * next check().
     */
    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_save:
                Tools.Toast(response.optString("resultMsg"));
                User user = JSON.parseObject(response.optString("resultObj"), User.class);
                Tools.saveUser(user);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.updateUserSuccess));
                this.onBackPressed();
                break;
            case HTTP_img_token:
                token = response.optJSONObject("resultObj").optString("tokens");
                break;
        }
    }

    /**
     * Both request flags share this handler, so a failed save and a failed token request each just
     * show the server's resultMsg.
     */
    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);

        Tools.Toast(response.optString("resultMsg"));
    }

}
