/*
 * Lets the user view and edit their profile: avatar, name, gender, birthday, area, specialty,
 * email and course price. On start it asks the presenter for an upload token and for the current
 * profile, and showUserInfo caches that profile, fills the fields and reveals the form. Tapping a
 * row asks the presenter for its option list; the matching show* callback stores the lists and
 * builds a picker whose selection writes an id into a field. A new avatar goes from gallery or
 * camera through a square crop to a Qiniu upload, and the completion stores the returned key. Save
 * strips the domain from that key and sends every field to the presenter, and showAppUser then
 * broadcasts the new avatar URL and name over EventBus.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.model.HeadModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.AppUserModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.CityModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.GenderModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.UserInfoContract;
import com.velreto.gwl.teacher.cn.activity.setting.presenter.UserInfoPresenter;
import com.velreto.gwl.teacher.cn.util.DateUtil;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.PhotoHelper;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.ui.CircleTransform;
import com.velreto.gwl.teacher.cn.ui.PhotoPopupWindow;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.ui.pickerview.OptionsPicker;
import com.velreto.gwl.teacher.cn.ui.pickerview.TimePickerView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is the presenter's view, the click listener for the photo popup's buttons and the
 * Qiniu upload completion handler, so all of these callbacks arrive in the methods below.
 */
