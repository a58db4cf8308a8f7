package persindatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import persindatepicker.util.PersianCalendar;

/**
 * Replacement for the persian date picker library's view, written from its caller (AddOrEditNote):
 * three NumberPickers for a Solar Hijri day (year, month 1..12 shown by name, day), starting on
 * today. Every change, by hand or through setDisplayPersianDate, is reported to the listener.
 */
public class PersianDatePicker extends LinearLayout {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnDateChangedListener listener;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        PersianCalendar today = new PersianCalendar();
        year.setMinValue(today.getPersianYear() - 100);
        year.setMaxValue(today.getPersianYear() + 100);
        year.setWrapSelectorWheel(false);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(MONTHS);
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
                notifyListener();
            }
        };
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setOnValueChangedListener(change);
            addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        show(today);
    }

    public PersianCalendar getDisplayPersianDate() {
        PersianCalendar c = new PersianCalendar();
        c.setPersianDate(year.getValue(), month.getValue(), day.getValue());
        return c;
    }

    public void setDisplayPersianDate(PersianCalendar date) {
        show(date);
        notifyListener();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    private void show(PersianCalendar date) {
        year.setValue(date.getPersianYear());
        month.setValue(date.getPersianMonth());
        fitDays();
        day.setValue(date.getPersianDay());
    }

    /** Months 1..6 have 31 days, 7..11 have 30, and 12 has 29, or 30 in a leap year. */
    private void fitDays() {
        int days = month.getValue() <= 6 ? 31 : 30;
        if (month.getValue() == 12) {
            PersianCalendar c = new PersianCalendar();
            c.setPersianDate(year.getValue(), 12, 30);
            days = c.getPersianDay() == 30 ? 30 : 29;
        }
        day.setMaxValue(days);
    }

    private void notifyListener() {
        if (listener != null)
            listener.onDateChanged(year.getValue(), month.getValue(), day.getValue());
    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }
}
