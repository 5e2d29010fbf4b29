/*
 * An Application subclass that adds nothing to QuickSdkApplication's startup.
 */
package melnonix.quick.com;

import com.quicksdk.QuickSdkApplication;

/**
 * Application
 */

public class GameApplication extends QuickSdkApplication {


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
