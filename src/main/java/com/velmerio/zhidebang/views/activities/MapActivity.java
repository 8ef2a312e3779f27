/*
 * Shows one fixed location on an AMap map. onCreate inflates the layout, binds the views, passes
 * creation to the MapView and then calls initView. initView reads the coordinates from the
 * launching Intent, centres the camera on them and drops a marker there. The other lifecycle
 * callbacks pass resume, pause, state saving and destruction on to the MapView, which needs them
 * to draw and to release its resources.
 */
package com.velmerio.zhidebang.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.utils.StatusBarUtil;

/**
 * 地图
 */

public class MapActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.map)
    MapView mMap;

    public Unbinder unbinder;

    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象

    private String mLatitude;
    private String mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Fills the @BindView fields; the returned Unbinder is kept so that onDestroy can clear
        // them again.
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setStatusBarTranslucent(this, true, false, getResources().getColor(R.color.white_ec));
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.MIUISetStatusBarLightMode(getWindow(), true);

        // The MapView must receive the saved state here, before initView calls getMap on it.
        mMap.onCreate(savedInstanceState);

        initView();
    }

    protected void initView() {
        mTitle.setText("位置");

        Intent intent = getIntent();
        // A missing extra falls back to "0", which puts that coordinate at 0. A present but
        // non-numeric string makes parseDouble below throw NumberFormatException.
        mLatitude = intent.getStringExtra("latitude") == null ? "0" : intent.getStringExtra("latitude");
        mLongitude = intent.getStringExtra("longitude") == null ? "0" : intent.getStringExtra("longitude");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (aMap == null) {
            aMap = mMap.getMap();
            mUiSettings = aMap.getUiSettings();
        }

        // Zoom level 18 with zero tilt and bearing, applied as a jump without animation.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude)), 18, 0, 0)));

        // Default marker tinted with hue 330.
        aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude))).icon(BitmapDescriptorFactory.defaultMarker(330.0F)));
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


    }
}
