/*
 * Lets the user pick riding days for one line on a multi-select calendar and returns them to the
 * caller. lineId and any earlier choices arrive as injected extras, and onSetup registers this
 * activity as every calendar listener before requesting the line's run days. The success callback
 * sets the bookable range, reselects the earlier choices and marks booked, stopped and non-running
 * days, and onCalendarIntercept refuses any day that carries a scheme. attemptSubmit packs the
 * selection into zero-padded strings and finishes with RESULT_OK.
 */
package com.renrolix.bus.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route("CalendarChoose")
public class CalendarChooseActivity extends AppBaseActivity implements
        CalendarView.OnCalendarMultiSelectListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener {

    /**
     * Filled from the intent extra of the same name by the router's parameter injector. It ends
     * the request path in getRunDays, where a null value would be appended as the text null.
     */
    @InjectParam
    String lineId;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * 选中的日期
     */
    @InjectParam
    ArrayList<String> selectedDateLists;


    @BindView(R.id.tv_month_day)
    TextView tv_month_day;

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle("选择乘坐日期");
        calendarView.setOnCalendarMultiSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);

        getRunDays();
    }

    private void getRunDays() {
        // Tags the request with this activity so OkGo can cancel it by that tag; the rest of the
        // screen is filled in only when this call succeeds.
        OkGo.<HttpResult<RunDayResult>>get(Api.LINE_DAY_RUN_DAYS + lineId).tag(this).execute(new ApiCallback<HttpResult<RunDayResult>>(this, true) {
            @Override
            protected void onSuccessData(Response<HttpResult<RunDayResult>> response, HttpResult<RunDayResult> result) {
                WaitDialog.dismiss();
                // Both bounds must be dash-separated year, month and day text. Fewer than three
                // parts throws ArrayIndexOutOfBoundsException and non-digits throw
                // NumberFormatException inside this callback.
                String[] minDate = result.getData().getMinBookDay().split("-");
                String[] maxDate = result.getData().getMaxBookDay().split("-");
                calendarView.setRange(
                        Integer.valueOf(minDate[0]), Integer.valueOf(minDate[1]), Integer.valueOf(minDate[2]),
                        Integer.valueOf(maxDate[0]), Integer.valueOf(maxDate[1]), Integer.valueOf(maxDate[2]));

                // 已选择的日期
                if (ObjectUtils.isNotEmpty(selectedDateLists)) {

                    for (String item : selectedDateLists) {
                        String[] selectedDate = item.split("-");
                        // Entries that do not split into exactly three parts are skipped; the rest
                        // are put back into the multi-select so earlier choices reappear checked.
                        if (selectedDate.length == 3) {
                            Calendar calendar = new Calendar();
                            calendar.setYear(Integer.valueOf(item.split("-")[0]));
                            calendar.setMonth(Integer.valueOf(item.split("-")[1]));
                            calendar.setDay(Integer.valueOf(item.split("-")[2]));
                            calendarView.putMultiSelect(calendar);
                        }
                    }

                }

                // 标记设置
                Map<String, Calendar> map = new HashMap<>();

                // Each day becomes a grey scheme calendar keyed by its toString text: booked days
                // get 订, stopped days 停 and non-running days a blank. Later loops put into the
                // same map, so a day listed twice keeps the last loop's mark; for example, a day
                // that is both booked and non-running shows blank. These lists are split without a
                // length check.
                if (ObjectUtils.isNotEmpty(result.getData().getBookedDays())) {
                    for (String item : result.getData().getBookedDays()) {
                        String[] bookedDay = item.split("-");
                        map.put(getSchemeCalendar(
                                Integer.valueOf(bookedDay[0]), Integer.valueOf(bookedDay[1]), Integer.valueOf(bookedDay[2]),
                                0xFFC2C2C2, "订").toString(),
                                getSchemeCalendar(
                                        Integer.valueOf(bookedDay[0]), Integer.valueOf(bookedDay[1]), Integer.valueOf(bookedDay[2]),
                                        0xFFC2C2C2, "订"));
                    }
                }

                if (ObjectUtils.isNotEmpty(result.getData().getStatus0Days())) {
                    for (String item : result.getData().getStatus0Days()) {
                        String[] stopDay = item.split("-");
                        map.put(getSchemeCalendar(
                                Integer.valueOf(stopDay[0]), Integer.valueOf(stopDay[1]), Integer.valueOf(stopDay[2]),
                                0xFFC2C2C2, "停").toString(),
                                getSchemeCalendar(
                                        Integer.valueOf(stopDay[0]), Integer.valueOf(stopDay[1]), Integer.valueOf(stopDay[2]),
                                        0xFFC2C2C2, "停"));
                    }
                }

                if (ObjectUtils.isNotEmpty(result.getData().getNuRunDays())) {
                    for (String item : result.getData().getNuRunDays()) {
                        String[] nonRunDay = item.split("-");
                        map.put(getSchemeCalendar(
                                Integer.valueOf(nonRunDay[0]), Integer.valueOf(nonRunDay[1]), Integer.valueOf(nonRunDay[2]),
                                0xFFC2C2C2, " ").toString(),
                                getSchemeCalendar(
                                        Integer.valueOf(nonRunDay[0]), Integer.valueOf(nonRunDay[1]), Integer.valueOf(nonRunDay[2]),
                                        0xFFC2C2C2, " "));
                    }
                }

                // Applies every mark in one call, after all three lists are merged.
                calendarView.setSchemeDate(map);

                // getCurYear and getCurMonth give the calendar's current date, so the header
                // starts there until onMonthChange rewrites it on paging.
                int year = calendarView.getCurYear();
                int month = calendarView.getCurMonth();
                tv_month_day.setText(year + "年" + month + "月");
            }

        });
    }

    /**
     * 生成带标记的日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        // Besides the given color and text, every marked day carries an empty scheme and two fixed
        // green ones, so its scheme list is never empty.
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    public void attemptSubmit(View view) {
        List<Calendar> calendarList = calendarView.getMultiSelectCalendars();

        // With nothing selected the user is told to choose, and the screen stays open with no
        // result set.
        if (ObjectUtils.isEmpty(calendarList)) {
            ToastUtils.showLong("请选择乘坐日期");
            return;
        } else {
            ArrayList<String> newSelectedDateList = new ArrayList();

            //遍历选中日期
            for (Calendar calendar : calendarList) {
                Log.e("attemptSubmit", "选中:" + calendar.toString());

                // Month and day are padded to two digits, so month 3 and day 9 become 03 and 09
                // while 11 stays 11, matching the dash-separated form that selectedDateLists is
                // split on.
                newSelectedDateList.add(calendar.getYear() + "-" +
                        (calendar.getMonth() < 10 ? ("0" + calendar.getMonth()) : calendar.getMonth()) + "-" +
                        (calendar.getDay() < 10 ? ("0" + calendar.getDay()) : calendar.getDay()));
            }

            Intent intent = new Intent();
            // The key is selectedDateList, not the selectedDateLists name used for the incoming
            // extra.
            intent.putStringArrayListExtra("selectedDateList", newSelectedDateList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Left empty, so this out-of-range callback gives no feedback; the multi-select variant below
     * only logs.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        Log.e("OutOfRange", "OutOfRange" + calendar);
    }


    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

        // maxSize is the calendar's configured limit, shown so the user knows how many days may be
        // picked.
        Toast.makeText(this, "超过最大选择数量 ：" + maxSize, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --    --   " + calendar.getScheme());
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onMonthChange(int year, int month) {

        Log.e("onMonthChange", "  -- " + year + "  --  " + month);

        // Keeps the year and month header in step with the page the calendar shows.
        tv_month_day.setText(year + "年" + month + "月");
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Any day carrying a scheme is intercepted, so booked, stopped and non-running days cannot
        // be selected and taps on them go to onCalendarInterceptClick instead.
        return calendar.hasScheme();
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // Names the blocked day by Calendar's toString text, the same form used for the mark map's
        // keys.
        ToastUtils.showLong(calendar.toString() + "不可选");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain calendarView and tv_month_day, which the view binding looks up
        // as required views.
        return R.layout.calendar_choose;
    }

}
