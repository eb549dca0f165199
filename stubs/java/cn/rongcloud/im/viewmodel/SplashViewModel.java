// Stand-in for the IM module's classes (the IM SDK is not served here): the IM auto-login has no server to
// reach, so it reports that the session could be resumed, and the app's own navigation goes on.
package cn.rongcloud.im.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SplashViewModel extends ViewModel {
    private final MutableLiveData<Boolean> autoLoginResult = new MutableLiveData<>();

    public SplashViewModel() {
        autoLoginResult.setValue(true);
    }

    public LiveData<Boolean> getAutoLoginResult() {
        return autoLoginResult;
    }
}
