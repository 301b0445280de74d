/*
 * Binds the views of the widget_main layout to typed public fields, so callers read each child
 * view once instead of searching for it repeatedly. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the new root to bind. bind looks up every required child
 * by ID in a fixed order and, only if all are present, calls the private constructor. The first
 * missing ID stops the lookup with a NullPointerException naming that resource. Because every
 * field is final and set only in the constructor, a binding never changes which views it points at
 * after it is built.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

/**
 * A view binding for the main widget, generated from the layout XML.
 */
public final class WidgetMainBinding implements ViewBinding {

    /**
     * The root view of the binding for the {@code widget_main} layout file.
     */
    private final FrameLayout rootView;

    /**
     * The LinearLayout for the breast milk action.
     */
    public final LinearLayout widgetBreastMilkAction;

    /**
     * The LinearLayout for the child information.
     */
    public final LinearLayout widgetChild;

    /**
     * The TextView for the child's age.
     */
    public final TextView widgetChildAge;

    /**
     * The TextView for the child's name.
     */
    public final TextView widgetChildName;

    /**
     * The LinearLayout for the milk action.
     */
    public final LinearLayout widgetMilkAction;

    /**
     * The TextView for the elapsed time since the last milk.
     */
    public final TextView widgetMilkElapsedTime;

    /**
     * The LinearLayout for the milk report.
     */
    public final LinearLayout widgetMilkReport;

    /**
     * The TextView for the latest milk time.
     */
    public final TextView widgetMilkTimeLatest;

    /**
     * The TextView for the number of times milk was recorded daily.
     */
    public final TextView widgetMilkTimesDaily;

    /**
     * The TextView for the daily milk volume.
     */
    public final TextView widgetMilkValueDaily;

    /**
     * The LinearLayout for the pee action.
     */
    public final LinearLayout widgetPeeAction;

    /**
     * The TextView for the elapsed time since the last pee.
     */
    public final TextView widgetPeeElapsedTime;

    /**
     * The LinearLayout for the pee report.
     */
    public final LinearLayout widgetPeeReport;

    /**
     * The TextView for the latest pee time.
     */
    public final TextView widgetPeeTimeLatest;

    /**
     * The TextView for the number of times pee was recorded daily.
     */
    public final TextView widgetPeeTimesDaily;

    /**
     * The LinearLayout for the poop action.
     */
    public final LinearLayout widgetPoopAction;

    /**
     * The TextView for the elapsed time since the last poop.
     */
    public final TextView widgetPoopElapsedTime;

    /**
     * The LinearLayout for the poop report.
     */
    public final LinearLayout widgetPoopReport;

    /**
     * The TextView for the latest poop time.
     */
    public final TextView widgetPoopTimeLatest;

    /**
     * The TextView for the number of times poop was recorded daily.
     */
    public final TextView widgetPoopTimesDaily;

    /**
     * The LinearLayout for the sleep action.
     */
    public final LinearLayout widgetSleepAction;

    /**
     * The TextView for the elapsed time since the last sleep.
     */
    public final TextView widgetSleepElapsedTime;

    /**
     * The LinearLayout for the sleep report.
     */
    public final LinearLayout widgetSleepReport;

    /**
     * The TextView for the latest sleep time.
     */
    public final TextView widgetSleepTimeLatest;

    /**
     * The TextView for the number of times sleep was recorded daily.
     */
    public final TextView widgetSleepTimesDaily;

    /**
     * The LinearLayout for the wake up action.
     */
    public final LinearLayout widgetWakeUpAction;

    /**
     * The TextView for the elapsed time since the last wake up.
     */
    public final TextView widgetWakeUpElapsedTime;

    /**
     * The LinearLayout for the wake up report.
     */
    public final LinearLayout widgetWakeUpReport;

    /**
     * The TextView for the latest wake up time.
     */
    public final TextView widgetWakeUpTimeLatest;

    /**
     * The TextView for the number of times wake up was recorded daily.
     */
    public final TextView widgetWakeUpTimesDaily;

