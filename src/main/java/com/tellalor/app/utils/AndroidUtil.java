package com.tellalor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tellalor.app.ServerUrls;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.network.UrlConfig;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.utils.user.UserUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Account state kept on the device (app token, phone, customer id, the HG token, the LX and ZJ
 * exchange sessions and their register flags), the request helpers built on it (User-Agent, RSA
 * encryption of request values, the market audit flag) and a few screen helpers.
 * <p>
 * The app user is stored by {@link UserUtil} (RegisterActivity.onLoginSuccess); the exchange
 * values live in the {@link SPUtil} file under the keys RegisterActivity, RegisterPresenter,
 * MainActivity and UserLoadH5Activity write ("lx_isRegister", "zj_isRegister", "hg_isRegist",
 * "gg_token").
 */
public class AndroidUtil {

    /**
     * These strings are the stored keys that other screens also read and write; renaming one
     * orphans the values already stored.
     */
    private static final String KEY_HG_TOKEN = "gg_token";
    private static final String KEY_LX_LOGIN_ID = "lx_login_id";
    private static final String KEY_LX_SESSION_ID = "lx_session_id";
    private static final String KEY_ZJ_LOGIN_ID = "zj_login_id";
    private static final String KEY_ZJ_SESSION_ID = "zj_session_id";
    private static final String KEY_LX_REGISTER = "lx_isRegister";
    private static final String KEY_ZJ_REGISTER = "zj_isRegister";
    private static final String KEY_HG_REGISTER = "hg_isRegist";

    /** RSA with PKCS#1 v1.5 padding takes at most 117 bytes per block for a 1024-bit key. */
    private static final int RSA_BLOCK_SIZE = 117;

    public static String getToken(Context context) {
        return UserUtil.getUserToken(context);
    }

    public static String getPhone(Context context) {
        return UserUtil.getUserMobile(context);
    }

    public static String getCustomerId(Context context) {
        return UserUtil.getCustomerId(context);
    }

    /** The HG token the HG H5 login hands back (UserLoadH5Activity, LoginHgCheck). */
    public static String getHgToken(Context context) {
        // An empty string stands for "no HG token stored".
        return SPUtil.getString(context, KEY_HG_TOKEN, "");
    }

    public static String getLxLoginId(Context context) {
        return SPUtil.getString(context, KEY_LX_LOGIN_ID, "");
    }

    public static String getLxSessionId(Context context) {
        return SPUtil.getString(context, KEY_LX_SESSION_ID, "");
    }

    public static String getZjLoginId(Context context) {
        return SPUtil.getString(context, KEY_ZJ_LOGIN_ID, "");
    }

    public static String getZjSessionId(Context context) {
        return SPUtil.getString(context, KEY_ZJ_SESSION_ID, "");
    }

    /** Stores the LX session a login or register hands back; empty strings drop it. */
    public static void setLxSession(Context context, String loginId, String sessionId) {
        SPUtil.setString(context, KEY_LX_LOGIN_ID, loginId);
        SPUtil.setString(context, KEY_LX_SESSION_ID, sessionId);
    }

    /** Stores the ZJ session a login or register hands back; empty strings drop it. */
    public static void setZjSession(Context context, String loginId, String sessionId) {
        SPUtil.setString(context, KEY_ZJ_LOGIN_ID, loginId);
        SPUtil.setString(context, KEY_ZJ_SESSION_ID, sessionId);
    }

    public static void setHgToken(Context context, String token) {
        SPUtil.setString(context, KEY_HG_TOKEN, token);
    }

    public static boolean isLxRegister(Context context) {
        return SPUtil.getBoolean(context, KEY_LX_REGISTER, false);
    }

    public static boolean isZjRegister(Context context) {
        return SPUtil.getBoolean(context, KEY_ZJ_REGISTER, false);
    }

    public static boolean isHgRegist(Context context) {
        return SPUtil.getBoolean(context, KEY_HG_REGISTER, false);
    }

