/*
 * Shows a map screen with the company location, a translucent circle marking the allowed clock-in
 * distance around it, and the user's live position. onCreate binds the views, starts the MapView
 * and calls init. init reads the company latitude, longitude and distance from the intent extras
 * and draws the company marker and the circle once. The activity registers itself as the map's
 * location source, so the map calls activate, which starts a repeating location client. Each fix
 * arrives in onLocationChanged, which recentres the camera and moves the user's marker.
 * deactivate, called from onPause, tears the client down, and the MapView lifecycle calls are
 * forwarded from the matching activity callbacks.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.BarUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * @描述 可打卡的范围 地图
 */
public class ClockLoactionActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static final String PARAM_COMPANY_LAT = "company_lat";//公司纬度
    public static final String PARAM_COMPANY_LNG = "company_lng";//公司经度
    public static final String PARAM_DISTANCE = "distance";//可打卡距离
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private OnLocationChangedListener mListener;
    private Marker mMyMarker;
    private Marker mCompanyMarker;
    private LatLng mCompanyLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_clock_loaction);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);//白背景黑字用这个
        tvTitle.setText("查看范围");
        mapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used, which is
        // why init runs only after this call.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
        Bundle bundle = getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras; a missing
        // coordinate key reads as 0.0, placing the marker and circle at latitude 0, longitude 0.
        double lat = bundle.getDouble(PARAM_COMPANY_LAT);
        double lng = bundle.getDouble(PARAM_COMPANY_LNG);
        mCompanyLatLng = new LatLng(lat,lng);
        addCompanyMarker(mCompanyLatLng);
        // mCompanyLatLng must be assigned first because addCircle takes its centre from that
        // field; if no distance was passed, the radius defaults to 50.
        addCircle(bundle.getInt(PARAM_DISTANCE,50));
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //蓝点代表当前位置，这里修改蓝点样式是为了去掉定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        // 隐藏缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置一个定位监听（必须要的）
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Every pause clears mListener and destroys the client; because mlocationClient ends up
        // null, a later activate call builds a new client.
        deactivate();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is often already null here because deactivate in onPause discards it.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Every successful fix recentres the camera at zoom 16, so the view follows the
                // user at the 2000 ms interval set in activate.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                addMyMarker(latLng);
            } else {
                // Any non-zero error code is only logged, leaving the camera and the user's marker
                // at the last good fix.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is built only when none exists, so repeated activate calls without a deactivate
        // in between keep the single running client and only replace the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为true，表示返回地址信息。默认为false
            mLocationOption.setNeedAddress(true);
            //设置为true，表示只定位一次。默认为false
            mLocationOption.setOnceLocation(false);
            //设置是否主动刷新WiFi
            mLocationOption.setWifiActiveScan(true);
            //设置为false，表示不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为2000ms。
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // Location is stopped before the client is destroyed, and the field is nulled
            // afterwards so onDestroy and activate see that no client is left.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 添加我的位置图标
     */
    private void addMyMarker(LatLng latlng) {
        // The user's marker is created on the first fix and afterwards only repositioned, so this
        // method never adds a second one.
        if(null == mMyMarker){
            mMyMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.location_my)));
        }
        mMyMarker.setPosition(latlng);
    }



    /**
     * 添加公司图标
     */
    private void addCompanyMarker(LatLng latlng) {
        // The marker is centred on the coordinate by the 0.5/0.5 anchor; this is called once, from
        // init.
        if(null == mCompanyMarker){
            mCompanyMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.location_company)));
        }
        mCompanyMarker.setPosition(latlng);
    }

    /**
     * 添加圆
     */
    private void addCircle(int distance) {
        // Each call adds a new circle, and the only caller is init, which runs once from onCreate.
        aMap.addCircle(new CircleOptions()
                .center(mCompanyLatLng)
                .radius(distance)
                .fillColor(Color.argb(50, 0, 100, 255))
                .strokeColor(Color.argb(125, 0, 100, 255))
                .strokeWidth(5));
    }
    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        // A tap rejected by the double-click guard is dropped, so back cannot call finish twice in
        // quick succession.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
