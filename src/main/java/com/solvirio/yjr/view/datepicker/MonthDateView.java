package com.solvirio.yjr.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a row of weekday names over a grid of 6 weeks of 7 days. It starts on today;
 * tapping a day selects it and calls the DateClick. Months are 0-based (Calendar.MONTH).
 */
public class MonthDateView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int currYear, currMonth, currDay;
    private int mSelYear, mSelMonth, mSelDay;
    private List<HashThingBean> daysHasThing;
    private int thingYear, thingMonth;
    private TextView textView;
    private DateClick dateClick;
    private float downX, downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        currYear = c.get(Calendar.YEAR);
        currMonth = c.get(Calendar.MONTH);
        currDay = c.get(Calendar.DAY_OF_MONTH);
        setSelectYearMonth(currYear, currMonth, currDay);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** A day that has something on it; it gets a dot in the month set with setDaysHasThingList. */
    public static class HashThingBean {
        public int day;
    }

    public interface DateClick {
        void onClickOnDate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    public int getCurrentYear() {
        return currYear;
    }

    public int getCurrMonth() {
        return currMonth;
    }

    /** Marks the days of the list in the given year and month. */
    public void setDaysHasThingList(List<HashThingBean> list, int year, int month) {
        daysHasThing = list;
        thingYear = year;
        thingMonth = month;
        invalidate();
    }

    /** This TextView shows the selected date from now on. */
    public void setTextView(TextView textView) {
        this.textView = textView;
        updateText();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /** Shows the month before the given one, keeping the day where that month has it. */
    public void onLeftClick(int year, int month, int day) {
        stepMonth(year, month, day, -1);
    }

    /** Shows the month after the given one, keeping the day where that month has it. */
    public void onRightClick(int year, int month, int day) {
        stepMonth(year, month, day, 1);
    }

    private void stepMonth(int year, int month, int day, int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, step);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        setSelectYearMonth(y, m, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        updateText();
        invalidate();
    }

    private void updateText() {
        if (textView != null) {
            textView.setText(mSelYear + "年" + (mSelMonth + 1) + "月" + mSelDay + "日");
        }
    }

    /** Weekday column (0 = Sunday) of the first of the shown month, and its number of days. */
    private int[] monthLayout() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * ROWS / 9;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / (float) ROWS;
        paint.setTextSize(ch * 0.4f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * (i + 0.5f), ch * 0.65f, paint);
        }
        int[] layout = monthLayout();
        boolean thingMonthShown = daysHasThing != null && thingYear == mSelYear && thingMonth == mSelMonth;
        for (int day = 1; day <= layout[1]; day++) {
            int cell = layout[0] + day - 1;
            float x = cw * (cell % 7 + 0.5f), y = ch * (cell / 7 + 1.5f);
            if (day == mSelDay) {
                paint.setColor(Color.parseColor("#4DABFD"));
                canvas.drawCircle(x, y, Math.min(cw, ch) * 0.42f, paint);
                paint.setColor(Color.WHITE);
            } else if (mSelYear == currYear && mSelMonth == currMonth && day == currDay) {
                paint.setColor(Color.parseColor("#FF3E3E"));
            } else {
                paint.setColor(Color.parseColor("#2C2C2A"));
            }
            canvas.drawText(String.valueOf(day), x, y + paint.getTextSize() * 0.35f, paint);
            if (thingMonthShown) {
                for (HashThingBean bean : daysHasThing) {
                    if (bean.day == day) {
                        paint.setColor(Color.parseColor("#F0B106"));
                        canvas.drawCircle(x, y + ch * 0.32f, ch * 0.05f, paint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, not a swipe: the day under the finger, if the cell holds one.
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    int row = (int) (event.getY() / (getHeight() / (float) ROWS)) - 1;
                    int col = (int) (event.getX() / (getWidth() / 7f));
                    int[] layout = monthLayout();
                    int day = row * 7 + col - layout[0] + 1;
                    if (row >= 0 && col < 7 && day >= 1 && day <= layout[1]) {
                        setSelectYearMonth(mSelYear, mSelMonth, day);
                        if (dateClick != null) {
                            dateClick.onClickOnDate();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
