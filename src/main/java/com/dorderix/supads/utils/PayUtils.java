/*
 * Client for the billing and sign-in server plus small preference and toast helpers. Requests go
 * through getData, which builds headers from keyValues, the package name and the stored token,
 * runs a blocking GET through httpGet and returns the answer's data object or null; since Android
 * forbids network calls on the main thread, fetchProfile, fetchPayConfig, updateImageView and the
 * tasks run them on worker threads. Results are cached in preferences under supads.* keys, which
 * isPayOpen and isVipExpired read back.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorderix.supads.activity.PaymentDialog;
import com.fenlatec.effecteditor.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// talks to the billing and sign-in server; every answer is {"status":"200","message":...,"data":{...}}
public class PayUtils {
    // the server's address: runs and tests point it at their own
    public static String baseUrl = "https://api.payments.example";
    // extra headers sent with every request
    public static Map<String, String> keyValues = new HashMap<String, String>();

    /**
     * Result callback for requests; DeleteAccountTask passes null on failure, while LoginDialog
     * and ContactQueryTask simply skip the call.
     */
    public interface RunnableWith {
        void onResult(JSONObject response);
    }

    /**
     * Each key lives in its own preferences file named after the key. A Boolean default reads a
     * boolean; any other default is cast to String, so it must be a String or null, and a null
     * default returns null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPref(Context context, String key, T def) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) def));
        }
        return (T) prefs.getString(key, (String) def);
    }

    /**
     * Booleans are stored as booleans and everything else through String.valueOf, e.g. a
     * JSONObject becomes its JSON text and 42 becomes "42"; apply() updates memory at once and
     * writes to disk later.
     */
    public static void putPref(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Callable from any thread: the toast is posted to the activity's UI thread.
     */
    public static void showToast(Activity activity, String text, int duration) {
        activity.runOnUiThread(new ToastRunnable(activity, text, duration));
    }

    public static Map<String, String> buildHeaders(Activity activity) {
        // A copy, so the per-request entries below never land in the shared keyValues map; they
        // also override same-named entries from it, and the token is "" when signed out.
        Map<String, String> headers = new HashMap<String, String>(keyValues);
        headers.put("package", activity.getPackageName());
        headers.put("token", getPref(activity, "supads.token", ""));
        return headers;
    }

    /**
     * Blocking GET of url followed by query verbatim, so query must be empty or begin with "?";
     * the body comes back as UTF-8 text only for HTTP 200, and any other status, a timeout or an
     * IOException gives null.
     */
    public static String httpGet(String url, String query, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + query).openConnection();
            // Each limit is 5000 ms, so an unreachable server fails a request after about 5 s to
            // connect, and a stalled one after 5 s without data.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (connection != null) connection.disconnect();
        }
    }

    // the "data" of a request the server accepted, else null
    public static JSONObject getData(Activity activity, String path, String query) {
        String response = httpGet(baseUrl + path, query, buildHeaders(activity));
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // optString also turns a numeric status into text, so both "200" and 200 count as
                // accepted; any other status, or a body that is not JSON, gives null.
                if (json.optString("status").equals("200")) {
                    JSONObject data = json.optJSONObject("data");
                    // An accepted answer without a data object becomes an empty object, so a
                    // non-null result always means the server accepted the request.
                    return data == null ? new JSONObject() : data;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void fetchProfile(final Activity activity, final Runnable callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a stored token the request is skipped; the callback still runs, on this
                // worker thread, whether or not the profile was updated.
                if (!getPref(activity, "supads.token", "").isEmpty()) {
                    JSONObject profile = getData(activity, "/user/get_profile", "");
                    if (profile != null) {
                        putPref(activity, "supads.profile", profile.toString());
                    }
                }
                callback.run();
            }
        }).start();
    }

    // refresh: ask the server even when a pay config is stored
    public static void fetchPayConfig(final Activity activity, boolean refresh, final Runnable callback) {
        // With refresh false and a stored config, the callback runs at once on the caller's
        // thread; otherwise it runs later on the worker thread, even when the request fails and
        // any old config stays.
        if (!refresh && !getPref(activity, "supads.payconfig", "").isEmpty()) {
            callback.run();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject payConfig = getData(activity, "/pay/get_pay_config", "");
                if (payConfig != null) {
                    putPref(activity, "supads.payconfig", payConfig.toString());
                }
                callback.run();
            }
        }).start();
    }

    public static boolean isPayOpen(Activity activity) {
        if (activity == null) {
            return false;
        }
        String payConfig = getPref(activity, "supads.payconfig", "");
        try {
            // optInt is 0 for a missing key and also parses text, so {"open_pay":"1"} gives true
            // and {} gives false; an empty or malformed config gives false.
            return !payConfig.isEmpty() && new JSONObject(payConfig).optInt("open_pay") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Counts as expired for a null context, an empty or malformed profile (new JSONObject("")
     * throws), a missing vip_level or an expiration of "0".
     */
    public static boolean isVipExpired(Context context) {
        if (context == null) {
            return true;
        }
        String profile = getPref(context, "supads.profile", "");
        try {
            JSONObject json = new JSONObject(profile);
            String expiration = json.optString("vip_expired_at");
            if (json.optString("vip_level").isEmpty() || expiration.equals("0")) {
                return true;
            }
            // Parsed in the device's default time zone; a value one hour ahead of now gives a
            // larger time than currentTimeMillis, so the result is false.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(expiration);
            return date.getTime() < System.currentTimeMillis();
        } catch (JSONException | ParseException e) {
            return true;
        }
    }

    // shows the picture that the pay config names under key
    public static void updateImageView(final Activity activity, final View view, String key) {
        final String url;
        try {
            // The "{}" default turns a missing config into an empty URL and so into the early
            // return below.
            url = new JSONObject(getPref(activity, "supads.payconfig", "{}")).optString(key);
        } catch (JSONException e) {
            return;
        }
        if (url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    // decodeStream gives null for data that is not an image, and then nothing is
                    // set.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An ImageView shows the bitmap as its image; any other view gets
                                // it as its background.
                                if (view instanceof ImageView) {
                                    ((ImageView) view).setImageBitmap(bitmap);
                                } else {
                                    view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // asks the server for the payment of an order; the payment itself is made in WeChat
    public static class PayTask implements Runnable {
        public final String orderNo;
        public final String payType;
        public final Activity activity;

        public PayTask(String orderNo, String payType, Activity activity) {
            this.orderNo = orderNo;
            this.payType = payType;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Order number and pay type are inserted without encoding, e.g. "A1" and "wx" give
            // "?order_no=A1&pay_type=wx".
            JSONObject payment = getData(activity, "/order/pay", String.format("?order_no=%s&pay_type=%s", orderNo, payType));
            if (payment == null) {
                showToast(activity, activity.getString(R.string.supads_string_pay_failed), Toast.LENGTH_SHORT);
            } else if (PaymentDialog.wxApi == null) {
                showToast(activity, activity.getString(R.string.supads_string_wechat_missing), Toast.LENGTH_SHORT);
            }
        }
    }
}
