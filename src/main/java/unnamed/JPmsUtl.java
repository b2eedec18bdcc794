/*
 * Checks Android runtime permissions for an Activity and starts a request flow when any are
 * missing. The checkX helpers pass fixed permission arrays to check, which collects the ungranted
 * ones and hands them to req. req either shows a dialog leading to the app's settings page or
 * shows a top-anchored explanation through top and then asks the system with request code 2748.
 * toMsg supplies the explanation text for each permission.
 */
package unnamed;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.List;

// 运行时权限检查与申请
public class JPmsUtl {

    public static boolean checkCamSd(Activity act) {
        return check(act, new String[]{
                permission.CAMERA, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE
        });
    }

    public static boolean checkSd(Activity act) {
        return check(act, new String[]{
                permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE
        });
    }

    public static boolean checkCam(Activity act) {
        return check(act, new String[]{permission.CAMERA});
    }

    public static boolean checkAudSd(Activity act) {
        return check(act, new String[]{
                permission.RECORD_AUDIO, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE
        });
    }

    public static boolean checkAud(Activity act) {
        return check(act, new String[]{permission.RECORD_AUDIO});
    }

    public static boolean check(Activity act, String ps) {
        return check(act, new String[]{ps});
    }

    // 全部已授权返回 true，否则发起申请并返回 false
    public static boolean check(Activity act, String[] pss) {

        boolean rt = true;

        // Below API 23 there is no runtime check here, so rt stays true and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> reqPss = new LinkedList<>();

            for (String ps : pss) {

                if (act.checkSelfPermission(ps) != PackageManager.PERMISSION_GRANTED) {
                    reqPss.add(ps);
                }
            }

            if (!reqPss.isEmpty()) {

                // Only the missing permissions are passed on, so a partly granted set asks for the
                // rest alone.
                req(act, reqPss.toArray(new String[0]));

                // False means a dialog or system request has been started. The caller has to check
                // again later, since the outcome is not returned here.
                rt = false;
            }
        }

        return rt;
    }

    // 曾被拒绝过的权限引导去设置页开启，否则直接申请
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void req(Activity act, String[] pss) {

        List<String> msgs = new LinkedList<>();

        for (String ps : pss) {

            // A permission counts only if the system says to show a rationale and toMsg has text
            // for it. READ_EXTERNAL_STORAGE maps to empty text, so it never opens the settings
            // dialog on its own.
            if (act.shouldShowRequestPermissionRationale(ps)) {

                String msg = toMsg(ps);

                if (!msg.isEmpty()) {
                    msgs.add(msg);
                }
            }
        }

        // Example: CAMERA and READ_EXTERNAL_STORAGE, both flagged for rationale, give one message
        // line. The settings dialog appears and no system request is made for either permission.
        if (!msgs.isEmpty()) {

            new AlertDialog.Builder(act)

                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage(TextUtils.join("\n", msgs))
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();

                            Intent it = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            // The "package:" URI opens the details screen of this app, where
                            // permissions can be switched on by hand.
                            String packageName = "package:" + act.getPackageName();

                            Uri u = Uri.parse(packageName);

                            it.setData(u);

                            act.startActivity(it);
                        }
                    })
                    .show();

        } else {
            // The explanation dialog is shown first, then the system request follows.
            top(act, pss);
            act.requestPermissions(pss, 2748);
        }
    }

    // 在顶部显示权限用途说明
    public static void top(Activity act, String[] pss) {

        List<String> msgs = new LinkedList<>();

        for (String ps : pss) {

            String msg = toMsg(ps);

            if (!msg.isEmpty()) {
                msgs.add(msg);
            }
        }

        AlertDialog dg = new AlertDialog.Builder(act).create();

        dg.setMessage(TextUtils.join("\n", msgs));
        dg.setCancelable(true);

        Window wd = dg.getWindow();

        WindowManager.LayoutParams wa = wd.getAttributes();
        // Anchors the explanation window to the top of the screen.
        wa.gravity = Gravity.TOP;
        wd.setAttributes(wa);

        dg.show();
    }

    public static String toMsg(String ps) {

        String rt = "";

        // Matches by suffix, so "android.permission.CAMERA" gives the camera text.
        // READ_EXTERNAL_STORAGE and any unlisted permission give an empty string, which callers
        // skip.
        if (ps.endsWith("CAMERA")) {
            rt = "需要相机权限才能预览和拍照";
        } else if (ps.endsWith("RECORD_AUDIO")) {
            rt = "需要录音权限才能录制音频";
        } else if (ps.endsWith("WRITE_EXTERNAL_STORAGE")) {
            rt = "需要存储权限才能保存文件";
        }

        return rt;
    }
}
