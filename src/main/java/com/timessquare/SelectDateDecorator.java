package com.timessquare;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Highlights the cells whose date, formatted with the pattern, is one of the given dates.
 */
public class SelectDateDecorator implements CalendarCellDecorator {

    private final SimpleDateFormat format;
    private final List<String> dates;

    public SelectDateDecorator(String pattern, List<String> dates) {
        this.format = new SimpleDateFormat(pattern, Locale.US);
        this.dates = dates;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        cellView.setHighlighted(dates.contains(format.format(date)));
    }
}
