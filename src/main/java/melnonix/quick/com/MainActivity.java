/*
 * Runs the bundled HTML game inside the Egret native runtime and connects it to QuickSDK for
 * initialization, login, role reporting, payment and exit. onCreate registers the SDK notifiers,
 * forwards creation to the SDK, then builds the runtime from a query-string URL and places a
 * loading overlay over it whose bar advances on a timer. The page calls into Java through named
 * external interfaces, and the notifiers report results back through callExternalInterface names
 * such as onInitializeComplete, onQuickLogin and onLogout. Lifecycle callbacks are forwarded to
 * the SDK, and pause/resume also pause the runtime and release or acquire a full wake lock. A
 * failed login sets a flag so that the next touch-down opens login again.
 */
package melnonix.quick.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

    private final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;
    /**
     * Null until getPower runs in onCreate; onPause and onResume check the lock for null before
     * using it.
     */
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Passed to QuickSDK in onCreate before the notifiers are set and before the SDK's own
     * onCreate.
     */
    boolean isLandscape = true;
    private View launchScreenImageView = null;
    private FrameLayout rootLayout = null;
    private ProgressBar progressBar;
    private RelativeLayout launchScreenLayout;//启动页面
    private String productCode = "YOUR_PRODUCT_CODE"; //productCode，在渠道方获取
    private String productKey = "YOUR_PRODUCT_KEY"; //QuickSDK 在quicksdk.com上注册的产品的标识
    /**
     * Sent to the page as the pfid query parameter of the start URL built in onInitFun.
     */
    private String pfid ="24"; //对应 后台 平台渠道
    private final String loginType ="1"; // 1快速登陆，0非快速登陆
    /**
     * Mutated in onInitFun, which appends "_" and the channel type, so a channel type of 3 makes
     * it "QKHYZMW_3" before it goes into the URL.
     */
    private String agent = "QKHYZMW"; // 在后台的渠道号
    private String istest = "0"; //0正式，1测试
    /**
     * Built during field initialization on the thread that creates the activity, so mRunnable runs
     * on that thread's looper, the one that owns progressBar.
     */
    private Handler mHandler = new Handler();
    /**
     * Fake loading progress: each run adds 10 and reposts itself one second later, so after 5 runs
     * the bar shows 50. It runs until removeCallbacks is called, on SDK init success, on the
     * page's hideLoadingView call or on destroy.
     */
    private Runnable mRunnable = new Runnable() {
        // Kept across runs and not reset; ProgressBar clamps to its maximum, so from the tenth run
        // on, the bar stays at 100 while the count keeps rising.
        int count = 0;

        @Override
        public void run() {
            count++;
            Log.d("MyApp", "Executing for the " + count + " time");
            // 更新进度条
            progressBar.setProgress(count*10);
            // 再次延迟1秒后执行
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Only creates the lock; acquiring it is left to onResume and releasing it to onPause, so the
     * screen is held on only while the activity is in the foreground.
     */
    private void getPower(){
        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPower();
        //游戏横屏为true，竖屏为false
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        //设置SDK回调
        initQkNotifiers();
        // The notifiers are set just above, so by the time the SDK gets this call every result
        // callback already has a handler.
        Sdk.getInstance().onCreate(MainActivity.this);
        // Builds the runtime and the loading view; the SDK's init itself is not started here but
        // waits for the page's initializationSDK call.
        onInitFun();

    }

    private void onInitFun(){
        nativeAndroid = new EgretNativeAndroid(this);

        // On failure the method returns before setContentView, so neither the runtime view nor the
        // loading overlay is shown and rootLayout and progressBar stay null.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        // These runtime options are all assigned before initialize is called further down.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;
        // Handlers are registered before initialize so that calls the page makes while loading
        // already find a receiver.
        setExternalInterfaces();

        int channelType = Extend.getInstance().getChannelType();
        agent = agent+"_"+channelType;
        if (!nativeAndroid.initialize("file://assets/game/index.html?pfid="+pfid+"&loginType="+loginType+"&agent="+agent)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(nativeAndroid.getRootFrameLayout());
        // The same frame layout is both the activity content and the parent that showLoadingView
        // adds the overlay to.
        rootLayout = nativeAndroid.getRootFrameLayout();

        // Must come after rootLayout is set, because showLoadingView adds the overlay to it.
        showLoadingView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

    //---------------------------------------------------------------------------------------------------华为start

    private void showLoadingView(){
        // Inflated without a parent and then added with match-parent parameters, so the overlay
        // covers the whole runtime view.
        launchScreenImageView = getLayoutInflater().inflate(R.layout.loading, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(launchScreenImageView,params);
        // Looked up through the activity because the overlay has just been attached to the content
        // hierarchy; before addView this lookup would not find it.
        progressBar = findViewById(R.id.progress_bar);

        // 启动进度条更新
        mHandler.post(mRunnable);
    }

    private void hideLoadingView(){
        // Removes only the overlay; the progress runnable has to be removed separately, which both
        // callers do first.
        rootLayout.removeView(launchScreenImageView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 事件处理逻辑
        System.out.println("处理触摸事件");
        // This runs for every touch before the views receive it; only ACTION_DOWN changes state,
        // and the other branches just print.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时的逻辑
                System.out.println("按下手指时");
                // The flag is cleared before login so one touch gives exactly one retry; if that
                // login fails too, LoginNotifier.onFailed sets it again.
                if (retryLoginOnTouch){
                    retryLoginOnTouch = false;
                    User.getInstance().login(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 手指移动时的逻辑
                System.out.println("手指移动时");
                break;

            case MotionEvent.ACTION_UP:
                // 抬起手指时的逻辑
                System.out.println("抬起手指时");
                break;
        }
        // Passing the event on keeps the game's own touch handling working.
        return super.dispatchTouchEvent (event);
    }


    private void verifyRealName() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105))
                {
                    Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 105, new BaseCallBack() {

                        @Override
                        public void onFailed(Object... objects) {

                        }

                        @Override
                        public void onSuccess(Object... objects) {
                            if (objects != null && objects.length > 0) {
                                JSONObject jsonObject = (JSONObject) objects[0];

                                Log.d("json", "==========" + jsonObject.toString());
                                try {

                                    String uid = jsonObject.getString("uid");
                                    int age = Integer.parseInt(jsonObject.getString("age"));
                                    boolean isRealName = jsonObject.getBoolean("realName");
                                    boolean openResumeGame = jsonObject.getBoolean("resumeGame");
                                    String others = jsonObject.getString("other");
                                    if (age > 18 && isRealName) {
                                        nativeAndroid.callExternalInterface("onQuickLogin",uid);
                                    } else {
                                        showAlertDialog("您未满18周岁，或者实名认证没有通过！");
                                    }

                                } catch (JSONException e) {
                                    //调用原登录方法
                                    User.getInstance().login(MainActivity.this);
                                }

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the dialog from the custom_alert_dialog layout, filling its title and message views,
     * and adds the builder's positive button, which dismisses the dialog; back or outside taps can
     * also cancel it.
     */
    public void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_alert_dialog, null);
        builder.setView(view);

        TextView titleTextView = view.findViewById(R.id.dialog_title);
        TextView messageTextView = view.findViewById(R.id.dialog_message);
        Button confirmButton = view.findViewById(R.id.dialog_button);

        titleTextView.setText("提示");
        messageTextView.setText(msg);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(true);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Starts as false so that reading it in dispatchTouchEvent unboxes a value rather than null.
     */
    private Boolean retryLoginOnTouch = false;

    // 登录失败后，下一次按下屏幕时重新调起登录
    private void retryLoginOnNextTouch(){
        System.out.println("华为登录失败的逻辑");
        // Does not call login itself; the retry waits for the player's next touch-down in
        // dispatchTouchEvent.
        retryLoginOnTouch = true;

    }

    //---------------------------------------------------------------------------------------------------华为end

    private void initQkNotifiers() {
        QuickSDK.getInstance()
                //设置初始化回调
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("初始化成功");
                        Log.d("quicksdk", "" + Extend.getInstance().getDeviceID(MainActivity.this));
                        // Stops the fake progress, jumps the bar to 100, and removes the overlay
                        // one second later so the full bar is visible briefly; the page is told at
                        // once through onInitializeComplete.
                        mHandler.removeCallbacks(mRunnable);
                        progressBar.setProgress(100);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideLoadingView();
                            }
                        }, 1000);
                        nativeAndroid.callExternalInterface("onInitializeComplete","");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        System.out.println("初始化失败");
                        //重新初始化
                        Sdk.getInstance().init(MainActivity.this, productCode, productKey);
                    }
                })
                //设置登录回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // A null UserInfo is ignored, so the page gets no onQuickLogin call in
                        // that case.
                        if (info != null) {
                            //SDK登录成功的回调，可以获取到uid，token，sign等用户标识参数
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("登陆成功").append("\n\r");
                            stringBuilder.append("UserID:  ").append(info.getUID()).append("\n\r");
                            stringBuilder.append("UserName:  ").append(info.getUserName());
                            System.out.println(stringBuilder.toString());
                            nativeAndroid.callExternalInterface("onQuickLogin",info.getUID());
                        }
                    }

                    @Override
                    public void onFailed(final String error, String trace) {
                        System.out.println("登陆失败:"+error);
                        //华为特化login
                        retryLoginOnNextTouch();
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("取消登陆");

                        // Cancelling reopens the login at once, so the game cannot continue
                        // without a login.
                        User.getInstance().login(MainActivity.this);
                    }
                })
                //设置注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.println("注销成功");
                        // The page gets onLogout with an empty string, and the login is reopened
                        // right after.
                        nativeAndroid.callExternalInterface("onLogout","");
                        //注销-进入登录
                        User.getInstance().login(MainActivity.this);
                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        System.out.println("注销失败:"+error);
                    }
                })

                //设置切换账号回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {

                        if (info != null) {
                            //SDK登录成功的回调，可以获取到uid，token，sign等用户标识参数
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("切换账号成功").append("\n\r");
                            stringBuilder.append("UserID:  ").append(info.getUID()).append("\n\r");
                            stringBuilder.append("UserName:  ").append(info.getUserName());
                            System.out.println(stringBuilder.toString());

                            // A successful switch is reported through onLogout with the new UID as
                            // argument, while a logout success sends an empty string, so the page
                            // can tell the two apart by the argument.
                            nativeAndroid.callExternalInterface("onLogout",info.getUID());
                        }

                    }

                    @Override
                    public void onFailed(String error, String trace) {
                        System.out.println("切换账号失败:"+error);
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("取消切换账号");
                    }
                })
                //设置支付回调
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // All three payment outcomes are only printed; the page is not called from
                        // this notifier.
                        System.out.println("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String error, String trace) {
                        System.out.println("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + error);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        System.out.println("支付取消，cpOrderID:" + cpOrderID);
                    }
                })
                //设置退出Notifier
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // The page is told first, then the runtime is stopped and the activity is
                        // finished.
                        nativeAndroid.callExternalInterface("onLogout","");
                        nativeAndroid.exitGame();
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        System.out.println("退出失败：" + message);
                    }
                });


    }
    /**
     * Called from the page's reportInfo message with a JSON string; fastjson's getString gives
     * null for absent keys, and a missing or non-numeric dataType makes Integer.parseInt throw
     * before the SDK call is made.
     */
    public void setUserInfo(String userInfo){

        JSONObject msJson = JSONObject.parseObject(userInfo);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // 游戏区服ID，比如：1
        gameRoleInfo.setServerID(msJson.getString("serverID"));
        // 游戏区服名称
        gameRoleInfo.setServerName(msJson.getString("serverName"));
        // 游戏角色名，如：‘张三’
        gameRoleInfo.setGameRoleName(msJson.getString("roleName"));
        // 游戏角色ID，比如：1
        gameRoleInfo.setGameRoleID(msJson.getString("roleID"));
        // 游戏角色等级，比如：1
        gameRoleInfo.setGameUserLevel(msJson.getString("roleLevel"));
        // VIP等级，比如：1
        gameRoleInfo.setVipLevel(msJson.getString("vip"));
        // 用户游戏币余额，比如：1
        gameRoleInfo.setGameBalance(msJson.getString("notBindYuanBao"));
        // 公会名字，如'李四公会`
        gameRoleInfo.setPartyName(msJson.getString("guildName"));
        // 角色创建时间 1506948884000
        gameRoleInfo.setRoleCreateTime(msJson.getString("roleCreateTime"));
        // 公会ID
        gameRoleInfo.setPartyId(msJson.getString("guildID"));
        // 性别
        gameRoleInfo.setGameRoleGender(msJson.getString("roleSex"));
        // 战力
        gameRoleInfo.setGameRolePower(msJson.getString("power"));
        // 公会称号，比如：‘公会长老‘
        gameRoleInfo.setPartyRoleId("");
        // 公会职务，比如:'第x代长老'
        gameRoleInfo.setPartyRoleName("");
        // 职业ID
        gameRoleInfo.setProfessionId(msJson.getString("professionId"));
        // 渠道方的职业名称(中文名比如：法师)
        gameRoleInfo.setProfession(msJson.getString("profession"));
        // 好友关系列表
        gameRoleInfo.setFriendlist("无");

        // dataType 12 表示创建角色
        if (Integer.parseInt(msJson.getString("dataType")) == 12) {
            // Only dataType 12 passes true; every other value goes to the false branch.
            User.getInstance().setGameRoleInfo(this, gameRoleInfo, true);
        }else {

            User.getInstance().setGameRoleInfo(this, gameRoleInfo, false);
        }
    }

    private void pay(String orderInfo){
        // The keys differ from setUserInfo: serverId, actorname, level, and gameExtra is used as
        // the role ID.
        JSONObject msJson = JSONObject.parseObject(orderInfo);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // 游戏区服ID，比如：1
        gameRoleInfo.setServerID(msJson.getString("serverId"));
        // 游戏区服名称
        gameRoleInfo.setServerName(msJson.getString("serverName"));
        // 游戏角色名，如：‘张三’
        gameRoleInfo.setGameRoleName(msJson.getString("actorname"));
        // 游戏角色ID，比如：1
        gameRoleInfo.setGameRoleID(msJson.getString("gameExtra"));
        // 游戏角色等级，比如：1
        gameRoleInfo.setGameUserLevel(msJson.getString("level"));
        // VIP等级，比如：1
        gameRoleInfo.setVipLevel(msJson.getString("vip"));
        // 用户游戏币余额，比如：1
        gameRoleInfo.setGameBalance(msJson.getString("notBindYuanBao"));
        // 公会名字，如'李四公会`
        gameRoleInfo.setPartyName(msJson.getString("guildName"));

        // 角色创建时间 1506948884000
        gameRoleInfo.setRoleCreateTime(msJson.getString("roleCreateTime"));


        // The resulting order is handed to Payment together with the role built above; its outcome
        // comes back through the PayNotifier set in initQkNotifiers.
        OrderInfo order = new OrderInfo();
        // 厂商支付系统的订单号
        order.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
        if ("1".equals(msJson.getString("classify"))){
            order.setGoodsName("元宝");
            // Integer division: a count of 65 gives 6 and a count below 10 gives 0.
            order.setCount(Integer.parseInt(msJson.getString("count"))/10);
        } else {
            // 此次下单商品名称
            order.setGoodsName(msJson.getString("productName"));
            // 此次下单商品数量
            order.setCount(Integer.parseInt(msJson.getString("numberId")));
        }

        // 此次下单商品总金额
        order.setAmount(Integer.parseInt(msJson.getString("amount")));

        // 商品ID
        order.setGoodsID(msJson.getString("productId"));

        //订单信息扩展字段
        order.setExtrasParams(orderInfo);
        int channelType = Extend.getInstance().getChannelType();
        // Only channel type 24 sends "0" as the description; every other channel sends the product
        // name.
        if (channelType == 24){
            order.setGoodsDesc("0");
        } else {
            order.setGoodsDesc(msJson.getString("productName"));

        }

        Payment.getInstance().pay(this, order, gameRoleInfo);
    }



    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        // The runtime is paused together with the SDK, and the wake lock is dropped so the screen
        // may turn off while the activity is in the background.
        if (nativeAndroid != null) {
            nativeAndroid.pause();
        }
        if (wakeLock != null){
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
        if (wakeLock != null){
            // Re-acquired on each resume, balancing the release in onPause.
            wakeLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending progress tick so it stops reposting itself after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back goes to the SDK exit flow, whose ExitNotifier success finishes the activity; super
        // is not called, and other keys fall through with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Sdk.getInstance().exit(MainActivity.this);
        }
        return false;
    }




    /**
     * 设置一些Html的回调
     */
    private void setExternalInterfaces(){
        /**
         *   监听runtime状态
         */
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    // Only "starting" and "running" are logged specially; other states fall out of
                    // the switch, and a message that fails to parse is logged, then the raw
                    // message is logged in every case.
                    String state = JSONObject.parseObject(message).getString("state");
                    switch (state) {
                        case "starting":
                            Log.e(TAG, "Engine starting");
                            break;

                        case "running":
                            Log.e(TAG, "Engine is rendering");
                            break;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, " onState message failed to analyze");
                }
                Log.e(TAG, "Native get onState message: " + message);
            }
        });

        /**
         *   用来接收 js发来的消息
         */
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // message 为js传过来的内容
                Log.d(TAG, "Get message: " + message);

                // 这里也可以双向通信，我们调用JavaScript
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });

        /**
         *   监听runtime发来的错误信息
         */
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onError: " + message);
            }
        });


        /**
         *   监听HTML发来的错误信息
         */
        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Get @onJSError: " + message);
            }
        });
        //打开链接
        nativeAndroid.setExternalInterface("@openUrl", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"【sdk】----openUrl: "+message);
                // The message is taken as a URI and opened with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException when no app can handle it.
                Uri uri = Uri.parse(message);
                // 创建Intent
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //初始化sdk
        nativeAndroid.setExternalInterface("initializationSDK", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"【sdk】----initializationSDK: "+message);
                // SDK initialization is started from the page; success and failure arrive in the
                // InitNotifier set in onCreate.
                Sdk.getInstance().init(MainActivity.this, productCode, productKey);
            }
        });
        // 登录
        nativeAndroid.setExternalInterface("onClickLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"【sdk】----onClickLogin: "+message);
                User.getInstance().login(MainActivity.this);
            }
        });
        //上报玩家信息
        nativeAndroid.setExternalInterface("reportInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"上报玩家信息 android reportInfo: "+message);
                setUserInfo(message);
            }
        });
        //支付
        nativeAndroid.setExternalInterface("onClickPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"支付 android onClickPay: "+message);

                pay(message);
            }
        });
        //退出游戏
        nativeAndroid.setExternalInterface("onExitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"退出游戏"+message);

                // When the SDK shows its own exit dialog, exit is called directly; otherwise a
                // confirm dialog is shown first, and its cancel button has no listener, so it only
                // closes the dialog.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(MainActivity.this);
                } else {
                    new AlertDialog.Builder(MainActivity.this).setTitle("退出").setMessage(
                            "是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int i) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        });
        //隐藏闪屏
        nativeAndroid.setExternalInterface("hideLoadingView", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"退出闪屏"+message);
                // Same steps as init success (stop the tick, fill the bar, remove the overlay
                // after one second), but the page is not sent onInitializeComplete here.
                mHandler.removeCallbacks(mRunnable);
                progressBar.setProgress(100);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadingView();
                    }
                }, 1000);
            }
        });
        //华为注销账号页面
        nativeAndroid.setExternalInterface("huaweiView", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG,"华为注销账号 android onClickPay: "+message);

                // The message is used as a URL and opened in an external viewer by huawei.
                huawei(message);
            }
        });
    }



    private void huawei(String url){


        // Opened with ACTION_VIEW like @openUrl; startActivity throws ActivityNotFoundException if
        // nothing handles the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        startActivity(intent);
    }


}
