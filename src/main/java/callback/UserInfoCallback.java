// The app's callback for the Qiyu customer service's user info: it logs how setting the user info ended.
package callback;

import android.util.Log;
import com.qiyukf.unicorn.api.RequestCallback;

public class UserInfoCallback implements RequestCallback<Void> {
    @Override
    public void onSuccess(Void result) {
        Log.i("KFUtils", "user info set");
    }

    @Override
    public void onFailed(int code) {
        Log.i("KFUtils", "user info failed: " + code);
    }

    @Override
    public void onException(Throwable exception) {
        Log.i("KFUtils", "user info failed", exception);
    }
}
