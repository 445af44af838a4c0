package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import com.pedrogomez.renderers.RVRendererAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.shop.support.MultiTypeAdapter;

/**
 * The rows of the opening hours: each group's title, then a row for each of its days or shops
 * with the hours, in 12-hour time when the config asks for it.
 */
public class OpeningHoursAdapter extends RVRendererAdapter<Object> {
    /** A 24-hour time that is not already followed by am or pm, such as "21:00". */
    private static final Pattern TIME = Pattern.compile("\\b(\\d{1,2}):(\\d{2})\\b(?!\\s?[aApP][mM])");

    public OpeningHoursAdapter() {
        super(new MultiTypeAdapter<Object>()
                .registerType(TitleItem.class, new TitleViewHolder())
                .registerType(TitleSubtitleItem.class, new TitleSubtitleViewHolder()));
    }

    /**
     * Rows keep the given order, each group's title before its items; an empty list leaves no
     * rows.
     */
    public void setItems(List<HoursGroup> groups, boolean formatTime12H) {
        List<Object> rows = new ArrayList<>();
        for (HoursGroup group : groups) {
            rows.add(new TitleItem(group.title));
            for (HoursGroup.HoursItem item : group.items) {
                rows.add(new TitleSubtitleItem(item.label, formatTime12H ? to12Hours(item.hours) : item.hours));
            }
        }
        setItems(rows);
    }

    private static String to12Hours(String hours) {
        Matcher time = TIME.matcher(hours);
        StringBuffer formatted = new StringBuffer();
        // Times already followed by am or pm do not match, so formatting a text a second time
        // leaves it unchanged.
        while (time.find()) {
            int hour = Integer.parseInt(time.group(1));
            // hour % 12 turns 0 and 12 into 12, and hours 0 to 11 and 24 read am, so "21:00"
            // becomes "9:00 pm", "00:30" becomes "12:30 am" and "12:00" becomes "12:00 pm".
            String twelve = (hour % 12 == 0 ? 12 : hour % 12) + ":" + time.group(2) + (hour < 12 || hour == 24 ? " am" : " pm");
            time.appendReplacement(formatted, twelve);
        }
        // Copies the text after the last time; text between times is copied by appendReplacement.
        time.appendTail(formatted);
        return formatted.toString();
    }

    public static class TitleItem {
        public final String title;

        public TitleItem(String title) {
            this.title = title;
        }
    }

    public static class TitleSubtitleItem {
        public final String title;
        public final String subtitle;

        public TitleSubtitleItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
