/*
 * Stand-in for the QuickSDK sign-in and billing SDK, which is not served to this build.
 * Login asks for an account name in a plain dialog; the reported role is kept.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class User {

    private static final User instance = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean isCreateRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        final LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
        final EditText accountName = new EditText(activity);
        accountName.setHint("账号");
        new AlertDialog.Builder(activity).setTitle("登录").setView(accountName).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = accountName.getText().toString().trim();
                        if (name.isEmpty()) {
                            notifier.onFailed("account name is empty", "");
                            return;
                        }
                        // The trimmed name becomes both UID and user name, unchecked; QuickSDK
                        // instead signs in through the channel's own screen.
                        UserInfo info = new UserInfo();
                        info.setUID(name);
                        info.setUserName(name);
                        notifier.onSuccess(info);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifier.onCancel();
                    }
                })
                .show();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        // Only stored here, whereas QuickSDK reports the role to the channel.
        this.gameRoleInfo = gameRoleInfo;
        this.isCreateRole = isCreateRole;
    }
}
