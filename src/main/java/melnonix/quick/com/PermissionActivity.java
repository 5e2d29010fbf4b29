/*
 * Chooses the first screen from a stored privacy entry: it reads UserPrivacyMELNONIX from the
 * CQHYZMW preferences with an empty-string default, then starts SplashActivity or PrivacyActive
 * and finishes itself.
 */
package melnonix.quick.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class PermissionActivity extends Activity {
    private static final int PERMISSIONS_REQUEST_CODE = 1;
    private String pfid ="24"; //对应 后台 平台渠道
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences =this.getApplicationContext().getSharedPreferences(
                "CQHYZMW", Context.MODE_PRIVATE);
        // When the key is absent the "" default is returned, so the first launch goes to
        // PrivacyActive.
        String str = sharedPreferences.getString("UserPrivacyMELNONIX","");

        // 检查是否已同意隐私协议
        if (str != "") {
            StartSplashActivity();
        }else {
            Intent intent  = new Intent(PermissionActivity.this,PrivacyActive.class);
            startActivity(intent);
            // Finished so that back from the privacy screen does not return to this activity.
            finish();
        }
    }

    public void StartSplashActivity(){
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Finished after starting the splash, so this routing activity leaves the back stack.
        finish();
    }
}
