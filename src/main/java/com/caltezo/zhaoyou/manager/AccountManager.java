/*
 * Wraps the app's account-related server requests and keeps a local copy of the user's profile.
 * Each request method builds an HttpAction for one HttpMethodType and adds its string or boolean
 * parameters. It then attaches an ActionListener that reports the outcome to the caller's Callback
 * and hands the action to the ProtocolManager fetched in onCreate, so onCreate must run before any
 * request is made. The profile lives in mProfile and is mirrored into a private SharedPreferences
 * file under three keys: onCreate reads it back, and getUserProfile and modifyProfile rewrite it
 * after a successful response. checkLogin does not use the profile at all; it looks only for a
 * stored cookie in a separate preferences file.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.CommonParamsEntity;
import com.caltezo.zhaoyou.entity.ProfileEntity;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.entity.SettingEntity;
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.entity.UserEntity;
import com.caltezo.zhaoyou.net.http.ActionListener;
import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.HttpMethodType;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.activities.LoginActivity;
import com.caltezo.zhaoyou.utils.Utils;

import java.util.ArrayList;

/**
 * Relies on mContext, toast, getManager, commonFailedCheck and commonSuccessCheck inherited from
 * BaseManager; only onCreate and onDestroy are overridden here.
 */
public class AccountManager extends BaseManager {

    /**
     * Preference keys for the three cached profile fields; saveProfile writes under them and
     * onCreate reads under them, so each field must use the same key in both places or a restored
     * profile will come back with that field null.
     */
    private static final String SP_COMPANY_NAME = "cname";

    private static final String SP_USER_NAME = "uname";

    private static final String SP_MOBILE = "mobile";

    /**
     * Writes the three profile fields into COMMON_SP with one editor and a synchronous commit. The
     * profile must be non-null because its fields are read directly. Only gs, xm and sj are
     * stored; any other ProfileEntity field is not persisted and will be missing after onCreate
     * restores it.
     */
    final void saveProfile(ProfileEntity profile) {
        SharedPreferences sp = mContext.getSharedPreferences(
                COMMON_SP, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_COMPANY_NAME, profile.gs);
        editor.putString(SP_USER_NAME, profile.xm);
        editor.putString(SP_MOBILE, profile.sj);

        editor.commit();
    }

    /**
     * Set once in onCreate via getManager; every request method calls submit on it, so calling one
     * before onCreate throws a NullPointerException.
     */
    private ProtocolManager mProtocolManager;

    /**
     * Current cached profile, null when onCreate found nothing stored. It is replaced only after
     * successful getUserProfile or modifyProfile responses, never on failure.
     */
    ProfileEntity mProfile;

    /**
     * Adds a receiving address; the four arguments are sent under their own names as keys. The
     * listener is typed String, and the raw result string is passed to a Callback<Void>.
     */
    public void addRecAddress(String id, String xm, String dh, String dz,
            final Callback<Void> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.ADD_REC_ADDRESS);
        action.putString("id", id);
        action.putString("xm", xm);
        action.putString("dh", dh);
        action.putString("dz", dz);

