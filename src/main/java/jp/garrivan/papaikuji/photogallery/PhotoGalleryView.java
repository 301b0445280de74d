/*
 * Shows a grid of the photos attached to a baby's actions and opens a preview when one is tapped.
 * reload clears the grid, cancels any earlier query and runs a new one in the background, filling
 * the shared actions list when it finishes. The adapter reads that list, drawing a stored small
 * image or starting a load task for it. The click listener looks up the tapped action in the same
 * list and calls back into the hosting fragment through a weak reference.
 */
package jp.garrivan.papaikuji.photogallery;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.databinding.ItemPhotoGalleryBinding;
import jp.garrivan.papaikuji.utils.DateUtil;

/**
 * Grid of the photos of one action type of a baby within a period; a tap opens the photo preview.
 */
public class PhotoGalleryView extends RelativeLayout {
    // Pseudo type of the statistics' photo row
    private static final int PHOTO_TYPE = 1000;
    /**
     * Backs both the adapter and the click listener; it is changed only on the main thread, in
     * reload and onPostExecute.
     */
    private final ArrayList<Action> actions = new ArrayList<>();
    private Context _parentContent;
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    private AsyncTask<Void, Void, ?> currentTask;
    /**
     * Weak, so the view doesn't keep a destroyed fragment alive; set by reload.
     */
    private WeakReference<PhotoGalleryFragment> fragmentWeakReference;

    public PhotoGalleryView(Context context) {
        super(context);
        initial(context);
    }

    public PhotoGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public PhotoGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    // Initialize a new view.
    private void initial(Context context) {
        _parentContent = context;
        // Inflates the grid layout into this view itself, so the grid can be found by id just
        // below.
        inflate(context, R.layout.content_photo_gallery, this);

        gridView = this.findViewById(R.id.view_photo_gallery_gridview);
        photoAdapter = new PhotoAdapter();
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Action action = actions.get(i);
                // Taps on an action with no photo, or after the fragment is gone, are ignored.
                if (action.getPhoto() != null && fragmentWeakReference.get() != null) {
                    fragmentWeakReference.get().showPhotoPreview(action.getPhoto().getId());
                }
            }
        });
    }

    public void reload(@NonNull PhotoGalleryFragment fragment, final int babyId, final int actionType, final String[] periodDay) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        // Cleared and redrawn at once so the previous results don't show while the new query runs.
        actions.clear();
        photoAdapter.notifyDataSetChanged();

        if (currentTask != null) {
            // Only the latest query may fill the grid; the isCancelled check drops the result of
            // the cancelled one.
            currentTask.cancel(true);
        }
        currentTask = new AsyncTask<Void, Void, List<Action>>() {
            @Override
            protected List<Action> doInBackground(Void... voids) {
                ActionDao dao = new ActionDao(_parentContent);
                // the statistics' photo row (type 1000) counts every photo of the baby
                if (actionType == PHOTO_TYPE) {
                    return dao.getActionsHavingPhoto(babyId);
                }
                // A missing start or end drops the period and returns all photos of that type.
                if (periodDay[0] == null || periodDay[1] == null) {
                    return dao.getActionsHavingPhoto(babyId, actionType);
                }
                // Both days are read as yyyy/MM/dd and widened to the start of the first day and
                // the end of the last, so both end days are included.
                Date start = DateUtil.startOfDay(DateUtil.toDate(periodDay[0], "yyyy/MM/dd"));
                Date end = DateUtil.endOfDay(DateUtil.toDate(periodDay[1], "yyyy/MM/dd"));
                return dao.getActionsHavingPhoto(babyId, actionType, start, end);
            }

            @Override
            protected void onPostExecute(List<Action> result) {
                super.onPostExecute(result);
                // A null result leaves the grid empty.
                if (isCancelled() || result == null) return;

                actions.addAll(result);
                photoAdapter.notifyDataSetChanged();
            }
        };
        currentTask.execute();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public Action getItem(int i) {
            return actions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return actions.get(i).getId();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A new item is inflated for each position; convertView isn't reused.
            ItemPhotoGalleryBinding binding = ItemPhotoGalleryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            final ViewSwitcher switcher = binding.getRoot();
            final Action action = getItem(i);
            if (action.getPhoto() != null) {
                binding.itemPhotoGalleryImageView.setImageBitmap(action.getPhoto().getSmallImage());
                switcher.setDisplayedChild(switcher.indexOfChild(binding.itemPhotoGalleryImageView));
            } else {
                // Without a loaded photo, the progress bar shows until the load task reports the
                // image view, which is then brought to the front.
                switcher.setDisplayedChild(switcher.indexOfChild(binding.itemPhotoGalleryProgressBar));
                PhotoLoadTask task = new PhotoLoadTask(_parentContent, binding.itemPhotoGalleryImageView);
                task.setOnCallBack(new PhotoLoadTask.PhotoLoadListener() {
                    @Override
                    public void onPhotoLoaded(ImageView view) {
                        switcher.setDisplayedChild(switcher.indexOfChild(view));
                    }
                });
                task.execute(action);
            }
            return switcher;
        }
    }
}
