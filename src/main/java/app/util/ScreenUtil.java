/*
 * Reads the display size in pixels and tells which half of a view or of the screen an x coordinate
 * falls in.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The window service is taken from the application context, so only the context's
        // application is needed.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static boolean isInRightHalfOfView(View view,int xPos){
        // The exact midpoint belongs to neither half: for a width of 100, x = 50 returns false
        // here and in isInLeftHalfOfView. The measured width is 0 before layout.
        return xPos>view.getMeasuredWidth()/2;
    }

    public static boolean isInLeftHalfOfView(View view,int xPos){
        return xPos<view.getMeasuredWidth()/2;
    }

    public static boolean isInLeftHalfOfScreen(Context context,int xPos){
        // The screen width is read from the display again on every call, and the midpoint is again
        // excluded from both halves.
        return xPos<getScreenWidth(context)/2;
    }

    public static boolean isInRightHalfOfScreen(Context context,int xPos){
        return xPos>getScreenWidth(context)/2;
    }
}
