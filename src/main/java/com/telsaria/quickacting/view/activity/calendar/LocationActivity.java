/*
 * Picks a place for a calendar entry on an AMap map and returns it to the caller as the activity
 * result. initData asks for location permission, and once it is granted startLocation runs a
 * single high-accuracy fix. onLocationChanged stores that point through setSpot, centres the
 * camera on it and may prefill the address box. After that, each finished camera move sends the
 * map centre to setSpot, so mLatLng and the single marker move together. The activity forwards its
 * lifecycle callbacks to the MapView.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;

/**
 * 日程地点：locates the user once (GPS first), shows the spot on the map and lets the user name
 * the place. Dragging the map afterwards moves the spot to the map's centre. Confirm returns
 * "addr", "lat" and "lng" as Strings (lat/lng only once a spot is known).
 */
public class LocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener {

    public static final String PARAM_ADDR = "addr";
    public static final String PARAM_LAT = "lat";
    public static final String PARAM_LNG = "lng";
    /**
     * Request code checked in onRequestPermissionsResult to pick out this screen's location
     * request.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 3;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private MapView mapView;
    private EditText etAddr;
    private AMap aMap;
    /**
     * Created on the first setSpot and moved after that, so the map shows at most one marker.
     */
    private Marker mMarker;
    /**
     * Created lazily in startLocation and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * The picked spot; null until the first fix.
     */
    private LatLng mLatLng;

    @Override
    public int getContextView() {
        return R.layout.activity_location;
    }

    @Override
    public int setTitle() {
        return R.string.calendar_location;
    }

    @Override
    public void initView() {
        TextView btnTitleRight = findViewById(R.id.btn_title_right);
        btnTitleRight.setText(R.string.confirm);
        btnTitleRight.setVisibility(View.VISIBLE);
        // A confirm tap counts only when NoDoubleClickUtils does not flag it as a double click, so
        // the result is not set and the screen not finished twice.
        btnTitleRight.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                confirm();
            }
        });
        etAddr = findViewById(R.id.et_addr);
        mapView = findViewById(R.id.map);
        // The MapView gets onCreate before getMap is called; null means no saved map state is
        // restored.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // From here on, every camera move reaches onCameraChangeFinish, including the one made by
        // moveCamera after a fix.
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void initData() {
        // startLocation is passed as the action to run when the permissions are held; the answer
        // to a prompt comes back through onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION_LOCATION, this::startLocation);
    }

    private void startLocation() {
        // The client is built only once, so a later call, such as one after a permission grant,
        // reuses it and just starts it again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(true);
            // With the cache off and once-location on, each start gives one fresh fix and then
            // stops by itself.
            option.setLocationCacheEnable(false);
            option.setOnceLocation(true);
            // Asks the fix to include an address, which getAddress returns to prefill the name
            // box.
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
        }
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // A non-zero error code means there is no usable fix: the code is appended in brackets to
        // the toast, and the map and spot stay as they were.
        if (location.getErrorCode() != 0) {
            ToastUtils.showLong(getString(R.string.calendar_location_failed) + "(" + location.getErrorCode() + ")");
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        setSpot(latLng);
        // Zoom level 16 with no animation; the camera-finish callback that follows sets the spot
        // again to this same centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        // The located address is a suggestion: a name the user already typed is kept.
        if (StringUtil.isEmpty(etAddr.getText().toString().trim()) && !StringUtil.isEmpty(location.getAddress())) {
            etAddr.setText(location.getAddress());
        }
    }

    /**
     * setSpot is the only writer of mLatLng and mMarker; it is called with either a fix or the map
     * centre.
     */
    private void setSpot(LatLng latLng) {
        mLatLng = latLng;
        if (mMarker == null) {
            mMarker = aMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            mMarker.setPosition(latLng);
        }
    }

    /**
     * Intermediate camera positions are ignored; the spot moves only when a move ends.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Only after a fix: before it the map rests on its default city, which is no pick.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The null checks keep a missing camera position from replacing a spot that is already
        // known.
        if (mLatLng != null && cameraPosition != null && cameraPosition.target != null) {
            setSpot(cameraPosition.target);
        }
    }

    private void confirm() {
        // A typed name is required, while coordinates are optional.
        String addr = etAddr.getText().toString().trim();
        if (StringUtil.isEmpty(addr)) {
            ToastUtils.showLong(getString(R.string.calendar_input_addr));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(PARAM_ADDR, addr);
        if (mLatLng != null) {
            // Coordinates travel as strings, so a latitude of 31.23 arrives as "31.23" and the
            // caller has to parse it back.
            intent.putExtra(PARAM_LAT, String.valueOf(mLatLng.latitude));
            intent.putExtra(PARAM_LNG, String.valueOf(mLatLng.longitude));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are not handled here.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    startLocation();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // Without a fix the user can still type the place.
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // A permission refused with "don't ask again" can no longer be prompted for
                    // from the app, so showToAppSettingDialog is shown instead.
                    showToAppSettingDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded to resume and pause its drawing.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the client before destroying it and then drops the reference; the null check
        // covers a screen that closes before any location was started.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