    /**
     * Logs the user out on this device: the app user (token, phone, customer id, profile) and
     * every exchange session and register flag go.
     */
    public static void clearUserInfo(Context context) {
        // The user file is cleared whole, while the shared SP file loses only the keys below, so
        // other values there, such as "audit", stay.
        context.getSharedPreferences(UrlConfig.userSettingKey, Context.MODE_PRIVATE).edit().clear().apply();
        SharedPreferences.Editor editor = context.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_HG_TOKEN);
        editor.remove(KEY_LX_LOGIN_ID);
        editor.remove(KEY_LX_SESSION_ID);
        editor.remove(KEY_ZJ_LOGIN_ID);
        editor.remove(KEY_ZJ_SESSION_ID);
        editor.remove(KEY_LX_REGISTER);
        editor.remove(KEY_ZJ_REGISTER);
        editor.remove(KEY_HG_REGISTER);
        // apply() writes to disk in the background, but the in-memory values are gone at once.
        editor.apply();
    }

    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getChannel(Context context) {
        return AppUtils.getMarketId(context);
    }

    /**
     * The User-Agent of the app's requests and of its WebViews: a mobile browser agent followed by
     * the app name, version and channel.
     */
    public static String getUA(Context context) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") tellalor/"
                + AppUtils.getVersionName() + " (" + getChannel(context) + ")";
    }

    /**
     * Encrypts every value with the backend's public key; keys stay plain. A value's UTF-8 bytes
     * are cut into 117-byte blocks, each block is RSA/ECB/PKCS1Padding encrypted, the ciphertexts
     * are joined and the whole is Base64 (NO_WRAP) encoded. A null value is passed on as null.
     */
    public static Map<String, String> RsaEncrypt(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        try {
            // The key is fetched and parsed on every call.
            byte[] keyBytes = Base64.decode(new JniUtil().getKey(), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // ECB here means each block is encrypted on its own, so blocks can simply be joined.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    result.put(entry.getKey(), null);
                    continue;
                }
                byte[] data = value.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Example: a 300-byte value gives blocks of 117, 117 and 66 bytes; with a 1024-bit
                // key each ciphertext is 128 bytes, so 384 bytes become 512 Base64 characters. An
                // empty value has no blocks and becomes "".
                for (int offset = 0; offset < data.length; offset += RSA_BLOCK_SIZE) {
                    // Re-initialised before every block, and each doFinal encrypts exactly one
                    // block.
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    out.write(cipher.doFinal(data, offset, Math.min(RSA_BLOCK_SIZE, data.length - offset)));
                }
                result.put(entry.getKey(), Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // Any failure aborts the whole map, so a caller never receives a partly encrypted one.
            throw new IllegalStateException("RSA encryption failed", e);
        }
        return result;
    }

    /** Base of the users' avatar paths the community replies carry. */
    public static String getHeadImgUrl() {
        return ServerUrls.imageUrl;
    }

    /** Base of the post picture paths the community replies carry. */
    public static String getImgUrl() {
        return ServerUrls.imageUrl;
    }

    /**
     * Asks the backend whether this version is under market review and keeps the answer in SP
     * "audit" ("1" = in review), as SplashActivity.checkMarketAudit does; a failed request leaves
     * the stored value as it is.
     */
    public static void getAuditRequest(Activity activity) {
        // The callback writes through the application context, which stays valid after the
        // activity is gone.
        final Context context = activity.getApplicationContext();
        Map<String, String> param = new HashMap<>();
        param.put("platform", "1");
        param.put("version", AppUtils.getVersionName());
        param.put("market", AppUtils.getMarketId(activity));
        new RequestSender(new HttpResultHandler<MarketAuditBean>(MarketAuditBean.class) {
            @Override
            public void getData(MarketAuditBean data) {
                if (data != null && data.getData() != null) {
                    // Stored as text; readers compare it against "1".
                    SPUtil.setString(context, "audit", data.getData().getStatus() + "");
                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String message) {
            }
        }, activity).postPlainRequest(ApiUrls.AccountUrls.marketAudit, param);
    }

    /**
     * Time of a post for display: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
     * Input is "yyyy-MM-dd HH:mm:ss"; text in another form is shown as it is.
     */
    public static String splitDate(String time) {
        Date date = parseDateTime(time);
        if (date == null) {
            return time;
        }
        // Both days are formatted in the device's default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (day.equals(today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Same year when the first four characters of "yyyy-MM-dd" match.
        if (day.substring(0, 4).equals(today.substring(0, 4))) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // A post from an earlier year shows only its day, with no time.
        return day;
    }

    /**
     * Time of a comment relative to now: "刚刚", "N分钟前", "N小时前", else "MM-dd HH:mm".
     * Input is "yyyy-MM-dd HH:mm:ss"; text in another form is shown as it is.
     */
    public static String splitDateNew(String time) {
        Date date = parseDateTime(time);
        if (date == null) {
            return time;
        }
        // A time in the future gives a negative count and is shown as "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Whole hours, rounded down: 90 minutes shows as "1小时前", 59 as "59分钟前".
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parseDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores any text after the seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps emoji (and other symbols outside the basic plane) out of the field. */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Both halves of a surrogate pair are dropped, so every character outside the
                    // basic plane goes, along with symbols inside it typed as OTHER_SYMBOL.
                    if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Returning null keeps the input unchanged; only a changed input is replaced by
                // what was kept.
                return changed ? kept.toString() : null;
            }
        };
        // The filter is added after the existing ones, so filters such as a length limit still
        // apply.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    public static void hideInputKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, and nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Sizes a ListView to all of its rows, so it can sit inside a scrolling parent. */
    public static void resetListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built fresh with no recycled view, so this costs one inflation per row.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px, plus the
        // vertical padding.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
        // which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
