/*
 * Application base class that keeps a static handle to itself, sets up image loading and shared
 * preferences at startup, and turns connectivity broadcasts into network-changed events on the
 * event bus. Most navigation, draft and group-count methods are empty or return fixed defaults, so
 * subclasses supply the real behavior and must implement getAppToken. The three static id lists
 * are shared process-wide, and their getters return the same mutable lists rather than copies.
 */
package com.seldafen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.peachvalley.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {

    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * Set in onCreate, so getInstance returns null for any caller that runs before the application
     * object has been created.
     */
    private static BaseApplication mInstance = null;
    private ConnectionChangeReceiver mNetworkStateReceiver;
    /**
     * Last state the receiver saw; when there is no active network it is stored as DISCONNECTED
     * rather than left null.
     */
    private NetworkInfo.State mCurrentNetWorkState;

    /** @我的群id列表 */
    static final List<String> ALL_AT_ME_GROUP = new ArrayList<String>();

    /** 开启免打扰的群Id 列表或用户列表 */
    static final List<String> DO_NOT_DISTURB_IDS = new ArrayList<String>();

    /** 可以发送消息的群Id列表 */
    static final List<String> ALL_SEND_MSG_IDS = new ArrayList<String>();

    public abstract String getAppToken();

    public boolean isDoctor() {
        return true;
    }

    public void goToMainActivity(Activity mActivity) {}

    public void goToOutpatientPrescriptionDetailActivity(Activity mActivity, String orid) {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the overridable setup hooks below run, so getInstance is already non-null
        // inside them.
        setApplication(this);
        setDebugConfig();
        checkInitDebugTools();
        initImageLoader();
        SharedPrefUtil.init(getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        // From here on, each CONNECTIVITY_ACTION broadcast reaches ConnectionChangeReceiver until
        // onTerminate unregisters it.
        registerReceiver(mNetworkStateReceiver, filter);
    }

    @Override
    public void onTerminate() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mNetworkStateReceiver);
        HttpRequestUtil.cancelPendingRequests(this);
        super.onTerminate();
    }

    @SuppressLint("NewApi")
    private void initImageLoader() {
        ImageUtils.initImageLoader(this);
    }

    private static void setApplication(BaseApplication mApplication) {
        mInstance = mApplication;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    /**
     * 根据版本类型来判断是否做log初始化
     */
    private void checkInitDebugTools() {
        // When checkHackFlag returns false, only a verbose log line is written before returning.
        if (SystemFunction.checkHackFlag() == false) {
            Logger.v(TAG, "checkInitDebugTools, disabled with release version");
            return;
        }
    }

    public void saveMessageDraft(String sessionId, String text) {}

    /**
     * saveMessageDraft here stores nothing, so every session reads back an empty string unless a
     * subclass overrides both methods.
     */
    public String getMessageDraft(String sessionId) {
        return "";
    }

    public void initXBIMConfig() {}

    public void toWebViewActivity(String title, String url) {}

    public void gotoAppointmentDetailActivity(Activity mActivity, String appointment_id, String is_patient) {}

    public void gotoResendSelectOtherPeople(Activity mActivity, String select_image_patient_relation) {}

    public void gotoResendSelectPeople(Activity mActivity, String patient_id) {}

    public void updateGroupMemberCount(String to_group_xbid, int size) {}

    public int getGRoupMemberCount(String groupId) {
        return 0;
    }

    /**
     * Ignores both arguments and builds a new empty list on each call, so callers can change it
     * without affecting anyone else.
     */
    public List<String> getActivityConfigs(Context context, String line) {
        return new ArrayList<String>();
    }

    public boolean isDebugBuild() {
        return true;
    }

    public void setDebugConfig() {}

    /**
     * Returns the shared static list itself, so any caller's additions or removals are visible to
     * all other callers.
     */
    public List<String> getAllAtMeGroup() {
        return ALL_AT_ME_GROUP;
    }

    public List<String> getAllSendMsgIds() {
        return ALL_SEND_MSG_IDS;
    }

    public List<String> getDoNotDisturbIds() {
        return DO_NOT_DISTURB_IDS;
    }

    public void startPrescriptionActivity(Context mContext, Bundle bundleInfo) {}

    public void gotoDrugOrderPayActivity(Activity mActivity, Bundle bundleInfo) {}

    public void gotoDrugOrderSubmitActivity(Activity mActivity, Bundle bundleInfo) {}

    public boolean isOnlyShowCards(Context mContext) {
        return false;
    }

    /**
     * 网络状态改变反应
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {

            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, for example in
                // airplane mode, and that case counts as DISCONNECTED.
                if (mNetworkInfo == null) {
                    mCurrentNetWorkState = NetworkInfo.State.DISCONNECTED;
                } else {
                    mCurrentNetWorkState = mNetworkInfo.getState();
                }

                // Only CONNECTED posts true; CONNECTING, SUSPENDED, DISCONNECTING or UNKNOWN all
                // post false, so a network that is still CONNECTING yields
                // NetWorkChangedEvent(false).
                if (NetworkInfo.State.CONNECTED == mCurrentNetWorkState) {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(true));
                } else {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
                }

            } catch (Exception e) {
                // Any exception, including one from a null ConnectivityManager, is logged and
                // swallowed so that a broadcast cannot crash the app.
                Logger.e("ConnectionChangeReceiver, meet exception : " + e.getMessage());
            }
        }
    }
}
