/*
 * Converts a java.util.Date into a Shamsi year, month and day, plus names for that month and
 * weekday, all computed once in the constructor and kept in fields. The conversion counts the day
 * of the Gregorian year, subtracts the day on which the Shamsi year starts, and splits the rest
 * into six 31-day months followed by 30-day months. Dates before that start fall into months 10 to
 * 12 of the previous Shamsi year. The two formatting methods read the stored fields back as
 * zero-padded strings.
 */
package com.tortevex.didebanhashtom;

import java.util.Date;
import java.util.Locale;

public class ConvertDate {

    /**
     * Shamsi day of month, 1 to 31. Each branch of calcSolarCalendar sets it together with month
     * and year.
     */
    int date;
    int month;
    int year;
    /**
     * Set from the weekday of the input Date. It stays empty only if no switch case matches.
     */
    public String strWeekDay = "";
    public String strMonth = "";

    public ConvertDate(Date date) {
        calcSolarCalendar(date);
    }
    /**
     * Converts the current moment as seen in the default time zone.
     */
    public ConvertDate() {
        calcSolarCalendar(new Date());
    }

    /**
     * Reads the Gregorian fields through the deprecated Date getters, which use the default time
     * zone. getYear is offset by 1900 and getMonth is 0-based, which is why 1900 and 1 are added
     * back.
     */
    private void calcSolarCalendar(Date date) {

        int gy, gem, gd, gm, sy, sm, sd, gdm[], day_no;
        int week_day;

        gy = date.getYear() + 1900;
        gm = date.getMonth() + 1;
        gd = date.getDate();

        week_day = date.getDay();


        // Days before each Gregorian month's first day in a common year. The _rj table adds one
        // from March on to account for a leap February. For example, 59 days fall before 1 March
        // in a common year and 60 in a leap year.
        int[] g_days_in_month = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] g_days_in_month_rj = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
        // gy % 4 alone decides leap years: a non-zero value takes the common table, and zero takes
        // the leap table below.
        gem = (gy % 4);
        if (gem != 0) {
            gdm = g_days_in_month;
            day_no = gdm[gm - 1] + gd;

            // Day 79 of a common year is 20 March, so day 80 becomes Shamsi day 1. Example, 21
            // March 2023: 59 + 21 = 80, and 80 - 79 = 1, which gives month 1, day 1 of year 2023 -
            // 621 = 1402.
            if (day_no > 79) {
                day_no -= 79;

                // The first six months hold 6 × 31 = 186 days, and past that the count is split
                // into 30-day months starting at month 7. Example, 23 October 2023: 273 + 23 - 79
                // = 217, 217 - 186 = 31, and 31 % 30 = 1, which gives month 8, day 1.
                if (day_no > 186) {
                    day_no -= 186;
                    // A zero remainder means the last day of the previous month, so the month is
                    // not advanced and the day becomes 30. For example, day_no 30 gives month 7,
                    // day 30, not month 8, day 0.
                    if ((day_no % 30) != 0) {
                        sm = (day_no / 30) + 6 + 1;
                        sd = (day_no % 30);

                    } else {
                        sm = (day_no / 30) + 6;
                        sd = 30;
                    }
                    sy = gy - 621;
                    this.date = sd;
                    month = sm;
                    year = sy;

                } else {
                    // Same zero-remainder rule for 31-day months. day_no 31 gives month 1, day 31
                    // rather than month 2, day 0.
                    if ((day_no % 31) != 0) {
                        sm = (day_no / 31) + 1;
                        sd = (day_no % 31);

                    } else {
                        sm = day_no / 31;
                        sd = 31;
                    }
                    sy = gy - 621;
                    this.date = sd;
                    month = sm;
                    year = sy;

                }
            } else {
                // Before the Shamsi year starts, the date lies in months 10 to 12 of the previous
                // year, hence gy - 622. The offset is 11 when gy is after 1996 and gy % 4 is 1,
                // otherwise 10. Example, 1 January 2023: 1 + 10 = 11, which gives month 10, day 11
                // of 1401.
                if ((gy > 1996) && (gem == 1)) {
                    gem = 11;
                } else {
                    gem = 10;
                }
                day_no += gem;
                if ((day_no % 30) != 0) {
                    sm = (day_no / 30) + 9 + 1;
                    sd = (day_no % 30);

                } else {
                    sm = (day_no / 30) + 9;
                    sd = 30;
                }
                sy = gy - 622;

                this.date = sd;
                month = sm;
                year = sy;

            }
        } else {
            gdm = g_days_in_month_rj;
            day_no = gdm[gm - 1] + gd;

            // In a leap Gregorian year the start threshold is 80 before 1996 and 79 from 1996 on.
            // Example, 20 March 2024: 60 + 20 - 79 = 1, which gives month 1, day 1 of 1403.
            gem = gy < 1996 ? 80 : 79;
            if (day_no > gem) {
                day_no -= gem;
                if (day_no > 186) {
                    day_no -= 186;
                    if ((day_no % 30) != 0) {
                        sm = (day_no / 30) + 6 + 1;
                        sd = (day_no % 30);

                    } else {
                        sm = (day_no / 30) + 6;
                        sd = 30;
                    }
                    sy = gy - 621;

                    this.date = sd;
                    month = sm;
                    year = sy;

                } else {
                    if ((day_no % 31) != 0) {
                        sm = (day_no / 31) + 1;
                        sd = (day_no % 31);

                    } else {
                        sm = day_no / 31;
                        sd = 31;
                    }
                    sy = gy - 621;

                    this.date = sd;
                    month = sm;
                    year = sy;

                }
            } else {
                // Leap years use a fixed offset of 10 for the days before the year start. Example,
                // 1 January 2024: 1 + 10 = 11, which gives month 10, day 11 of 1402.
                day_no += 10;
                if ((day_no % 30) != 0) {
                    sm = (day_no / 30) + 9 + 1;
                    sd = (day_no % 30);

                } else {
                    sm = (day_no / 30) + 9;
                    sd = 30;
                }
                sy = gy - 622;

                this.date = sd;
                month = sm;
                year = sy;

            }
        }


