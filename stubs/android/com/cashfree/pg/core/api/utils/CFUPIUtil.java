// Stand-in for the Cashfree PG SDK (not on Maven Central): lists the installed apps that handle
// upi://pay, with their labels and icons (PNG, Base64).
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CFUPIUtil {
    public interface UPIAppsCallback {
        void onUPIAppsFetched(ArrayList<CFUPIApp> apps);
    }

    public static void getInstalledUPIApps(Context context, UPIAppsCallback callback) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ArrayList<CFUPIApp> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            String label = String.valueOf(info.loadLabel(pm));
            apps.add(new CFUPIApp(pkg, label, iconBase64(info.loadIcon(pm))));
        }
        callback.onUPIAppsFetched(apps);
    }

    private static String iconBase64(Drawable d) {
        if (d == null) return "";
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
