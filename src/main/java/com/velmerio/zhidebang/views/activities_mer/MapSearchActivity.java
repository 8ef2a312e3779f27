/*
 * Extends AppCompatActivity directly, binds its own views and forwards each lifecycle call to the
 * AMap MapView. The current place is held in mLatitude and mLongitude. initView seeds them from
 * the extras, a search replaces them with the first Geocoder match, and showPlace moves the camera
 * and the one marker there. Sure returns them with the typed address.
 */
package com.velmerio.zhidebang.views.activities_mer;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.utils.map.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 选择工作地点: shows the given place (extras latitude, longitude, address) on the map, finds a typed
 * address, and returns the place with result 2001 (extras address, latitude, longitude).
 */
public class MapSearchActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.sure)
    TextView mSure;

    /**
     * Kept so that onDestroy can release the view bindings.
     */
    public Unbinder unbinder;

    private AMap aMap;
    private Marker mMarker;
    private double mLatitude;
    private double mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        unbinder = ButterKnife.bind(this);
        // The MapView needs onCreate with the saved state before initView calls getMap.
        mMap.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        mTitle.setText("选择工作地点");
        Intent intent = getIntent();
        // A missing extra falls back to "0", so the map opens at 0, 0; a non-numeric extra throws
        // NumberFormatException here.
        mLatitude = Double.parseDouble(intent.getStringExtra("latitude") == null ? "0" : intent.getStringExtra("latitude"));
        mLongitude = Double.parseDouble(intent.getStringExtra("longitude") == null ? "0" : intent.getStringExtra("longitude"));
        mAddress.setText(intent.getStringExtra("address") == null ? "" : intent.getStringExtra("address"));

        mBack.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSure.setOnClickListener(this);

        aMap = mMap.getMap();
        showPlace();
    }

    /**
     * Centres the map on the current place and moves the marker there.
     */
    private void showPlace() {
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        // The camera is placed at zoom 16, with tilt 0 and bearing 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
        // The old marker is destroyed first, so only one marker ever shows the place.
        if (mMarker != null) {
            mMarker.destroy();
        }
        // 330.0F is the hue, in degrees, of the default marker icon.
        mMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(330.0F)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                String text = mAddress.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtil.show(this, "请输入地址");
                    return;
                }
                List<Address> found = null;
                try {
                    // The platform Geocoder is asked for at most one match. An IOException, for
                    // example when the service is unreachable, leaves found null and ends in the
                    // not-found toast.
                    found = new Geocoder(this).getFromLocationName(text, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (found == null || found.isEmpty()) {
                    ToastUtil.show(this, "未找到该地址");
                    return;
                }
                // Only the coordinates change; the typed text stays in the field and is what sure
                // returns as the address.
                mLatitude = found.get(0).getLatitude();
                mLongitude = found.get(0).getLongitude();
                showPlace();
                break;
            case R.id.sure:
                Intent data = new Intent();
                data.putExtra("address", mAddress.getText().toString().trim());
                // The coordinates go back as strings, the same form in which the extras arrive.
                data.putExtra("latitude", String.valueOf(mLatitude));
                data.putExtra("longitude", String.valueOf(mLongitude));
                // The result code is 2001 rather than RESULT_OK; back finishes without setting any
                // result.
                setResult(2001, data);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get each lifecycle call from its activity; here they are forwarded
        // after the activity's own.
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
        // The map saves its state into the same bundle that onCreate later passes back to
        // mMap.onCreate.
        mMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after super.onDestroy, and the bindings are released last.
        mMap.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
