/*
 * Fills rows of per-action statistics, each with an icon, a label and two value texts chosen by
 * the row's action type. The adapter ignores ArrayAdapter's own storage: the list given to
 * setStatistics is what getCount, getItem and getItemId read. setStatistics does not call
 * notifyDataSetChanged, so the caller has to refresh the list view itself. A pseudo type outside
 * the action types marks photo rows, and these skip the ActionType lookup.
 */
package jp.garrivan.papaikuji.summary.statistics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType;
import jp.garrivan.papaikuji.domain.value.Statistics;
import jp.garrivan.papaikuji.utils.ActionUtil;

public class StatisticalAdapter extends ArrayAdapter<Statistics> {

    // Pseudo type used for photo statistics
    private static final int PHOTO_TYPE = 1000;

    private List<Statistics> statistics;
    private LayoutInflater inflater;

    public void setStatistics(List<Statistics> statistics) {
        this.statistics = statistics;
    }

    public StatisticalAdapter(Context context, int layout) {
        super(context, layout);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the view can be attached before any data
        // arrives and getItem is never reached with a null list.
        return statistics == null ? 0 : statistics.size();
    }

    @Override
    public Statistics getItem(int position) {
        return statistics.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each Statistics object's hashCode, not from its position.
        return statistics.get(i).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled row that already holds the item_statistics layout,
        // so only its four child views are rebound below.
        if (convertView == null) {
            // XMLレイアウトから作成した場合
            convertView = inflater.inflate(R.layout.item_statistics, null);
        }
        Statistics statisticItem = getItem(position);
        final ImageView imageView = convertView.findViewById(R.id.action_image);
        imageView.setImageResource(getImageResource(statisticItem.getType()));

        final TextView actionName = convertView.findViewById(R.id.action_name);
        actionName.setText(getContext().getString(getLabelResource(statisticItem.getType())));

        final TextView actionNum = convertView.findViewById(R.id.action_num);
        actionNum.setText(getActionNum(getContext(), statisticItem));

        final TextView actionTime = convertView.findViewById(R.id.action_time);
        actionTime.setText(getActionTime(getContext(), statisticItem));

        return convertView;
    }

    private int getImageResource(int type) {
        // The photo check has to come before ActionType.valueOf, because the pseudo type is not an
        // action type.
        if (type == PHOTO_TYPE) {
            return R.mipmap.ic_camera_statictics;
        }
        ActionType actionType = ActionType.valueOf(Integer.valueOf(type));
        // ActionUtil returns a pair, and this adapter uses its first member as the icon resource
        // and its second as the label string resource.
        return (Integer) ActionUtil.getActionTypeResource(actionType).getFirst();
    }

    private int getLabelResource(int type) {
        if (type == PHOTO_TYPE) {
            return R.string.ac_photo;
        }
        ActionType actionType = ActionType.valueOf(Integer.valueOf(type));
        return (Integer) ActionUtil.getActionTypeResource(actionType).getSecond();
    }

    /**
     * The first column's text is chosen by trying branches in order. Height/weight shows the
     * height and body temperature shows the temperature. The listed event types show a plain
     * count, and photos show a photo count. Any other type shows a per-day count only when a count
     * exists, and otherwise an empty string.
     */
    private String getActionNum(Context context, Statistics data) {
        if (data.getType() == ActionType.HEIGHT_WEIGHT.getValue()) {
            return context.getString(R.string.height_value, data.getHeight());
        } else if (data.getType() == ActionType.BODY_TEMPERATURE.getValue()) {
            return context.getString(R.string.temp_par_day, data.getTemperature());
        } else if (data.getType() == ActionType.IMMUNIZATION.getValue()
                || data.getType() == ActionType.DIARY.getValue()
                || data.getType() == ActionType.ACHIEVEMENTS.getValue()
                || data.getType() == ActionType.BODY_TEMPERATURE.getValue()
                || data.getType() == ActionType.SICKNESS.getValue()
                || data.getType() == ActionType.SCHEDULE.getValue()
                || data.getType() == ActionType.MEDICINE.getValue()
                || data.getType() == ActionType.VOMITING.getValue()
                || data.getType() == ActionType.COUGH.getValue()
                || data.getType() == ActionType.RASH.getValue()
                || data.getType() == ActionType.INJURY.getValue()
                || data.getType() == ActionType.DROP_OFF.getValue()
                || data.getType() == ActionType.PICKUP.getValue()
        ) {
            Log.d("test", "type=" + data.getType() + "count=" + data.getCount());
            return context.getString(R.string.count_value, data.getCount());
        } else if (data.getType() == PHOTO_TYPE) {
            return context.getString(R.string.photo_count, data.getCount());
        } else if (data.getCount() != null) {
            return context.getString(R.string.count_par_day, data.getCount());
        }
        return "";
    }

    /**
     * The second column shows the weight for height/weight rows and the milk amount for the two
     * milk types. Other types show minutes if set, otherwise hours, and otherwise an empty string.
     */
    private String getActionTime(Context context, Statistics data) {
        if (data.getType() == ActionType.HEIGHT_WEIGHT.getValue()) {
            return context.getString(R.string.weight_value, data.getWeight());
        } else if (data.getType() == ActionType.MILK.getValue()
                || data.getType() == ActionType.MILKING.getValue()
        ) {
            return context.getString(R.string.cc_par_day, data.getAmountMilk());
        }
        // Minutes take priority, so a row that carries both minutes and hours shows only the
        // minutes.
        if (data.getMinutes() != null) {
            return context.getString(R.string.minute_par_day, data.getMinutes());
        } else if (data.getHour() != null) {
            return context.getString(R.string.hour_par_day, data.getHour());
        }
        return "";
    }

}
