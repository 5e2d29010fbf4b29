/*
 * Stand-in for the Leidian channel sign-in SDK, which is not served to this build.
 * The player's consent and the exit confirmation are asked in plain dialogs; init checks that the
 * game's keys are set.
 */
package com.ld.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.UserEmpowerCallback;

public class LdSdkManger {

    private static final LdSdkManger instance = new LdSdkManger();

    public static LdSdkManger getInstance() {
        return instance;
    }

    public void checkUserEmpower(Activity activity, String thirdPartyUrl, final UserEmpowerCallback callback) {
        new AlertDialog.Builder(activity).setTitle("用户授权")
                .setMessage(thirdPartyUrl == null ? "是否同意授权？" : "是否同意授权？\n" + thirdPartyUrl)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(true);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.callback(false);
                    }
                })
                .show();
    }

    public void init(Activity activity, LdInfo info, InitCallBack callBack) {
        if (TextUtils.isEmpty(info.gameId)) {
            callBack.onFail("gameId is missing");
        } else if (TextUtils.isEmpty(info.appSecret)) {
            callBack.onFail("appSecret is missing");
        } else {
            callBack.onSuccess();
        }
    }

    public void showExitView(Activity activity, final ExitCallBack callBack) {
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFinish(0, "exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFinish(1, "cancel");
                    }
                })
                .show();
    }
}
