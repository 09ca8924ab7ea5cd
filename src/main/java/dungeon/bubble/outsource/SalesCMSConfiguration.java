/*
 * Holds one sale's settings as public fields: its id, a validity flag, a time zone, start and end
 * dates kept as raw strings, a duration, repeat settings and a store percentage. It offers a
 * no-argument constructor, a full constructor and one setter per field. None of them parse or
 * check values, so everything is stored exactly as given.
 */
package dungeon.bubble.outsource;

public class SalesCMSConfiguration {

    public String sale_id;
    public boolean is_valid;

    public String time_zone;
    public String start_date;
    public String end_date;
    public int duration;

    public boolean repeat;
    public int repeat_type;
    public int repeat_counter;
    public int repeat_on;

    public int store_percentage;

    /**
     * Leaves strings null, numbers zero and flags false, for callers that fill fields afterwards
     * through the setters or direct field access.
     */
    public SalesCMSConfiguration() {
    }

    /**
     * Arguments are assigned one-to-one to the fields of the same name; nothing is checked, so an
     * end date earlier than the start date is stored unchanged.
     */
    public SalesCMSConfiguration(String sale_id, boolean is_valid, String time_zone, String start_date, String end_date, int duration, boolean repeat, int repeat_type, int repeat_counter, int repeat_on, int store_percentage) {
        this.sale_id = sale_id;
        this.is_valid = is_valid;
        this.time_zone = time_zone;
        this.start_date = start_date;
        this.end_date = end_date;
        this.duration = duration;
        this.repeat = repeat;
        this.repeat_type = repeat_type;
        this.repeat_counter = repeat_counter;
        this.repeat_on = repeat_on;
        this.store_percentage = store_percentage;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setRepeat_type(int repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setRepeat_counter(int repeat_counter) {
        this.repeat_counter = repeat_counter;
    }

    public void setRepeat_on(int repeat_on) {
        this.repeat_on = repeat_on;
    }

    public void setStore_percentage(int store_percentage) {
        this.store_percentage = store_percentage;
    }
}