    /**
     * Only bind calls this constructor, and it passes arguments by position. Many parameters share
     * the types LinearLayout or TextView, so swapping two of them would still compile but would
     * wire the fields to the wrong views. Keep this parameter list and the argument list in bind
     * in the same order.
     */
    private WidgetMainBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout widgetBreastMilkAction,
            @NonNull LinearLayout widgetChild,
            @NonNull TextView widgetChildAge,
            @NonNull TextView widgetChildName,
            @NonNull LinearLayout widgetMilkAction,
            @NonNull TextView widgetMilkElapsedTime,
            @NonNull LinearLayout widgetMilkReport,
            @NonNull TextView widgetMilkTimeLatest,
            @NonNull TextView widgetMilkTimesDaily,
            @NonNull TextView widgetMilkValueDaily,
            @NonNull LinearLayout widgetPeeAction,
            @NonNull TextView widgetPeeElapsedTime,
            @NonNull LinearLayout widgetPeeReport,
            @NonNull TextView widgetPeeTimeLatest,
            @NonNull TextView widgetPeeTimesDaily,
            @NonNull LinearLayout widgetPoopAction,
            @NonNull TextView widgetPoopElapsedTime,
            @NonNull LinearLayout widgetPoopReport,
            @NonNull TextView widgetPoopTimeLatest,
            @NonNull TextView widgetPoopTimesDaily,
            @NonNull LinearLayout widgetSleepAction,
            @NonNull TextView widgetSleepElapsedTime,
            @NonNull LinearLayout widgetSleepReport,
            @NonNull TextView widgetSleepTimeLatest,
            @NonNull TextView widgetSleepTimesDaily,
            @NonNull LinearLayout widgetWakeUpAction,
            @NonNull TextView widgetWakeUpElapsedTime,
            @NonNull LinearLayout widgetWakeUpReport,
            @NonNull TextView widgetWakeUpTimeLatest,
            @NonNull TextView widgetWakeUpTimesDaily) {
        // Nothing is checked here. The non-null annotations hold because bind breaks out before
        // this call whenever any lookup returns null.
        this.rootView = rootView;
        this.widgetBreastMilkAction = widgetBreastMilkAction;
        this.widgetChild = widgetChild;
        this.widgetChildAge = widgetChildAge;
        this.widgetChildName = widgetChildName;
        this.widgetMilkAction = widgetMilkAction;
        this.widgetMilkElapsedTime = widgetMilkElapsedTime;
        this.widgetMilkReport = widgetMilkReport;
        this.widgetMilkTimeLatest = widgetMilkTimeLatest;
        this.widgetMilkTimesDaily = widgetMilkTimesDaily;
        this.widgetMilkValueDaily = widgetMilkValueDaily;
        this.widgetPeeAction = widgetPeeAction;
        this.widgetPeeElapsedTime = widgetPeeElapsedTime;
        this.widgetPeeReport = widgetPeeReport;
        this.widgetPeeTimeLatest = widgetPeeTimeLatest;
        this.widgetPeeTimesDaily = widgetPeeTimesDaily;
        this.widgetPoopAction = widgetPoopAction;
        this.widgetPoopElapsedTime = widgetPoopElapsedTime;
        this.widgetPoopReport = widgetPoopReport;
        this.widgetPoopTimeLatest = widgetPoopTimeLatest;
        this.widgetPoopTimesDaily = widgetPoopTimesDaily;
        this.widgetSleepAction = widgetSleepAction;
        this.widgetSleepElapsedTime = widgetSleepElapsedTime;
        this.widgetSleepReport = widgetSleepReport;
        this.widgetSleepTimeLatest = widgetSleepTimeLatest;
        this.widgetSleepTimesDaily = widgetSleepTimesDaily;
        this.widgetWakeUpAction = widgetWakeUpAction;
        this.widgetWakeUpElapsedTime = widgetWakeUpElapsedTime;
        this.widgetWakeUpReport = widgetWakeUpReport;
        this.widgetWakeUpTimeLatest = widgetWakeUpTimeLatest;
        this.widgetWakeUpTimesDaily = widgetWakeUpTimesDaily;
    }

    /**
     * Narrows the View that ViewBinding declares to FrameLayout, so callers can use the root
     * without a cast. That holds only because bind cast the root to FrameLayout when it built the
     * binding.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This is the same view that was passed to bind, not a copy or a wrapper.
        return rootView;
    }

    /**
     * Inflates with no parent. With a null container the inflater has no parent from which to
     * generate layout params for the XML root element, so the returned root has none until it is
     * added to a ViewGroup.
     */
    @NonNull
    public static WidgetMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false is required here, since a true flag would call addView on the null parent.
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, lets the root element's layout attributes be turned into layout
     * params, even when attachToParent is false.
     */
    @NonNull
    public static WidgetMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is always false here, even when the caller asks to attach. With
        // attachToRoot true, LayoutInflater returns the parent instead of the inflated view, and
        // bind would then cast the parent to FrameLayout and search the wrong tree. Inflating
        // detached and calling addView afterwards keeps the inflated layout root as the value of
        // root.
        View root = inflater.inflate(R.layout.widget_main, parent, false);
        // Precondition: attachToParent true requires a non-null parent, otherwise the addView call
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before binding, but binding only searches below root, so the attach
        // order does not change which views are found.
        return bind(root);
    }

    /**
     * rootView must be the root of a widget_main hierarchy and must be a FrameLayout. The cast at
     * the constructor call happens only after all lookups succeed, so a wrong root type gives a
     * ClassCastException, while a missing child gives the NullPointerException below.
     */
    @NonNull
    public static WidgetMainBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block used as a forward goto. Every failed check breaks to the error path after
        // the block, and the block can only end normally through its return statement.
        missingId: {
            id = R.id.widget_breast_milk_action;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, so the root's own ID never matches. The generic result is cast to
            // the declared type on assignment, so a view with this ID but a different class throws
            // ClassCastException rather than yielding null.
            LinearLayout widget_breast_milk_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_breast_milk_action == null) {
                break missingId;
            }

            // Lookups run in the order the fields are declared, so when several views are missing
            // only the first one in this order is reported. For example, if both widget_child and
            // widget_child_age are absent, the error names widget_child.
            id = R.id.widget_child;
            LinearLayout widget_child = ViewBindings.findChildViewById(rootView, id);
            if (widget_child == null) {
                break missingId;
            }

            // Worked case: if this lookup returns null, id still equals R.id.widget_child_age when
            // the break runs. The error then reads "Missing required view with ID: " followed by
            // the full resource name, which has the form package:id/widget_child_age.
            id = R.id.widget_child_age;
            TextView widget_child_age = ViewBindings.findChildViewById(rootView, id);
            if (widget_child_age == null) {
                break missingId;
            }

            id = R.id.widget_child_name;
            TextView widget_child_name = ViewBindings.findChildViewById(rootView, id);
            if (widget_child_name == null) {
                break missingId;
            }

            // The milk group is six lookups: action, elapsed time, report, latest time, daily
            // count and, unlike the other groups, a daily value.
            id = R.id.widget_milk_action;
            LinearLayout widget_milk_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_action == null) {
                break missingId;
            }

            id = R.id.widget_milk_elapsed_time;
            TextView widget_milk_elapsed_time = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_elapsed_time == null) {
                break missingId;
            }

            id = R.id.widget_milk_report;
            LinearLayout widget_milk_report = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_report == null) {
                break missingId;
            }

            id = R.id.widget_milk_time_latest;
            TextView widget_milk_time_latest = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_time_latest == null) {
                break missingId;
            }

            id = R.id.widget_milk_times_daily;
            TextView widget_milk_times_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_times_daily == null) {
                break missingId;
            }

            // This is the only daily-value view. The pee, poop, sleep and wake-up groups each stop
            // at the daily count.
            id = R.id.widget_milk_value_daily;
            TextView widget_milk_value_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_milk_value_daily == null) {
                break missingId;
            }

            // The pee group follows the same five-lookup pattern as milk without the daily value.
            // Any of its views missing aborts the whole bind, not just this group.
            id = R.id.widget_pee_action;
            LinearLayout widget_pee_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_pee_action == null) {
                break missingId;
            }

            id = R.id.widget_pee_elapsed_time;
            TextView widget_pee_elapsed_time = ViewBindings.findChildViewById(rootView, id);
            if (widget_pee_elapsed_time == null) {
                break missingId;
            }

            id = R.id.widget_pee_report;
            LinearLayout widget_pee_report = ViewBindings.findChildViewById(rootView, id);
            if (widget_pee_report == null) {
                break missingId;
            }

            id = R.id.widget_pee_time_latest;
            TextView widget_pee_time_latest = ViewBindings.findChildViewById(rootView, id);
            if (widget_pee_time_latest == null) {
                break missingId;
            }

            id = R.id.widget_pee_times_daily;
            TextView widget_pee_times_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_pee_times_daily == null) {
                break missingId;
            }

            // The poop group: the same five checks, each breaking to the shared error path on
            // null.
            id = R.id.widget_poop_action;
            LinearLayout widget_poop_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_poop_action == null) {
                break missingId;
            }

            id = R.id.widget_poop_elapsed_time;
            TextView widget_poop_elapsed_time = ViewBindings.findChildViewById(rootView, id);
            if (widget_poop_elapsed_time == null) {
                break missingId;
            }

            id = R.id.widget_poop_report;
            LinearLayout widget_poop_report = ViewBindings.findChildViewById(rootView, id);
            if (widget_poop_report == null) {
                break missingId;
            }

            id = R.id.widget_poop_time_latest;
            TextView widget_poop_time_latest = ViewBindings.findChildViewById(rootView, id);
            if (widget_poop_time_latest == null) {
                break missingId;
            }

            id = R.id.widget_poop_times_daily;
            TextView widget_poop_times_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_poop_times_daily == null) {
                break missingId;
            }

            // The sleep group: the same five checks in the same order as the other groups.
            id = R.id.widget_sleep_action;
            LinearLayout widget_sleep_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_sleep_action == null) {
                break missingId;
            }

            id = R.id.widget_sleep_elapsed_time;
            TextView widget_sleep_elapsed_time = ViewBindings.findChildViewById(rootView, id);
            if (widget_sleep_elapsed_time == null) {
                break missingId;
            }

            id = R.id.widget_sleep_report;
            LinearLayout widget_sleep_report = ViewBindings.findChildViewById(rootView, id);
            if (widget_sleep_report == null) {
                break missingId;
            }

            id = R.id.widget_sleep_time_latest;
            TextView widget_sleep_time_latest = ViewBindings.findChildViewById(rootView, id);
            if (widget_sleep_time_latest == null) {
                break missingId;
            }

            id = R.id.widget_sleep_times_daily;
            TextView widget_sleep_times_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_sleep_times_daily == null) {
                break missingId;
            }

            // The wake-up group is last, so its views are reported missing only when every earlier
            // view was found.
            id = R.id.widget_wake_up_action;
            LinearLayout widget_wake_up_action = ViewBindings.findChildViewById(rootView, id);
            if (widget_wake_up_action == null) {
                break missingId;
            }

            id = R.id.widget_wake_up_elapsed_time;
            TextView widget_wake_up_elapsed_time = ViewBindings.findChildViewById(rootView, id);
            if (widget_wake_up_elapsed_time == null) {
                break missingId;
            }

            id = R.id.widget_wake_up_report;
            LinearLayout widget_wake_up_report = ViewBindings.findChildViewById(rootView, id);
            if (widget_wake_up_report == null) {
                break missingId;
            }

            id = R.id.widget_wake_up_time_latest;
            TextView widget_wake_up_time_latest = ViewBindings.findChildViewById(rootView, id);
            if (widget_wake_up_time_latest == null) {
                break missingId;
            }

            // This is the final required lookup. Passing it means all thirty child views exist
            // with the expected types.
            id = R.id.widget_wake_up_times_daily;
            TextView widget_wake_up_times_daily = ViewBindings.findChildViewById(rootView, id);
            if (widget_wake_up_times_daily == null) {
                break missingId;
            }

            // This is reached only when every local is non-null. The argument order mirrors the
            // constructor's parameters one for one, and the root cast is the single unchecked
            // assumption left in bind.
            return new WidgetMainBinding((FrameLayout) rootView, widget_breast_milk_action,
                    widget_child, widget_child_age, widget_child_name, widget_milk_action,
                    widget_milk_elapsed_time, widget_milk_report, widget_milk_time_latest,
                    widget_milk_times_daily, widget_milk_value_daily, widget_pee_action,
                    widget_pee_elapsed_time, widget_pee_report, widget_pee_time_latest,
                    widget_pee_times_daily, widget_poop_action, widget_poop_elapsed_time,
                    widget_poop_report, widget_poop_time_latest, widget_poop_times_daily,
                    widget_sleep_action, widget_sleep_elapsed_time, widget_sleep_report,
                    widget_sleep_time_latest, widget_sleep_times_daily, widget_wake_up_action,
                    widget_wake_up_elapsed_time, widget_wake_up_report, widget_wake_up_time_latest,
                    widget_wake_up_times_daily);
        }
        // This is reached only by a break, so id is the first required ID that was not found.
        // getResourceName turns the integer into its package-qualified resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // All missing-view failures use NullPointerException. A caller that wants to survive a
        // layout without one of these views must catch that type around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