        action.setListener(new ActionListener<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                // A failure reaches the caller only when a callback exists and commonFailedCheck,
                // called with the error code, message and true, returns true; otherwise the
                // failure is dropped silently. The same gate appears in most listeners below.
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Success is reported only when commonSuccessCheck returns true, so a caller may
                // receive no notification at all for a request that succeeded.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Argument names differ from the request keys: gs is sent as "mc", no as "sh", bn as "khh" and
     * ban as "zh", while id, dz and dh keep their names. Reordering the arguments at a call site
     * would silently send values under the wrong keys.
     */
    public void addTax(String id, String gs, String no, String bn, String ban,
            String dz, String dh, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.ADD_TAX);
        action.putString("id", id);
        action.putString("mc", gs);
        action.putString("sh", no);
        action.putString("khh", bn);
        action.putString("zh", ban);
        action.putString("dz", dz);
        action.putString("dh", dh);

        action.setListener(new ActionListener<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends a single token under the key "token" with ADD_TOKEN; no local state changes on
     * success.
     */
    public void addToken(String token, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.ADD_TOKEN);
        action.putString("token", token);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends one toggle to the server; no local copy of the setting list is kept or updated here.
     */
    public void changeSettingToggle(SettingEntity setting,
            final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.MODIFY_SETTING);
        // The request key is the setting key with a "config_" prefix and the value is sent as a
        // boolean, so a setting with key "push" and value true goes out as config_push=true.
        action.putBoolean("config_" + setting.key, setting.value);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Decides login state purely from the "cookie" preferences file, without any network call; a
     * present but stale cookie still counts as logged in.
     */
    public boolean checkLogin(boolean goToLogin) {
        boolean hasLogin = false;
        SharedPreferences sp = mContext.getSharedPreferences(
                "cookie", Context.MODE_PRIVATE);
        String cookie = sp.getString("cookie", null);
        // TextUtils.isEmpty treats both a missing key (null) and an empty stored string as logged
        // out.
        if (!TextUtils.isEmpty(cookie)) {
            hasLogin = true;
        }

        if (!hasLogin) {
            // With goToLogin false the method only reports state; with true and no cookie it also
            // shows the go_to_login toast and starts LoginActivity from mContext, and still
            // returns false.
            if (goToLogin) {
                toast(mContext.getString(R.string.go_to_login));
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        }

        return hasLogin;
    }

    /**
     * Deletes the receiving address with the given id; the result string is forwarded on success
     * as in addRecAddress.
     */
    public void delRecAddress(String id, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.DEL_REC_ADDRESS);
        action.putString("id", id);

        action.setListener(new ActionListener<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Deletes the tax entry with the given id, using the same String-typed listener pattern as
     * delRecAddress.
     */
    public void delTax(String id, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.DEL_TAX);
        action.putString("id", id);

        action.setListener(new ActionListener<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends the feedback text under the key "nr". The listener is typed ProfileEntity and forwards
     * that result to a Callback<Void>; the cached profile is not touched.
     */
    public void feedback(String data, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.FEEDBACK);
        action.putString("nr", data);

        action.setListener(new ActionListener<ProfileEntity>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(ProfileEntity result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Fetches shared parameters and stores the service phone number globally before telling the
     * caller.
     */
    public void getCommonParams(final Callback<CommonParamsEntity> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.GET_COMMON_PARAMS);

        action.setListener(new ActionListener<CommonParamsEntity>() {
            @Override
            public void onFailure(String errorCode, String message) {
                // Unlike the other failure handlers, this one skips commonFailedCheck and reports
                // every failure to a non-null callback.
                if (callback != null) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(CommonParamsEntity result) {
                // Utils.SERVICE_PHONE is updated whenever the result is non-null, even with no
                // callback and before commonSuccessCheck runs, so other code can read the number
                // even when the caller is not notified.
                if (result != null) {
                    Utils.SERVICE_PHONE = result.kfdh;
                }

                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Returns the in-memory profile, which can be null if nothing was stored and no profile
     * request has succeeded yet.
     */
    public ProfileEntity getProfile() {
        return mProfile;
    }

    /**
     * Requests the receiving-address list with no parameters and hands the parsed list to the
     * callback.
     */
    public void getRecAddressList(

    final Callback<ArrayList<RecAddressEntity>> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.GET_REC_ADDRESS_LIST);

        action.setListener(new ActionListener<ArrayList<RecAddressEntity>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(ArrayList<RecAddressEntity> result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Requests the setting list; each entry's key and value are what changeSettingToggle later
     * sends back.
     */
    public void getSettingList(final Callback<ArrayList<SettingEntity>> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.GET_SETTING_LIST);

        action.setListener(new ActionListener<ArrayList<SettingEntity>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(ArrayList<SettingEntity> result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Requests the tax entries with no parameters; no copy is cached locally.
     */
    public void getTaxList(final Callback<ArrayList<TaxEntity>> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.GET_TAX_LIST);

        action.setListener(new ActionListener<ArrayList<TaxEntity>>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(ArrayList<TaxEntity> result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * get profile of current logged in user. If got profile successfully, save
     * it locally.
     * 
     * @param callback
     */
    public void getUserProfile(final Callback<ProfileEntity> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.GET_PROFILE);

        action.setListener(new ActionListener<ProfileEntity>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(ProfileEntity result) {
                // Only the notification is gated by the callback and commonSuccessCheck; the
                // caching below runs on every success.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }

                // cache profile
                saveProfile(result);
                // Cached with or without a callback. The callback runs first, so getProfile()
                // called from inside it still returns the previous profile.
                AccountManager.this.mProfile = result;
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends the phone number under "dh" with VERIFY_CODE; no result data is expected.
     */
    public void getVerifyCode(String phone, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.VERIFY_CODE);
        action.putString("dh", phone);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Also sends the number under "dh", but with the MODIFY_PROFILE2 request type instead of
     * VERIFY_CODE.
     */
    public void getPwdVerifyCode(String mobile, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.MODIFY_PROFILE2);

        action.putString("dh", mobile);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Requests a QR code and passes the returned string to the callback unchanged.
     */
    public void getWechatQRCode(final Callback<String> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.GET_QRCODE);

        action.setListener(new ActionListener<String>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Start login request to server, feedback result to callback.
     * 
     * @param username
     * @param password
     * @param rememberPassword whether to save logging info
     * @param callback
     */
    public void login(
            String username, String password, boolean rememberPassword,
            final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.LOGIN);
        action.putString("username", username);
        action.putString("password", password);
        // The remember flag is sent to the server as a boolean; nothing is saved locally here on
        // success, so checkLogin depends on the cookie being stored elsewhere.
        action.putBoolean("remember", rememberPassword);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Start logout request, and clear user datas locally if success.
     * 
     * @param callback
     */
    public void logout(final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.LOGOUT);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                // clear user datas
                clearUserDatas();

                // By this point clearUserDatas has already run, regardless of whether a callback
                // exists or commonSuccessCheck passes, so the caller is notified after local
                // cleanup.
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Updates the profile on the server, then caches the submitted values locally on success.
     */
    public void modifyProfile(
            final String mobile, String name, String comp,
            final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.MODIFY_PROFILE);

        action.putString("sj", mobile);
        action.putString("xm", name);
        action.putString("gs", comp);

        // Built before submission and captured by the listener, so the cached profile always
        // matches exactly what was sent. It only has gs, xm and sj set, even if the previous
        // mProfile held other fields.
        final ProfileEntity profile = new ProfileEntity();
        profile.sj = mobile;
        profile.xm = name;
        profile.gs = comp;

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }

                // The profile saved here is the one built from the arguments before the request,
                // not anything the server returns. As in getUserProfile, the callback sees the
                // old getProfile().
                saveProfile(profile);
                AccountManager.this.mProfile = profile;
            }
        });

        mProtocolManager.submit(action);
    }

    public void modifyRecAddress(String id, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(
                HttpMethodType.GET_REC_ADDRESS_LIST);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Must run before any request method; it resolves the ProtocolManager and rebuilds mProfile
     * from COMMON_SP.
     */
    @Override
    public void onCreate(Context context) {
        mProtocolManager = getManager(
                context, ProtocolManager.class);

        // restore profile from disk
        SharedPreferences sp = context.getSharedPreferences(
                COMMON_SP, Context.MODE_PRIVATE);
        String comp = sp.getString(AccountManager.SP_COMPANY_NAME, null);
        String name = sp.getString(AccountManager.SP_USER_NAME, null);
        String mobile = sp.getString(AccountManager.SP_MOBILE, null);

        // A profile object is created if any one of the three values is non-empty. For example, a
        // stored name with no company or mobile yields a profile whose gs and sj are null. Only
        // when all three are empty or missing does mProfile stay null.
        if (TextUtils.isEmpty(comp) && TextUtils.isEmpty(name)
                && TextUtils.isEmpty(mobile)) {
            mProfile = null;
        } else {
            mProfile = new ProfileEntity();

            mProfile.gs = comp;
            mProfile.xm = name;
            mProfile.sj = mobile;
        }
    }

    /**
     * Nothing is released; the cached profile and ProtocolManager reference are kept.
     */
    @Override
    public void onDestroy() {
        // do nothing
    }

    /**
     * Resets a password using a verification code: id is sent as "id", code as "yz" and password
     * as "mm". No local state changes on success.
     */
    public void pwdForgotten(
            String id, String code, String password,
            final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.MODIFY_PSD);
        action.putString("id", id);
        action.putString("yz", code);
        action.putString("mm", password);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Registers a new account: name goes under "xm", comp under "gs", mobile under "dh", password
     * under "mm" and code under "yz". The returned UserEntity is handed to the callback, but
     * neither mProfile nor the stored profile is updated here.
     */
    public void register(
            String mobile, String code,
            String password, String name, String comp,
            final Callback<UserEntity> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.REGISTER);

        action.putString("xm", name);
        action.putString("gs", comp);
        action.putString("dh", mobile);
        action.putString("mm", password);
        action.putString("yz", code);

        action.setListener(new ActionListener<UserEntity>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(UserEntity result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Sends the token under the same "token" key as addToken, but with the UPLOAD_PUSH_TOKEN
     * request type.
     */
    public void uploadPushToken(String token, final Callback<Void> callback) {
        final HttpAction action = new HttpAction(HttpMethodType.UPLOAD_PUSH_TOKEN);
        action.putString("token", token);

        action.setListener(new ActionListener<Void>() {
            @Override
            public void onFailure(String errorCode, String message) {
                if (callback != null && commonFailedCheck(
                        errorCode, message, true)) {
                    callback.notify(message, false);
                }
            }

            @Override
            public void onSuccess(Void result) {
                if (callback != null && commonSuccessCheck()) {
                    callback.notify(result, true);
                }
            }
        });

        mProtocolManager.submit(action);
    }

    /**
     * Name of the preferences file shared by saveProfile and onCreate; it is separate from the
     * "cookie" file that checkLogin reads.
     */
    private static final String COMMON_SP = "common.xml";

}
