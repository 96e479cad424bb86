/*
 * Passes when the current clock time falls strictly between two times of day. Both times come from
 * epoch-millisecond values and are compared as HH:mm strings.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeCondition implements IBasicCondition {
    @Override
    public boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) {
        // Parameter is begin_end in epoch milliseconds; only the time of day in the default time
        // zone matters.
        String[] split = parsableCond.split("_");
        String beginTime = split[0];
        String endTime = split[1];

        Calendar calendar = Calendar.getInstance();

        Date beginTimeDate = new Date(Long.valueOf(beginTime).longValue());
        Date endTimeDate = new Date(Long.valueOf(endTime).longValue());
        Date currentTime = calendar.getTime();

        // Only hours and minutes are compared
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Log.i("TimeCondition", sdf.format(beginTimeDate));
        Log.i("TimeCondition", sdf.format(endTimeDate));
        Log.i("TimeCondition", sdf.format(currentTime));

        // Zero-padded 24-hour strings sort like times. With 08:00 and 17:00, 12:30 passes but
        // 08:00 itself fails. A window such as 22:00 to 02:00 never passes.
        return sdf.format(beginTimeDate).compareTo(sdf.format(currentTime)) < 0 && sdf.format(endTimeDate).compareTo(sdf.format(currentTime)) > 0;
    }
}
