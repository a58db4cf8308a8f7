/*
 * Edits one MyNote whose field layout depends on the "type" extra, inserting it when the "state"
 * extra is 0 and otherwise updating the note loaded by the "id" extra. onCreate binds the views,
 * captures the pickers' current time and date into Ttmp and Dtmp, loads the stored note in edit
 * mode, and passes the type to SetView, which relabels the four inputs, hides the ones the type
 * does not use and fills the rest. Picker listeners keep Ttmp and Dtmp current. SetData copies
 * each still-visible field into the note and stores time and date as one "H:M Y-M-D" string, which
 * SetDateAndTime parses back into the pickers.
 */
package com.tortevex.didebanhashtom;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyNote;

import persindatepicker.PersianDatePicker;
import persindatepicker.util.PersianCalendar;

public class AddOrEditNote extends AppCompatActivity implements TimePicker.OnTimeChangedListener, PersianDatePicker.OnDateChangedListener {


    private TextView Tname;
    private TextView Tlocation;
    private TextView Tsubject;
    private TextView Tnumber;

    private EditText name;
    private EditText location;
    private EditText subject;
    private EditText number;


    private PersianDatePicker persianDatePicker;
    private TimePicker simpleTimePicker;

    private String Dtmp;
    private String Ttmp;
    private MyNote data;
    private int state;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addoredit_note);
        // Keeps the display awake while this form is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        data = new MyNote();
        // Runs before state is read because it takes the type straight from the intent.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        data.setType(getIntent().getExtras().getInt("type"));
        state = getIntent().getExtras().getInt("state");


        Tname = (TextView) findViewById(R.id.Tname);
        Tlocation = (TextView) findViewById(R.id.Tlocation);
        Tsubject = (TextView) findViewById(R.id.Tsubject);
        Tnumber = (TextView) findViewById(R.id.Tnumber);

        name = (EditText) findViewById(R.id.iname);
        location = (EditText) findViewById(R.id.ilocation);
        subject = (EditText) findViewById(R.id.isubject);
        number = (EditText) findViewById(R.id.inumber);

        simpleTimePicker = (TimePicker) findViewById(R.id.time);
        persianDatePicker = (PersianDatePicker) findViewById(R.id.start_page_date_picker);
        // Seeds Dtmp with the picker's initial date in the dash-separated form that SetDateAndTime
        // splits on, so saving without touching the picker still stores a parseable date.
        Dtmp = persianDatePicker.getDisplayPersianDate().getPersianShortDate().replace("/", "-");

        // getHour and getMinute exist only from API 23, so older devices use getCurrentHour and
        // getCurrentMinute; neither result is padded, so 9:05 becomes "9:5".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            Ttmp = simpleTimePicker.getHour() + ":" + simpleTimePicker.getMinute();
        else Ttmp = simpleTimePicker.getCurrentHour() + ":" + simpleTimePicker.getCurrentMinute();

        // Replaces the blank note built above, so in edit mode the object saved later is the
        // loaded one, carrying its own id and the values of any fields this type hides.
        if (state == 1)
            data = new DataBaseHelper(this).SelectMyNote(getIntent().getExtras().getInt("id"));

        SetView(getIntent().getExtras().getInt("type"));
        AppCompatButton button = (AppCompatButton) findViewById(R.id.register);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetData(state);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Each branch sets the labels and hides the containers the type does not use, and SetData
     * later relies on those visibilities to decide what to save. Type 0, and any value outside 1
     * to 4, falls to the last branch, which shows every field.
     */
    private void SetView(int mode) {

        if (mode == 4) {
            Tname.setText("عنوان :");
            Tlocation.setText("توضیحات :");

            if (state ==1) {
                name.setText(data.getName());
                location.setText(data.getLocation());
            }

            findViewById(R.id.subject).setVisibility(View.GONE);
            findViewById(R.id.number).setVisibility(View.GONE);
            findViewById(R.id.date).setVisibility(View.GONE);
        } else if (mode == 3) {
            Tname.setText("مدعو :");
            Tlocation.setText("محل قرار :");
            Tsubject.setText("موضوع جلسه :");

            findViewById(R.id.number).setVisibility(View.GONE);

            // Listeners are attached only in the branches that keep the date container visible,
            // because only those branches save Ttmp and Dtmp.
            simpleTimePicker.setIs24HourView(true);
            simpleTimePicker.setOnTimeChangedListener(this);
            persianDatePicker.setOnDateChangedListener(this);

            if (state ==1) {
                name.setText(data.getName());
                location.setText(data.getLocation());
                subject.setText(data.getSubject());

                SetDateAndTime(data.getDate());
            }

        } else if (mode == 2) {
            Tname.setText("موکل :");
            Tlocation.setText("مجموع :");
            Tnumber.setText("پیش پرداخت :");
            Tsubject.setText("باقیمانده :");
            findViewById(R.id.date).setVisibility(View.GONE);

            if (state ==1) {
                name.setText(data.getName());
                location.setText(data.getLocation());
                subject.setText(data.getSubject());
                number.setText(data.getNumber());
            }

        } else if (mode == 1) {
            Tname.setText("موکل :");
            Tlocation.setText("شعبه :");
            Tnumber.setText("کلاسه پرونده :");
            Tsubject.setText("موضوع دعوا :");
            findViewById(R.id.date).setVisibility(View.GONE);

            if (state ==1){
                name.setText(data.getName());
                location.setText(data.getLocation());
                number.setText(data.getNumber());
                subject.setText(data.getSubject());
            }
        } else {
            Tname.setText("موکل :");
            Tlocation.setText("شعبه :");
            Tnumber.setText("کلاسه پرونده :");
            Tsubject.setText("موضوع دعوا :");

            simpleTimePicker.setIs24HourView(true);
            simpleTimePicker.setOnTimeChangedListener(this);
            persianDatePicker.setOnDateChangedListener(this);

            if (state ==1) {
                name.setText(data.getName());
                location.setText(data.getLocation());
                number.setText(data.getNumber());
                subject.setText(data.getSubject());
                SetDateAndTime(data.getDate());
            }

        }

    }

    private void InitialViewActionBar(View v) {
        v.findViewById(R.id.action_favorite).setVisibility(View.GONE);
        v.findViewById(R.id.action_search).setVisibility(View.GONE);

        ImageButton back = (ImageButton) v.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView textView = (TextView) v.findViewById(R.id.Action_PageName);
        switch (getIntent().getExtras().getInt("type")) {
            case 0:
                textView.setText("جلسه رسیدگی");
                break;
            case 1:
                textView.setText("بایگانی پرونده");
                break;
            case 2:
                textView.setText("ثبت حق الوکاله");
                break;
            case 3:
                textView.setText("قرار ملاقات");
                break;
            case 4:
                textView.setText("یادداشت ساده");
                break;
        }
    }

    /**
     * Copies only the visible containers, so a hidden field keeps whatever the note already held,
     * which in edit mode is the stored value. SetView never hides the name container.
     */
    private void SetData(int state) {

        if (findViewById(R.id.name).getVisibility() != View.GONE) {
            EditText editText = (EditText) findViewById(R.id.iname);
            data.setName(editText.getText().toString());
        }
        if (findViewById(R.id.location).getVisibility() != View.GONE) {
            EditText editText = (EditText) findViewById(R.id.ilocation);
            data.setLocation(editText.getText().toString());
        }
        if (findViewById(R.id.number).getVisibility() != View.GONE) {
            EditText editText = (EditText) findViewById(R.id.inumber);
            data.setNumber(editText.getText().toString());
        }
        if (findViewById(R.id.subject).getVisibility() != View.GONE) {
            EditText editText = (EditText) findViewById(R.id.isubject);
            data.setSubject(editText.getText().toString());
        }
        if (findViewById(R.id.date).getVisibility() != View.GONE) {
            // Time first, then a space, then the date: hour 14 and minute 7 give "14:7 " followed
            // by the year-month-day part.
            data.setDate(Ttmp + " " + Dtmp);
        }

        // Any state other than 0 goes to UpdateMyNote; the parameter shadows the field, but
        // onClick passes the field, so the two match.
        if ( state ==0)
             new DataBaseHelper(this).InsertMyNote(data);
        else new DataBaseHelper(this).UpdateMyNote(data);
    }


    /**
     * Expects the layout written by SetData: the hour is the text before the first colon, the
     * minute lies between that colon and the first space, and the rest splits on dashes into year,
     * month and day. For "14:7 ..." the hour is 14 and the minute 7. Without a colon or a space,
     * indexOf returns -1 and substring throws.
     */
    private void SetDateAndTime(String date)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            simpleTimePicker.setHour(Integer.parseInt(date.substring(0,date.indexOf(":"))));
        else simpleTimePicker.setCurrentHour(Integer.parseInt(date.substring(0,date.indexOf(":"))));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            simpleTimePicker.setMinute(Integer.parseInt(date.substring(date.indexOf(":") + 1,date.indexOf(" "))));
        else
            simpleTimePicker.setCurrentMinute(Integer.parseInt(date.substring(date.indexOf(":") + 1,date.indexOf(" "))));


        String[] tmp_date = date.substring(date.indexOf(" ") + 1).split("-");
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(Integer.parseInt(tmp_date[0]), Integer.parseInt(tmp_date[1]), Integer.parseInt(tmp_date[2]));
        persianDatePicker.setDisplayPersianDate(persianCalendar);

    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        // Uses the same unpadded "H:M" form as the initial value from onCreate, so SetDateAndTime
        // can parse either.
        Ttmp = hour + ":" + minute;
    }

    @Override
    public void onDateChanged(int year, int month, int day) {
        // Writes year, month and day in the dash-separated order SetDateAndTime splits on,
        // replacing the initial value set in onCreate.
        Dtmp = year + "-" + month + "-" + day;
    }
}
