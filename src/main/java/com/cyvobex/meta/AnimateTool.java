/*
 * Static helpers with no shared state: converting between px, sp and dip with the display metrics
 * of a passed Context, formatting a millisecond count as hours, minutes, seconds and milliseconds
 * with Chinese unit labels, printing an int as binary padded to at least four digits, and looking
 * up the app's version name. GetAppVersion is the one helper that reaches outside its arguments;
 * it uses the activity that MainTools.onCreate stores in MainTools.toolActivity, so it only works
 * after that has run.
 */
package com.cyvobex.meta;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Image;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

public class AnimateTool  {
    private void createThumbnail(String saveName,int width,int height,int quality,String src)
            throws InterruptedException, FileNotFoundException, IOException {
        Image orgin = null;
        double targetRatio = ((double) width) / ((double) height);
        double originRatio = ((double) orgin.getWidth()) / ((double) orgin.getHeight());
        if (targetRatio < originRatio) {
        } else if (targetRatio == originRatio) {
        } else {
        }
    }

    //输入一个数并输出它的平方
    private void ScanAndPrintSquare() {
        Scanner m=new Scanner(System.in);
        System.out.print("请输入一个数");
        int n= m.nextInt();
        System.out.printf("%d的平方是%d\n",n,n*n);
    }


    /**
     * Integer.toBinaryString drops leading zeros, so 5 gives "101" and the loop turns it into
     * "0101". Strings already four or more digits long are printed unchanged, and a negative d
     * prints all 32 two's-complement bits.
     */
    public  static void print(String info,int d){
        String str = Integer.toBinaryString(d);
        while (str.length() < 4) {
            str = "0" + str;
        }
        System.out.print( info+ " " + str + "\n");
    }

    /**
     * Needs MainTools.toolActivity to be set, which MainTools.onCreate does. A missing package
     * name is logged and otherwise ignored.
     */
    public static void GetAppVersion() {
        try {
            PackageManager mg =
                    MainTools.toolActivity.getPackageManager();
            PackageInfo info =
                    mg.getPackageInfo(
                            MainTools.toolActivity.getPackageName(),
                            0);
            String strVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits millis into hours, minutes, seconds and a millisecond remainder. For example, 3723004
     * gives 1, 2, 3 and 4. With text and zeroPadded both true, that becomes "01小时02分03秒004毫秒".
     */
    public static String millisToString(long millis, boolean text,boolean zeroPadded) {
        // Hours are not wrapped at a day, so 90000000 ms gives 25 hours. Each later unit subtracts
        // the larger units already taken out.
        long hour=millis/(60*60*1000);
        long minute=(millis-hour*60*60*1000)/(60*1000);
        long second=(millis-hour*60*60*1000-minute*60*1000)/1000;
        long roundMillis=millis-hour*60*60*1000-minute*60*1000- 1000 *second;
        String strH ="";
        String strM="";
        String strS="";
        String strRound="";
        // 带文字时，为零的单位也要显示
        if(text) {
            // Without text, a zero unit is left out entirely: 4004 ms with zeroPadded gives
            // "04秒004毫秒". The millisecond part is always appended, even when it is zero.
            strH = zeroPadded ? "00小时" : "0小时";
            strM = zeroPadded ? "00分" : "0分";
            strS = zeroPadded ? "00秒" : "0秒";
        }
        if(hour>0)
            strH=(zeroPadded?(hour<10?("0"+hour):(""+hour)):(""+hour))+"小时";
        if(minute>0)
            strM=(zeroPadded?(minute<10?("0"+minute):(""+minute)):(""+minute))+"分";
        if(second>0)
            strS=(zeroPadded?(second<10?("0"+second):(""+second)):(""+second))+"秒";
        if (zeroPadded) {
            // zeroPadded pads milliseconds to three digits, so 4 becomes "004" and 45 becomes "045".
            if (roundMillis < 100 && roundMillis >= 10) {
                strRound = "0" + roundMillis;
            }
            else if (roundMillis < 10) {
                strRound = "00" + roundMillis;
            }
            else
                strRound = "" + roundMillis;
        }
        else {
            strRound = "" + roundMillis;
        }
        strRound=strRound+"毫秒";
        return strH+strM+strS+strRound;
    }

//屏幕适配
public static int px2sp(Context mContext, float pxValue) {
    // scaledDensity includes the user's font-size setting as well as screen density, which is why
    // the sp conversions use it and the dip conversions below use density.
    final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
    // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values; 10 px at
    // a font scale of 4 gives 2.5 + 0.5 = 3.
    return (int) (pxValue / fontScale + 0.5f);
}
    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px像素
     */
    public static int sp2px(Context mContext, float spValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    public static int dip2px(Context mContext, float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // For example, 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dipValue * scale + 0.5f);
    }
    public static int px2dip(Context mContext, float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
