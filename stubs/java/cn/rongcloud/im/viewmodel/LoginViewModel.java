// Stand-in for the IM module's classes (the IM SDK is not served here): no IM server to log in to, so the
// login reports at once that the IM session is open, and the app's own navigation goes on.
package cn.rongcloud.im.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.rongcloud.im.model.Resource;
import cn.rongcloud.im.model.Status;

public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Resource<String>> loginResult = new MutableLiveData<>();

    public LiveData<Resource<String>> getLoginResult() {
        return loginResult;
    }

    public void login(String region, String phone, String password) {
        loginResult.setValue(new Resource<>(Status.LOADING));
        boolean ok = phone != null && !phone.isEmpty();
        loginResult.setValue(new Resource<>(ok ? Status.SUCCESS : Status.ERROR));
    }
}
