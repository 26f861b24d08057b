/*
 * Shows a system date picker dialog that starts at a millisecond time passed in the arguments,
 * optionally with a lower bound. It forwards the chosen date to the callback set with
 * setOnDateSetCallback. The newInstance factories put the times into the arguments bundle, and
 * onCreateDialog reads them from there.
 */
package com.cyveria.invoice.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    public OnDateSetCallback dateSetCallback = null;

    public static DatePickerFragment newInstance(long initDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("initDate", initDate);
        fragment.setArguments(args);
        return fragment;
    }

    public static DatePickerFragment newInstance(long initDate, long minDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("initDate", initDate);
        args.putLong("minDate", minDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long initDate = getArguments().getLong("initDate");
        // The one-argument factory stores no minDate key, so getLong returns 0 and no lower bound
        // is set. A real minimum of 0 ms is treated the same way.
        long minDate = getArguments().getLong("minDate");

        Calendar calendar = Calendar.getInstance();
        // The time is split into fields in the device's default time zone. Month is zero-based, so
        // March comes out as 2.
        calendar.setTimeInMillis(initDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                this, year, month, day);
        if (minDate != 0) {
            dateDialog.getDatePicker().setMinDate(minDate);
        }
        return dateDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (dateSetCallback != null) {
            // The month is forwarded zero-based, as the dialog reports it. Nothing happens when no
            // callback has been set.
            dateSetCallback.onDateChosen(year, month, dayOfMonth);
        }
    }

    public void setOnDateSetCallback(OnDateSetCallback dateSetCallback) {
        this.dateSetCallback = dateSetCallback;
    }


    public interface OnDateSetCallback {
        void onDateChosen(int year, int month, int day);
    }
}