        // After the branches above, month lies between 1 and 12, so one case sets the Persian
        // month name.
        switch (month) {
            case 1:
                strMonth = "فروردین";
                break;
            case 2:
                strMonth = "اردیبهشت";
                break;
            case 3:
                strMonth = "خرداد";
                break;
            case 4:
                strMonth = "تیر";
                break;
            case 5:
                strMonth = "مرداد";
                break;
            case 6:
                strMonth = "شهریور";
                break;
            case 7:
                strMonth = "مهر";
                break;
            case 8:
                strMonth = "آبان";
                break;
            case 9:
                strMonth = "آذر";
                break;
            case 10:
                strMonth = "دی";
                break;
            case 11:
                strMonth = "بهمن";
                break;
            case 12:
                strMonth = "اسفند";
                break;

        }


        // Date.getDay returns 0 for Sunday through 6 for Saturday, and each value maps to its
        // Persian weekday name.
        switch (week_day) {
            case 0:
                strWeekDay = "یکشنبه";
                break;
            case 1:
                strWeekDay = "دوشنبه";
                break;
            case 2:
                strWeekDay = "سه شنبه";
                break;
            case 3:
                strWeekDay = "چهارشنبه";
                break;
            case 4:
                strWeekDay = "پنج شنبه";
                break;
            case 5:
                strWeekDay = "جمعه";
                break;
            case 6:
                strWeekDay = "شنبه";
                break;

        }
    }

    /**
     * Builds year-month-day from a fresh conversion of the current moment, e.g. 1402-01-05. Month
     * and day are zero-padded to two digits, while the year is written as is.
     */
    public static String getCurrentShamsidate() {
        // String.format gets an explicit locale so the digits it writes do not follow the device
        // default locale.
        Locale l = new Locale("en_US");
        ConvertDate date = new ConvertDate();

        String mm = String.format(l, "%02d", date.month);
        String dd = String.format(l, "%02d", date.date);

        return String.valueOf(date.year) + "-" + mm + "-" + dd;

    }

    /**
     * Uses the same fields as getCurrentShamsidate, but from this instance and joined by slashes,
     * e.g. 1402/08/01.
     */
    public String GetDate() {
        Locale l = new Locale("en_US");
        String mm = String.format(l, "%02d", month);
        String dd = String.format(l, "%02d", date);

        return String.valueOf(year) + "/" + mm + "/" + dd;
    }
}