public class EditInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener, UpCompletionHandler, UserInfoView {
    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.layout_header)
    View mLayoutHeader;
    @BindView(R.id.header)
    ImageView mHeader;

    @BindView(R.id.layout_birthday)
    View mLayoutBirthday;
    @BindView(R.id.birthday)
    TextView mBirthday;

    @BindView(R.id.layout_sex)
    View mLayoutSex;
    @BindView(R.id.sex)
    TextView mSex;

    @BindView(R.id.layout_area)
    View mLayoutArea;
    @BindView(R.id.area)
    TextView mArea;

    @BindView(R.id.user_name)
    EditText mUserName;

    @BindView(R.id.layout_specialty)
    View mLayoutSpecialty;
    @BindView(R.id.specialty)
    TextView mSpecialty;

    @BindView(R.id.email)
    EditText mEmail;

    @BindView(R.id.price)
    EditText mPrice;

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    @BindView(R.id.save)
    TextView mSaveBtn;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created with this activity as its listener, so its pick and take buttons are handled in
     * onClick.
     */
    PhotoPopupWindow photoPopup;
    /**
     * Set when a camera capture starts and read back when the result for request code 0 arrives.
     */
    Uri cameraUri;
    /**
     * Local path of the last cropped image, shown in the header once its upload succeeds.
     */
    String croppedPath;
    /**
     * qiniuToken stays null until showQiniu runs, and crops are not uploaded before then.
     * avatarKey holds either the full image URL from the profile or a key returned by an upload.
     * genderValue and specialtyId hold the ids that save sends.
     */
    private String qiniuDomain = null, qiniuToken = null, avatarKey = "", specialtyName, specialtyId = "", genderName, genderValue = "",
            areaName, birthday;
    /**
     * Province id at index 0 and city id at index 1, filled from the profile or the city picker.
     */
    private String[] areaIds = {"", ""};

    private OptionsPicker<String> specialtyPicker, genderPicker, cityPicker;
    private TimePickerView birthdayPicker;

    /**
     * Each names list is index-aligned with its data list, and the show* callbacks replace both as
     * a pair.
     */
    private ArrayList<SpecialtyModel.Data> specialties = new ArrayList<>();
    private ArrayList<String> specialtyNames = new ArrayList<>();

    private ArrayList<GenderModel.Data> genders = new ArrayList<>();
    private ArrayList<String> genderNames = new ArrayList<>();

    private ArrayList<CityModel.Data> provinces = new ArrayList<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * cities.get(i) holds the cities of provinces.get(i), and cityNames follows the same nesting.
     */
    private ArrayList<ArrayList<CityModel.Data>> cities = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    private UserInfoContract presenter;

    /**
     * Null until showUserInfo runs; save and showAppUser read its domain.
     */
    UserInfoModel.Data userData;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_info);
    }

    @Override
    public void initView() {
        super.initView();
        photoPopup = new PhotoPopupWindow(this, this);

        initToolbar();

        // Hidden until the profile arrives, so a half-filled form is never shown.
        mContainer.setVisibility(View.GONE);
        mLayoutArea.setOnClickListener(this);
        mLayoutSex.setOnClickListener(this);
        mLayoutHeader.setOnClickListener(this);
        mLayoutSpecialty.setOnClickListener(this);
        mLayoutBirthday.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mUserName.addTextChangedListener(this);
        mEmail.addTextChangedListener(this);
        presenter = new UserInfoPresenter(this, this);
        // The token is requested together with the profile so it is normally ready before the user
        // crops an avatar.
        presenter.loadQiniuToken();
        presenter.loadUserInfo();
        // Built eagerly because, unlike the other pickers, it needs no server data.
        initBirthdayPicker();
    }

    /**
     * Copies the profile into the views and into the fields that save later sends.
     */
    void fillUserInfo(UserInfoModel.Data userInfo) {
        mPhoneNumber.setText(nullToEmpty(userInfo.getMobile()));
        mEmail.setText(nullToEmpty(userInfo.getEmail()));
        // Codes 0, 1 and 2 map to fixed labels; any other code leaves the label unchanged.
        if (userInfo.getGender() == 0) {
            mSex.setText("男");
        } else if (userInfo.getGender() == 1) {
            mSex.setText("女");
        } else if (userInfo.getGender() == 2) {
            mSex.setText("保密");
        }
        // Stores the code as a string whatever its value, e.g. 1 becomes "1".
        genderValue = userInfo.getGender() + "";

        if (userInfo.getBirthday() != null) {
            String date = userInfo.getBirthday();
            try {
                // Normalises to yyyy-MM-dd; if parsing fails the raw server string is shown
                // instead.
                date = DateUtil.formatDate(DateUtil.parseDate(date), "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mBirthday.setText(date);
        }
        // Area ids change only when a province name is present; otherwise they keep their earlier
        // values.
        if (!StringUtils.isNullOrEmpty(userInfo.getProvince_name())) {
            mArea.setText(userInfo.getProvince_name() + userInfo.getCity_name());
            areaIds[0] = userInfo.getProvince_id();
            areaIds[1] = userInfo.getCity_id();
        }

        mUserName.setText(nullToEmpty(userInfo.getName()));
        if (StringUtils.isNullOrEmpty(userInfo.getImage())) {
            mHeader.setImageResource(R.drawable.ic_touxiang_4);
        } else {
            // The query string asks the image host for a size-limited, stripped 200px-wide
            // thumbnail instead of the full image.
            Glide.with(this).load(userInfo.getImage() + "?imageMogr2/size-limit/80k!/strip/thumbnail/200x")
                    .transform(new CircleTransform(this)).error(R.drawable.ic_touxiang_4)
                    .placeholder(R.drawable.ic_touxiang_4).into(mHeader);
            // This is the full URL, so save must remove the domain before sending it back.
            avatarKey = userInfo.getImage();
        }

        mSpecialty.setText(nullToEmpty(userInfo.getSpecialty_name()));
        specialtyId = userInfo.getSpecialty_id();

        mPrice.setText(nullToEmpty(userInfo.getCourse_price()));
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        // Top padding by the status bar height keeps the toolbar below the status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * Uploads only when the crop succeeded and a token is loaded. A crop error shows its message,
     * and any other case is ignored. The progress HUD shown here is dismissed in complete.
     */
    private void handleCropResult(int resultCode, final Intent result) {
        if (resultCode == RESULT_OK && !StringUtils.isNullOrEmpty(qiniuToken)) {
            ProgressHud.show(EditInfoActivity.this, null);
            croppedPath = FileUtils.getPath(EditInfoActivity.this, Crop.getOutput(result));
            PhotoHelper.getInstance().uploadPicture(croppedPath, qiniuToken, EditInfoActivity.this);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(EditInfoActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the gallery pick started in onClick. Code 0 is taken as the camera result
        // and relies on cameraUri being set.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {//choose picture
            cropImage(data.getData());
        } else if (requestCode == 0 && resultCode == RESULT_OK &&
                cameraUri != null) {//took picture
            cropImage(cameraUri);
        } else if (requestCode == Crop.REQUEST_CROP) {//cropped picture
            handleCropResult(resultCode, data);
        }
    }

    /**
     * The crop output goes to the cache directory under the source's file name; asSquare fixes a
     * 1:1 ratio.
     */
    private void cropImage(Uri sourceUri) {
        String filename = FileUtils.getFileName(sourceUri.toString());
        Crop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), filename))).asSquare().start(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_specialty:
                presenter.loadSpecialtyList();
                break;
            case R.id.layout_sex:
                presenter.loadGenderList();
                break;
            case R.id.layout_header:
                // Anchors the photo popup to the bottom centre of the main layout.
                photoPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_pick_photo:
                photoPopup.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_take_photo:
                photoPopup.dismiss();
                cameraUri = PhotoHelper.getInstance().captureImage(this);
                break;
            case R.id.layout_area:
                presenter.loadCityList();
                break;
            case R.id.layout_birthday:
                birthdayPicker.show();
                break;
            case R.id.save:
                // Removes the domain so that only the storage key is sent, e.g. domain D and value
                // D + "a.jpg" give "a.jpg".
                if (userData.getDomain() != null) {
                    if (avatarKey.contains(userData.getDomain())) {
                        avatarKey = avatarKey.replaceAll(userData.getDomain(), "");
                    }
                }
                String prices = mPrice.getText().toString().trim();
                // An empty price field is sent as "0".
                if (prices == null || prices.isEmpty()) {
                    prices = "0";
                }
                presenter.saveUserInfo(mUserName.getText().toString(), genderValue, mBirthday.getText().toString(),
                        mEmail.getText().toString(), specialtyId, areaIds[0], areaIds[1], avatarKey, prices);
                break;
        }
    }


    /**
     * Rebuilt each time a list arrives and opened on the first entry; a selection stores both the
     * name and the id of the item at that index.
     */
    private void initSpecialtyPicker() {
        specialtyPicker = new OptionsPicker<>(this);
        specialtyPicker.setTitle("选择专业");

        specialtyPicker.setPicker(specialtyNames, null, null, true);
        specialtyPicker.setCyclic(false, false, false);
        specialtyPicker.setSelectOptions(0, 0, 0);
        specialtyPicker.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                specialtyName = specialties.get(options1).getName();
                specialtyId = specialties.get(options1).getId();
                mSpecialty.setText(specialtyName);
            }
        });
        specialtyPicker.show();
    }

    /**
     * The picker has two levels: options1 indexes the province, and option2 indexes a city within
     * that province's list.
     */
    private void initCityPicker() {
        cityPicker = new OptionsPicker<>(this);
        cityPicker.setTitle("选择城市");

        cityPicker.setPicker(provinceNames, cityNames, null, true);
        cityPicker.setCyclic(false, false, false);
        cityPicker.setSelectOptions(0, 0, 0);
        cityPicker.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Province and city names are joined with no separator, the same way fillUserInfo
                // builds the label.
                areaName = provinces.get(options1).getName() + cities.get(options1).get(option2).getName();
                areaIds[0] = provinces.get(options1).getId();
                areaIds[1] = cities.get(options1).get(option2).getId();
                mArea.setText(areaName);
            }
        });
        cityPicker.show();
    }

    /**
     * The selected entry's value, not its name, becomes genderValue for save.
     */
    private void initGenderPicker() {
        genderPicker = new OptionsPicker<>(this);
        genderPicker.setTitle("选择性别");

        genderPicker.setPicker(genderNames, null, null, true);
        genderPicker.setCyclic(false, false, false);
        genderPicker.setSelectOptions(0, 0, 0);
        genderPicker.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                genderName = genders.get(options1).getName();
                genderValue = genders.get(options1).getValue();
                mSex.setText(genderName);
            }
        });
        genderPicker.show();
    }

    /**
     * Offers years 1970 to 2020 and opens on 1995-01-01. If that date cannot be parsed, it opens
     * on the current date.
     */
    private void initBirthdayPicker() {
        birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCyclic(true);
        birthdayPicker.setRange(1970, 2020);
        birthdayPicker.setTitle("选择日期");
        try {
            Date date = DateUtil.parseCompactDate("19950101");
            birthdayPicker.setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
            Date date = new Date();
            birthdayPicker.setDate(date);
        }
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Uses the same yyyy-MM-dd format as fillUserInfo, since save reads the date back
                // from mBirthday's text.
                birthday = DateUtil.formatDate(date, "yyyy-MM-dd");
                mBirthday.setText(birthday);
            }
        });
    }

    @Override
    public void showAppUser(AppUserModel app) {
        ToastUtil.showToast("保存成功");
        EventBus.getDefault().post(new HeadModel(userData.getDomain() + avatarKey, mUserName.getText().toString()));
    }

    @Override
    public void showQiniu(QiniuModel qiniu) {
        qiniuToken = qiniu.getData().getToken();
        qiniuDomain = qiniu.getData().getDomain();
    }

    @Override
    public void showUserInfo(UserInfoModel userInfo) {
        PrefsUtil.putString(SysApplication.getInstance(), "USER_INFO", GsonUtil.toJson(userInfo));
        userData = userInfo.getData();
        fillUserInfo(userInfo.getData());
        mContainer.setVisibility(View.VISIBLE);
        mSaveBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGenders(ArrayList<GenderModel.Data> data, ArrayList<String> names) {
        // Both lists must be assigned before the picker is built, because the picker reads these
        // fields.
        this.genders = data;
        this.genderNames = names;
        initGenderPicker();
    }

    @Override
    public void showSpecialties(ArrayList<SpecialtyModel.Data> data, ArrayList<String> names) {
        this.specialties = data;
        this.specialtyNames = names;
        initSpecialtyPicker();
    }

    @Override
    public void showCities(ArrayList<CityModel.Data> provinces, ArrayList<String> provinceNames, ArrayList<ArrayList<CityModel.Data>> cities, ArrayList<ArrayList<String>> cityNames) {
        this.provinces = provinces;
        this.provinceNames = provinceNames;
        this.cities = cities;
        this.cityNames = cityNames;

        initCityPicker();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            avatarKey = key;
            Glide.with(this).load(croppedPath).transform(new CircleTransform(EditInfoActivity.this))
                    .placeholder(R.drawable.ic_touxiang_4).into(mHeader);
        } else {
            Toast.makeText(SysApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT).show();
        }
        ProgressHud.dismiss();
    }
}
