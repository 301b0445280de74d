/*
 * Explains syncing with family and starts it for the current child. Both constructors inflate the
 * header and content layouts and wire the buttons. reload then stores the fragment weakly, sets
 * the header title and logs a view event. The FAQ and start buttons forward to the fragment only
 * while it is still reachable.
 */
package jp.garrivan.papaikuji.settings.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jp.garrivan.papaikuji.MainActivity;
import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.source.local.preference.DataPreferenceManager;

/**
 * 家族との同期(共有グループ)の説明画面。開始ボタンで現在の子どもの同期状態の画面へ進む
 */
public class GroupView extends LinearLayout {
    /**
     * Null until reload runs; getFragment then returns null, so taps are ignored.
     */
    private WeakReference<GroupFragment> fragmentWeakReference;

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    public void reload(GroupFragment fragment) {
        fragmentWeakReference = new WeakReference<>(fragment);

        TextView header = findViewById(R.id.header_title);
        header.setText(R.string.group_title);

        // The host activity is cast to MainActivity to reach its analytics.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).getAnalytics().logEvent("view_group", null);
        }
    }

    public void setBackButtonListener(OnClickListener listener) {
        findViewById(R.id.btnBack).setOnClickListener(listener);
    }

    private void initial(Context context) {
        setOrientation(VERTICAL);
        // The header is inflated before the content, so it sits on top in this vertical layout.
        inflate(context, R.layout.content_back_button_header, this);
        inflate(context, R.layout.content_group, this);

        findViewById(R.id.sync_with_family_FAQ).setOnClickListener(view -> {
            GroupFragment fragment = getFragment();
            if (fragment != null) {
                fragment.showFAQ();
            }
        });
        findViewById(R.id.sync_with_family_start_button).setOnClickListener(view -> {
            GroupFragment fragment = getFragment();
            // The current child's id is stored as a string and is read again on each tap.
            String babyId = DataPreferenceManager.getInstance(getContext())
                    .getDataStringFromHolder(DataPreferenceManager.PREFS_ITEM_BABY_ID);
            // Nothing happens when the fragment is gone or no id is stored.
            if (fragment != null && babyId != null && !babyId.isEmpty()) {
                fragment.showGroupStatusView(Integer.parseInt(babyId));
            }
        });
    }

    private GroupFragment getFragment() {
        return fragmentWeakReference == null ? null : fragmentWeakReference.get();
    }
}
