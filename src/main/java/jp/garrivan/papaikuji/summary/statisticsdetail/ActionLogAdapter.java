/*
 * Adapter that fills one row layout for each Action in the list it was given. It binds to a
 * recycled row or inflates a new one, looks up the type's icon and default name, then formats the
 * value, start time and memo. ArrayAdapter keeps the given list itself rather than a copy, so
 * entries the caller adds to that list show once it calls notifyDataSetChanged.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.databinding.ItemStatisticsActionBinding;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import kotlin.Pair;

/**
 * One row per action: icon, name, value, start time and memo.
 */
public class ActionLogAdapter extends ArrayAdapter<Action> {

    /**
     * Made once from the constructor's context and reused for every new row.
     */
    private final LayoutInflater inflater;

    public ActionLogAdapter(Context context, List<Action> actions) {
        super(context, R.layout.item_statistics_action, actions);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Binding to convertView reuses a row that scrolled off instead of inflating again.
        // Inflating with attachToRoot false leaves attaching to the ListView.
        ItemStatisticsActionBinding binding = convertView == null
                ? ItemStatisticsActionBinding.inflate(inflater, parent, false)
                : ItemStatisticsActionBinding.bind(convertView);
        Action action = getItem(position);

        // first is the icon resource and second is the name string resource, as used on the next
        // lines.
        Pair<Integer, Integer> actionTypeResource = ActionUtil.getActionTypeResource(action.getActionType());
        binding.itemActionLogIvActionIcon.setImageResource(actionTypeResource.getFirst());
        // A non-empty custom name wins; a null or empty one falls back to the type's name.
        binding.itemActionLogTvActionName.setText(TextUtils.isEmpty(action.getCustomName())
                ? getContext().getString(actionTypeResource.getSecond()) : action.getCustomName());
        binding.itemActionLogTvActionCapacity.setText(ActionUtil.getActionValueText(getContext(), action, false));
        binding.itemActionLogTvStartTimeAction.setText(DateUtil.toDateTimeDisplayFormat(action.getTimeStartAction()));
        binding.itemActionLogTvAdditionInfor.setText(action.getDescriptionAction());

        return binding.getRoot();
    }
}
