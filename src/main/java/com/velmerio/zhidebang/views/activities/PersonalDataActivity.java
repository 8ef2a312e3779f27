/*
 * Loads the user's profile data, lets the user edit it and posts it back. On setup it requests the
 * profile and the city list. Once a city id is known, from the profile or from the picker, it
 * requests that city's regions. The sex, city and region rows share one options picker, and `type`
 * records which row opened it so the selection callback updates the right list and label. The
 * chosen city and region ids are sent on save. A new avatar comes back from a dialog activity, is
 * shown as a circle and uploaded at once. Each server response arrives through a contract view
 * callback that uses the data only when errcode is "0".
 */
package com.velmerio.zhidebang.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.beans.CityBean;
import com.velmerio.zhidebang.beans.CityRegionBean;
import com.velmerio.zhidebang.beans.PersonalBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.PersonalDataContract;
import com.velmerio.zhidebang.contracts.PostFileContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.GetCityPresenter;
import com.velmerio.zhidebang.presenters.GetCityRegionPresenter;
import com.velmerio.zhidebang.presenters.PostFilePresenter;
import com.velmerio.zhidebang.presenters.SaveInfoPresenter;
import com.velmerio.zhidebang.utils.GlideUtil;
import com.velmerio.zhidebang.utils.MixedUtil;
import com.velmerio.zhidebang.utils.PhotoUtils;
import com.velmerio.zhidebang.views.dialogs.PhotoAlbumDialog;
import com.velmerio.zhidebang.views.picker_time.OnOptionsSelectListener;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectChangeListener;
import com.velmerio.zhidebang.views.picker_time.OnTimeSelectListener;
import com.velmerio.zhidebang.views.picker_time.OptionsPickerBuilder;
import com.velmerio.zhidebang.views.picker_time.OptionsPickerView;
import com.velmerio.zhidebang.views.picker_time.TimePickerBuilder;
import com.velmerio.zhidebang.views.picker_time.TimePickerView;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, CommonUseContract.View, PostFileContract.View, PersonalDataContract.View {

    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.birthday)
    TextView mBirthday;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.wei_xin)
    TextView mWeiXin;
    @BindView(R.id.qq)
    TextView mQq;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.birthday_layout)
    LinearLayout mBirthdayLayout;
    @BindView(R.id.city_layout)
    LinearLayout mCityLayout;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;

    /**
     * Shared by the region query and the save request; each use clears it first, so neither
     * request carries keys left by the other.
     */
    private HashMap<String, String> params;
    private Uri imageUri;
    /**
     * Labels for the sex picker; on save "男" is sent as "1" and any other label as "2".
     */
    private ArrayList<String> sexList = new ArrayList<>();
    /**
     * City names kept parallel to cityList: one picker index selects both the label here and the
     * bean there, so both must be filled together in the same order.
     */
    private ArrayList<String> city = new ArrayList<>();
    /**
     * Region names kept parallel to cityRegionList in the same way as city and cityList.
     */
    private ArrayList<String> cityRegion = new ArrayList<>();
    private CommonUsePresenter mCommonUsePresenter;
    private GetCityRegionPresenter mGetCityRegionPresenter;
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    private ArrayList<CityBean> cityList = new ArrayList<>();
    private ArrayList<CityRegionBean> cityRegionList = new ArrayList<>();
    /**
     * Which list the shared options picker is showing: 1 sex, 2 city, 3 region, 0 before any
     * picker has been opened.
     */
    private int type = 0;
    /**
     * Empty means no city chosen, and save refuses in that case; the value is also the parentid of
     * the region request.
     */
    private String cityChooseId = "";
    private String cityRegionChooseId = "";
    private SaveInfoPresenter mSaveInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mTitle.setText("个人资料");
        // setParams and the save branch both call clear() on this map, so it must exist before
        // either runs.
        if (params == null) params = new HashMap<>();
        // Clearing before adding keeps the list at exactly two entries even if initView runs
        // again.
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
        initClick();
        // Both pickers are built here because onClick uses pvTime and pvOptions directly without a
        // null check.
        initTimePicker();
        initOptionPicker();
    }

    private void initClick() {
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mHeadLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mCommonUsePresenter = new CommonUsePresenter(mContext, this);
        // The profile response arrives in showData, which also starts the region request for the
        // stored city.
        mCommonUsePresenter.contract("/index.php?g=App&m=User&a=getPerfect", false, null, "get");

        GetCityPresenter mGetCityPresenter = new GetCityPresenter(mContext, this);
        // The city list response is delivered to showCity on this activity.
        mGetCityPresenter.contract("/index.php?g=App&m=Index&a=getCity", false, null, "get");

        // Created here but not called yet: a region request needs a city id, which comes later
        // from showData or the city picker.
        mGetCityRegionPresenter = new GetCityRegionPresenter(mContext, this);
    }

    /**
     * Resets params to the single key parentid holding the current city id; called just before
     * each getSonCity request.
     */
    private void setParams() {
        params.clear();
        params.put("parentid", cityChooseId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.head_layout:
                // The request code 10010 is matched again in onActivityResult.
                startActivityForResult(new Intent(mContext, PhotoAlbumDialog.class), 10010);
                break;
            case R.id.save:
                // The fields are checked in order, and the first empty one shows its toast and
                // returns without sending anything.
                if (TextUtils.isEmpty(mNickName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mRealName.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mSex.getText().toString().trim())) {
                    Toast.makeText(mContext, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mBirthday.getText().toString().trim())) {
                    Toast.makeText(mContext, "请选择生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                // City and region are checked by their ids, set by showData or the picker
                // callback, not by the labels on screen.
                if (TextUtils.isEmpty(cityChooseId.trim())) {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(cityRegionChooseId.trim())) {
                    Toast.makeText(mContext, "请选择区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                // params may still hold parentid from setParams, so it is cleared before the save
                // fields go in.
                params.clear();
                params.put("area", cityChooseId);
                params.put("zone", cityRegionChooseId);
                params.put("realname", mRealName.getText().toString().trim());
                if ("男".equals(mSex.getText().toString().trim())) {
                    params.put("sex", "1");
                } else {
                    params.put("sex", "2");
                }
                params.put("nickname", mNickName.getText().toString().trim());
                params.put("birthday", mBirthday.getText().toString().trim());
                params.put("qq", mQq.getText().toString().trim());
                params.put("weixin", mWeiXin.getText().toString().trim());
                // Created on the first save and reused afterwards; its response arrives in
                // showSaveResult.
                if (mSaveInfoPresenter == null) {
                    mSaveInfoPresenter = new SaveInfoPresenter(mContext, this);
                }
                mSaveInfoPresenter.contract("/index.php?g=App&m=User&a=BaseInfo", false, params, "post");
                break;
            case R.id.birthday_layout:
                pvTime.show(view);
                break;
            case R.id.city_layout:
                MixedUtil.hideSoftKeyboard(this);
                // type is set before the picker opens so the selection callback reads the matching
                // list; setPicker swaps in that list because one picker serves three lists.
                type = 2;
                pvOptions.setPicker(city);
                pvOptions.show(view);
                break;
            case R.id.sex_layout:
                MixedUtil.hideSoftKeyboard(this);
                type = 1;
                pvOptions.setPicker(sexList);
                pvOptions.show(view);
                break;
            case R.id.address_layout:
                MixedUtil.hideSoftKeyboard(this);
                type = 3;
                // Holds the regions of the chosen city from its getSonCity response. It is empty
                // until that response has come.
                pvOptions.setPicker(cityRegion);
                pvOptions.show(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 from the album dialog is handled; the image location comes as a URI
        // string in the "data" extra.
        if (requestCode == 10010 && resultCode == 2) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String path = extras.getString("data");
                imageUri = Uri.parse(path);
                // The bitmap is decoded from the URI and shown circle-cropped before the upload
                // starts, so the new avatar appears right away.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(imageUri, mContext);
                Glide.with(this)
                        .load(bitmap)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mUserHead);
                File file = null;
                try {
                    // java.io.File(URI) accepts only an absolute hierarchical "file:" URI, so the
                    // string from the dialog must have that form.
                    file = new File(new URI(imageUri.toString()));
                    // The upload response goes to showImageUrl.
                    new PostFilePresenter(mContext, this).contract("/index.php?g=App&m=User&a=upAvatarApp", true, file);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as year-month-day, for example 1990-05-07, and that
                // label text is later sent as birthday.
                mBirthday.setText(String.format("%s", new SimpleDateFormat("yyyy-MM-dd").format(date)));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).build();

        // When the picker runs as a dialog, its container is stretched to full width and the
        // window is anchored to the bottom edge with a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.sheet_dialog_animation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 初始化性别、城市、区域选择器
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // type tells which list the index options1 refers to; it was set by the row that
                // opened the picker.
                if (type == 1) {
                    mSex.setText(sexList.get(options1));
                } else if (type == 2) {
                    mCity.setText(city.get(options1));
                    // cityList is filled in the same order as city, so the same index yields the
                    // matching city id.
                    cityChooseId = cityList.get(options1).getCid();
                    setParams();
                    // Region data for the new city arrives later in showRegion's callback,
                    // showCityRegion, which refills the region lists that are cleared just below.
                    mGetCityRegionPresenter.contract("/index.php?g=App&m=Index&a=getSonCity", false, params, "get");
                    // Regions belong to the previous city, so the region choice and list are dropped
                    // and the user must pick again before saving. The region list is fetched again for
                    // the new city.
                    cityRegionChooseId = "";
                    mAddress.setText("");
                    cityRegion.clear();
                    cityRegionList.clear();
                } else if (type == 3) {
                    // The region id and label are read at the same index from the two parallel
                    // lists.
                    cityRegionChooseId = cityRegionList.get(options1).getId();
                    mAddress.setText(cityRegion.get(options1));
                }
            }
        })
                .isRestoreItem(true)
                .build();
    }

    @Override
    public void showData(JSONObject data) {//获取个人信息
        try {
            // errcode is compared as a string, so a numeric 0 and the text "0" both count as
            // success.
            if ("0".equals(data.get("errcode").toString())) {
                JSONObject jsonObject = data.getJSONObject("data");
                PersonalBean bean = new Gson().fromJson(jsonObject.toString(), PersonalBean.class);
                // Null profile fields become "", so the labels never show the text "null" and the
                // save checks see them as empty.
                mNickName.setText(bean.getNickname() == null ? "" : bean.getNickname());
                mRealName.setText(bean.getRealname() == null ? "" : bean.getRealname());
                mAddress.setText(bean.getZonename() == null ? "" : bean.getZonename());
                mCity.setText(bean.getAreaname() == null ? "" : bean.getAreaname());
                mSex.setText(bean.getSex() == null ? "" : bean.getSex());
                mWeiXin.setText(bean.getWeixin() == null ? "" : bean.getWeixin());
                mQq.setText(bean.getQq() == null ? "" : bean.getQq());
                mBirthday.setText(bean.getBirthday() == null ? "" : bean.getBirthday());
                GlideUtil.setCircleImage(mContext, bean.getHeadimgurl(), mUserHead);

                // Seeding the ids from the profile lets the user save without picking city and
                // region again. The regions of that city are then requested so the region picker
                // has items.
                cityChooseId = bean.getAreaid() == null ? "" : bean.getAreaid();
                cityRegionChooseId = bean.getZoneid() == null ? "" : bean.getZoneid();
                setParams();
                mGetCityRegionPresenter.contract("/index.php?g=App&m=Index&a=getSonCity", false, params, "get");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCity(JSONObject data) {
        try {
            if ("0".equals(data.get("errcode").toString())) {
                Object object = data.get("data");
                // A "data" value of "" leaves the current city lists unchanged.
                if (object != null && !"".equals(object)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<CityBean>>() {
                    }.getType();
                    List<CityBean> list = gson.fromJson(object.toString(), listType);
                    // Names and beans are rebuilt from the same parsed list, so their indexes stay
                    // aligned for the picker callback.
                    city.clear();
                    for (int i = 0; i < list.size(); i++) {
                        city.add(list.get(i).getName());
                    }
                    cityList.clear();
                    cityList.addAll(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCityRegion(JSONObject data) {
        try {
            if ("0".equals(data.get("errcode").toString())) {
                Object object = data.get("data");
                // As in showCity, an empty "data" keeps the current region lists.
                if (object != null && !"".equals(object)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<CityRegionBean>>() {
                    }.getType();
                    List<CityRegionBean> list = gson.fromJson(object.toString(), listType);
                    cityRegion.clear();
                    for (int i = 0; i < list.size(); i++) {
                        cityRegion.add(list.get(i).getName());
                    }
                    cityRegionList.clear();
                    cityRegionList.addAll(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSaveResult(JSONObject data) {//保存个人资料
        try {
            // The server message is shown for any result, but the page closes only when errcode is
            // "0".
            Toast.makeText(mContext, data.get("msg").toString(), Toast.LENGTH_SHORT).show();
            if ("0".equals(data.get("errcode").toString())) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload response is not used; the avatar was already shown from the local bitmap.
     */
    @Override
    public void showImageUrl(JSONObject data) {

    }
}
