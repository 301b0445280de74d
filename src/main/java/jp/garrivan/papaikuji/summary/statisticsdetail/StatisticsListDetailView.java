/*
 * A custom view that inflates its own layout and list, then reloads when asked. reload keeps the
 * fragment behind a weak reference, empties the shared actions list at once, cancels any running
 * query and starts a background DAO lookup; the results are appended on the main thread. The
 * adapter reads the same ArrayList that the task fills, so notifyDataSetChanged after each change
 * keeps the rows in step. The tap handler reads the fragment reference that reload sets, so reload
 * has to run before any tap.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.databinding.ContentStatisticsListDetailBinding;

/**
 * The list of a type's actions in a period (all time when the period is null); a tap opens the edit form.
 */
public class StatisticsListDetailView extends RelativeLayout {
    /**
     * Owned here and handed to the adapter, which shows it directly.
     */
    private final ArrayList<Action> actions = new ArrayList<>();
    private ActionLogAdapter actionLogAdapter;
    /**
     * Context kept for building the DAO on the background thread.
     */
    private Context _parentContent;
    /**
     * The query in flight, kept so that a newer reload can cancel it.
     */
    private AsyncTask<Void, Void, List<Action>> currentTask;
    /**
     * A weak reference, so this view does not keep the fragment alive.
     */
    private WeakReference<StatisticsListDetailFragment> fragmentWeakReference;

    public StatisticsListDetailView(Context context) {
        super(context);
        initial(context);
    }

    public StatisticsListDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public StatisticsListDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    public StatisticsListDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context);
    }

    // Initialize a new view.
    private void initial(Context context) {
        _parentContent = context;
        ContentStatisticsListDetailBinding binding =
                ContentStatisticsListDetailBinding.inflate(LayoutInflater.from(context), this, true);

        actionLogAdapter = new ActionLogAdapter(context, actions);
        binding.detailStatisticalType2LvActionLog.setAdapter(actionLogAdapter);
        // Hands the tapped Action to the fragment's edit form.
        binding.detailStatisticalType2LvActionLog.setOnItemClickListener((adapterView, view, i, l) ->
                fragmentWeakReference.get().showActionForm(actionLogAdapter.getItem(i)));
    }

    public void reload(@NonNull StatisticsListDetailFragment fragment, int babyId, int actionType,
                       final String start, final String end) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        // Cleared before the query starts, so old rows vanish at once instead of mixing with new
        // ones.
        actions.clear();
        actionLogAdapter.notifyDataSetChanged();

        // A cancelled task's results are dropped, so only the latest reload fills the list.
        if (currentTask != null) currentTask.cancel(true);
        currentTask = new AsyncTask<Void, Void, List<Action>>() {
            @Override
            protected List<Action> doInBackground(Void... voids) {
                ActionDao dao = new ActionDao(_parentContent);
                // The DAO takes the baby id as a String, so the int is turned into text.
                return dao.findActionBabyWithBabyIdAndTypeInRange("" + babyId, actionType, start, end);
            }

            @Override
            protected void onPostExecute(List<Action> result) {
                super.onPostExecute(result);
                // A null result adds nothing and leaves the list empty.
                if (isCancelled() || result == null) return;

                actions.addAll(result);
                actionLogAdapter.notifyDataSetChanged();
            }
        };
        currentTask.execute();
    }
}
