/*
 * Static helpers for formatting and parsing dates, building upload object names, turning network
 * exceptions into short user messages, parsing JSON after pruning array fields, copying to the
 * clipboard and decoding Base64 images. Each date method builds its own SimpleDateFormat on every
 * call, so no formatter is shared between calls. The string, long and Date converters chain
 * together: stringToLong goes through stringToDate and then dateToLong, and longToDate goes
 * through dateToString and then stringToDate. copyToClipboard confirms through Toaster.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ylxt.App;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * Uses the default locale and time zone, like the other formatters here that pass no Locale.
     */
    public static String getYMDHM(Date date) {
        String template = "yyyy.MM.dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        return sdf.format(date);
    }

    public static String getYMD(Date date) {
        String template = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        return sdf.format(date);
    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        String template = "yyyy年MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        return sdf.format(date);
    }

    /**
     * 获取对用户友好的异常提示
     */
    public static String getUserTipExceptionMsg(Throwable e) {
        // A null throwable gives an empty string, so callers can show the result without checking
        // it.
        if (e == null) {
            return "";
        }
        String msg = "";
        if (e instanceof SocketTimeoutException) {
            msg = "连接服务器超时";
        } else if (e instanceof ConnectException || e instanceof SocketException || e instanceof UnknownHostException) {
            msg = "连接服务器失败";
        } else {
            Logger.e(e.getMessage());
        }
        return msg;
    }

    /**
     *  解析前移除值为数组的指定字段
     */
    public static final <T> T parseObject(String text, Class<T> clazz, String... keys) {
        // Parses into a generic object first so that listed keys holding arrays can be dropped
        // before binding to clazz; with no keys this is a plain parse through a round trip.
        JSONObject jsonObject = JSON.parseObject(text);
        for (String key : keys
        ) {
            if (jsonObject.containsKey(key)) {
                String json = jsonObject.getString(key);
                // An array's JSON text starts with "[", so only array values are removed; object
                // and scalar values under the same key stay.
                if (json.startsWith("[")) {
                    jsonObject.remove(key);
                }
            }
        }
        return JSON.parseObject(jsonObject.toString(), clazz);
    }

    public static void copyToClipboard(String text){

        // Uses the application context, so it can be called without an activity.
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        Toaster.show("复制成功");
    }

    public static String getOssYm(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM", Locale.CHINESE); //设置时间格式
        Calendar calendar = Calendar.getInstance(); //获取当前时间
        return formatter.format(calendar.getTime());

    }

    public static String createOssAddCustomerName(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM", Locale.CHINESE); //设置时间格式
        Calendar calendar = Calendar.getInstance(); //获取当前时间
        String date = formatter.format(calendar.getTime());
        // The name holds a yyMM folder and the current millis, so two calls in the same
        // millisecond give the same name; the suffix overload tells them apart.
        return "lyb/daihou/"+date+"/_"+ System.currentTimeMillis()+".jpg";
    }

    public static String createOssAddCustomerName(String suffix){
        SimpleDateFormat formatter = new SimpleDateFormat("yyMM", Locale.CHINESE); //设置时间格式
        Calendar calendar = Calendar.getInstance(); //获取当前时间
        String date = formatter.format(calendar.getTime());
        return "lyb/daihou/"+date+"/_"+ System.currentTimeMillis()+"_"+suffix+".jpg";
    }

    public static Bitmap toBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Bad Base64 throws and is caught here, and decodeByteArray returns null for bytes
            // that are not an image, so both cases return null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    public static String safe(String str) {
        return str == null ? "" : str;
    }

    public static String getSimpleDateFormat(String format){
        long time = System.currentTimeMillis();
        // The caller's pattern is used as is; an invalid pattern makes the constructor throw.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //按当前系统时间格式化
        return sdf.format(new Date(time));
    }


    public static String getDataJianGe(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back with a date-only pattern drops the time of day.
        Date date = sdf.parse(sdf.format(new Date()));
        Date d2 = sdf.parse(time);
        // The difference is measured from today's midnight, so today gives 0 and tomorrow 1.
        long diff = d2.getTime() - date.getTime();

        // Integer division truncates, and past dates give negatives: yesterday gives -86400000 /
        // 86400000 = -1.
        long days = diff / (1000 * 60 * 60 * 24);

        return days + "";
    }


    public static String getDataJianGe(String time,String time2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(time);
        Date d2 = sdf.parse(time2);
        // Positive when time2 is later than time; both strings must match yyyy-MM-dd or a
        // ParseException is thrown.
        long diff = d2.getTime() - date.getTime();

        long days = diff / (1000 * 60 * 60 * 24);

        return days + "";
    }

    public static boolean isOnlyPointNumber(String number){
        // Digits, an optional point, then at most two digits: "12", "12." and "12.34" match;
        // "12.345", ".5" and "-1" do not.
        String regex = "^\\d+\\.?\\d{0,2}$" ;
        Pattern  pattern = Pattern.compile(regex);
        return pattern.matcher(number).matches();
    }


    public static long getDataHaoMiao(String data){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails the date stays at now, so the caller gets the current millis instead of
        // an exception.
        Date date = new Date();
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    public static String getTimeData(Date date){
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static long stringToLong(String user_time,String format) {
        // A null date gives 0, and any exception (bad text or pattern) gives the current time
        // rather than propagating.
        try {
            Date d = stringToDate(user_time,format);
            if(d==null) return 0;
            return dateToLong(d);
        }catch (Exception e){
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * 将字符串转为日期
     *
     * @param user_time
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String user_time,String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(user_time);
    }

    /**
     * 将日期转为时间戳
     *
     * @param date
     * @return
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time
     * @return
     */
    public static String longToString(long cc_time,String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Any exception gives an empty string.
            return sdf.format(longToDate(cc_time,format));
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将时间戳转为日期
     *
     * @param cc_time
     * @return
     */
    public static Date longToDate(long cc_time,String format) throws ParseException {
        // Round-trips through the pattern, so fields it omits are reset: with yyyy-MM-dd an
        // afternoon timestamp comes back as that day's local midnight.
        return stringToDate(dateToString(new Date(cc_time),format),format);
    }

    /**
     * 将日期转为字符串
     *
     * @param date
     * @return
     */
    public static String dateToString(Date date,String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取从今天往前推 num-1 天的日期（num 为 0 时为当天），格式为 年-月-日
     * @param num 天数
     * @return
     */
    public static String getTimeWhich(int num){
        // The offset stays 0 for num 0 and also becomes 0 for num 1, so both give today.
        if(num==0){

        }else {
            num--;
        }
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        int _year = gc.get(Calendar.YEAR);
        int _month = gc.get(Calendar.MONTH) + 1;//获取当前月
        int _day = gc.get(Calendar.DATE);
        int allDay = 0;
        //上个月的天数
        if (_month == 2 || _month == 4 || _month == 6 || _month == 8 || _month == 9 || _month == 11 || _month == 1) {
            allDay = 31;
        } else if (_month == 3) {
            // Leap rule for a February length: divisible by 4 but not by 100, or divisible by 400.
            if (((_year % 4 == 0) && (_year % 100 != 0)) || (_year % 400 == 0)) {
                allDay = 29;
            } else {
                allDay = 28;
            }
        } else {
            allDay = 30;
        }
        int _year2,_month2,_day2;
        // The offset fits inside the current month: day 20 with offset 5 gives day 15.
        if(_day>num){
            _day2 = _day-num;
            _month2 = _month;
            _year2 = _year;
        }else {
            if(_month>1){
                _month2 = _month -1;
                _year2 = _year;
            }else{
                // From January the previous month is December of the previous year.
                _month2 =12;
                _year2 = _year - 1;
            }
            // Borrows the previous month's length: day 3, offset 5, allDay 30 gives 3 - (5 - 30) =
            // 28.
            _day2 = _day-(num-allDay);
        }
       // Month and day are not zero-padded, so month 3 day 5 ends in "-3-5", unlike the yyyy-MM-dd
       // output of the other methods.
       return _year2+"-"+_month2+"-"+_day2;
    }
}
