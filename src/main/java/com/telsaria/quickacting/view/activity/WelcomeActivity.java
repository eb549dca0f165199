/*
 * Splash screen that asks for location, storage and phone-state permissions and then decides where
 * the user goes. Once permission is in place, init checks the stored token. An empty token leads
 * straight to login. Otherwise a TokenPresenter is attached and sends a token-login request, and
 * its callbacks route onward: success waits for the auto-login result to open main or login,
 * failure shows the message and opens login, and a create-or-join callback opens that screen.
 * Every route starts the next activity and then finishes this one, so back never returns to the
 * splash.
 */
package com.telsaria.quickacting.view.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.rongcloud.im.utils.log.SLog;
import cn.rongcloud.im.viewmodel.SplashViewModel;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.login.TokenContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.presenter.login.TokenPresenter;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity<TokenPresenter>  implements TokenContract.View {


    @Override
    public int getContextView() {
        // requestWindowFeature throws if content has already been added, so the title bar and
        // fullscreen changes are made here, while the layout id is being handed over.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Nothing else starts in initData; init runs only after the permission check passes,
        // either through the callback given here or later from onRequestPermissionsResult.
        requestMorePermissions();
    }

    @Override
    public int setTitle() {
        return 0;
    }

    private void init() {
        // A null or empty token skips the server check entirely and goes to login.
        if (TextUtils.isEmpty(DApplication.getInstance().getToken())) {
            jumpLogin();
        } else {
            // The presenter is created only on this branch, so it exists only when there is a
            // token to verify.
            mPresenter = new TokenPresenter();
            mPresenter.attachView(this);
            mPresenter.tokenLogin(new BaseRequest<>());
        }
    }

    /********************获取权限*********************/
    //权限申请
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * The same code is passed to the request and compared in onRequestPermissionsResult; results
     * carrying any other code are ignored.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    private void requestMorePermissions() {
        // init is passed as the callback to run once the permission check succeeds.
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS, () -> init());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    init();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // Declined but still askable: the splash simply closes, and nothing is
                    // prompted again.
                    finish();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // Declined with "don't ask again": the system dialog can no longer appear, so
                    // the user is pointed to the app settings instead.
                    showToAppSettingDialog();
                }
            });
        }

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The observer is bound to this activity's lifecycle, and each value it receives navigates:
     * true opens main, false opens login.
     */
    @Override
    public void tokenLoginSucc() {
        //获取自动登录结果
        final SplashViewModel mSplashViewModel = ViewModelProviders.of(this)
                .get(SplashViewModel.class);
        mSplashViewModel.getAutoLoginResult()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        SLog.d("ss_auto","result = " + result);
                        //登录成功调到主页面
                        if (result) {
                            jumpMain();
                        } else {
                            jumpLogin();
                        }
                    }
                });
    }

    private void jumpMain(){
        // Starting first and then finishing removes the splash from the back stack.
        startActivity(MainActivity.class);
        finish();
    }

    private void jumpLogin(){
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void tokenLoginFailed(int errorCode, String msg) {
        // The presenter's message is shown before falling back to the login screen.
        ToastUtils.showLong(msg);
        jumpLogin();
    }

    @Override
    public void jumpCreateOrJoinActivity() {
        startActivity(CreateOrJoinActivity.class);
        finish();
    }
}
