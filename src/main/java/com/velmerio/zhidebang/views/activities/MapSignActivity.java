/*
 * Lets the user sign in and out at a job site on an AMap map. onCreate starts continuous
 * positioning. initView reads the site coordinates, allowed radius and ids from the Intent, draws
 * the radius as a circle with a marker at its centre and wires the sign button, and iniData then
 * asks the server for the current sign record. Each position fix moves a person marker and enables
 * the button only while the fix lies inside the circle. A tap posts the fix, and a successful
 * reply triggers a fresh record request whose result showData writes into the sign-in and sign-out
 * labels.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.beans.SignResultBean;
import com.velmerio.zhidebang.contracts.CommonUseContract;
import com.velmerio.zhidebang.contracts.SignContract;
import com.velmerio.zhidebang.presenters.CommonUsePresenter;
import com.velmerio.zhidebang.presenters.SignPresenter;
import com.velmerio.zhidebang.utils.StatusBarUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图签到
 */

public class MapSignActivity extends AppCompatActivity implements AMapLocationListener, CommonUseContract.View, SignContract.View {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.sign_in_time)
    TextView mSignInTime;
    @BindView(R.id.sign_in_state)
    TextView mSignInState;
    @BindView(R.id.sign_out_time)
    TextView mSignOutTime;
    @BindView(R.id.sign_out_state)
    TextView mSignOutState;
    @BindView(R.id.sign)
    TextView mSign;

    public Unbinder unbinder;

    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象

    private String mLatitude;
    private String mLongitude;

    private AMapLocationClient locationClient = null;
    /**
     * Stays true until the first successful fix has centred the camera.
     */
    private boolean isFirst = true;
    /**
     * Holds the latest fix; both values stay 0.0 until one arrives, and the sign request sends
     * whatever they hold.
     */
    private double currentLatitude;
    private double currentLongitude;
    private Marker marker;
    private Circle mCircle;

    private CommonUsePresenter mCommonUsePresenter;
    /**
     * One map is shared by both presenters; each request clears it first, so only the keys put
     * just before a call are sent.
     */
    private HashMap<String, String> params;
    private String jid;
    private String title;
    private String distance;
    private SignPresenter mSignPresenter;
    private String aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_sign);
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setStatusBarTranslucent(this, true, false, getResources().getColor(R.color.white_ec));
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);

        mMap.onCreate(savedInstanceState);

        // Location updates go to onLocationChanged on this activity.
        locationClient = new AMapLocationClient(this);// 初始化定位
        locationClient.setLocationListener(this);
        if (null != locationClient) {
            locationClient.startLocation(); // 启动定位
        }

        // initView must run before iniData, because iniData reads the jid that initView fills in.
        initView();

        iniData();
    }

    private void iniData() {
        if (params == null) {
            params = new HashMap<>();
        }

        mCommonUsePresenter = new CommonUsePresenter(this, this);
        params.clear();
        params.put("jid", jid);
        // The result arrives in showData.
        mCommonUsePresenter.contract("/index.php?g=App&m=UserSign&a=getJobSigninfo", false, params, "post");
    }


    protected void initView() {
        mTitle.setText("签到");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        mLatitude = intent.getStringExtra("latitude") == null ? "0" : intent.getStringExtra("latitude");
        mLongitude = intent.getStringExtra("longitude") == null ? "0" : intent.getStringExtra("longitude");
        title = intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
        jid = intent.getStringExtra("jid") == null ? "" : intent.getStringExtra("jid");
        aid = intent.getStringExtra("aid") == null ? "" : intent.getStringExtra("aid");
        // Used as the circle radius in metres. Integer.parseInt below throws on a value such as
        // "50.5", and a missing extra gives a radius of 0.
        distance = intent.getStringExtra("distance") == null ? "0" : intent.getStringExtra("distance");

        if (aMap == null) {
            aMap = mMap.getMap();
            mUiSettings = aMap.getUiSettings();
        }

        // The circle must exist before any fix is handled, since onLocationChanged tests each fix
        // against mCircle.
        addCircle(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)), Integer.parseInt(distance));

        aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude))).icon(BitmapDescriptorFactory.defaultMarker(330.0F)));

        // setOnClickListener also makes the view clickable, so the button starts enabled until the
        // first fix decides otherwise.
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSignPresenter == null) {
                    mSignPresenter = new SignPresenter(MapSignActivity.this, MapSignActivity.this);
                }
                params.clear();
                params.put("jid", jid);
                params.put("aid", aid);
                // Concatenating with "" turns the doubles into strings; for example, 31.23 becomes
                // "31.23".
                params.put("lat", currentLatitude + "");
                params.put("lng", currentLongitude + "");
                // The reply is delivered to showSign.
                mSignPresenter.contract("/index.php?g=App&m=UserSign&a=locationPostsign", true, params, "post");
            }
        });
    }

    public void addCircle(LatLng latlng, int radius) {
        // The fill is ARGB with a small alpha, so the map stays visible under the circle; a stroke
        // width of 0 hides the black outline.
        CircleOptions options = new CircleOptions().center(latlng)
                .radius(radius)
                .strokeColor(Color.parseColor("#000000"))
                .fillColor(0x2800B4FF)
                .strokeWidth(0);
        mCircle = aMap.addCircle(options);
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before unbind, because unbind sets mMap to null.
        mMap.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (null != locationClient) {
            // Stops positioning and frees the client, so no further fixes arrive.
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a usable fix; any other fix is ignored and leaves the marker and
        // button as they were.
        if (amapLocation.getErrorCode() == 0) {

            currentLatitude = amapLocation.getLatitude();
            currentLongitude = amapLocation.getLongitude();

            // Removes the previous person marker, so only the latest position is shown.
            if (marker != null) marker.destroy();
            marker = aMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_man)));
            // The camera jumps to the user once, at zoom 16; later fixes leave the view wherever
            // the user has panned it.
            if (isFirst) {
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatitude, currentLongitude), 16, 0, 0)));
                isFirst = false;
            }

            // Inside the circle the button turns blue and clickable, outside it turns gray and
            // unclickable. The isClickable checks avoid resetting the background on every fix. For
            // example, with a radius of 100 and a fix 150 m from the centre, the button is
            // disabled.
            if (mCircle.contains(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()))) {
                if (!mSign.isClickable()) {
                    mSign.setClickable(true);
                    mSign.setBackgroundResource(R.drawable.shape_circle_blue);
                }
            } else {
                if (mSign.isClickable()) {
                    mSign.setClickable(false);
                    mSign.setBackgroundResource(R.drawable.shape_circle_gray);
                }
            }
        }
    }

    @Override
    public void showData(JSONObject jsonObject) {
        try {
            // errcode is compared as a string, so both a numeric 0 and the text "0" count as
            // success. A missing errcode throws JSONException, which is caught below, and a
            // non-zero reply leaves the labels unchanged.
            if ("0".equals(jsonObject.get("errcode").toString())) {
                JSONObject data = jsonObject.getJSONObject("data");

                SignResultBean mSignResultBean = new Gson().fromJson(data.toString(), SignResultBean.class);

                // An empty intime means there has been no sign-in yet, so the button offers 签到
                // (sign in). Otherwise the label shows the time and the button offers 签退 (sign
                // out). Either way, a tap posts to the same endpoint.
                if ("".equals(mSignResultBean.getIntime())) {
                    mSignInState.setText("未签到");
                    mSignInTime.setText("");
                    mSign.setText("签到");
                } else {
                    mSignInState.setText("已签到");
                    mSignInTime.setText(mSignResultBean.getIntime());
                    mSign.setText("签退");
                }

                // The same rule applies to the sign-out time, which only updates its own two
                // labels.
                if ("".equals(mSignResultBean.getOuttime())) {
                    mSignOutState.setText("未签退");
                    mSignOutTime.setText("");
                } else {
                    mSignOutState.setText("已签退");
                    mSignOutTime.setText(mSignResultBean.getOuttime());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSign(JSONObject jsonObject) {
        try {
            // The server message is shown whether or not signing succeeded.
            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            if ("0".equals(jsonObject.get("errcode").toString())) {
                params.clear();
                params.put("jid", jid);
                // Reloads the record so that showData reflects the new sign-in or sign-out time.
                mCommonUsePresenter.contract("/index.php?g=App&m=UserSign&a=getJobSigninfo", false, params, "post");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
