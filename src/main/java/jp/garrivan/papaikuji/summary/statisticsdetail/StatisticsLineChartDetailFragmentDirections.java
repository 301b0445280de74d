/*
 * Builds the navigation directions that leave the line-chart statistics screen. One action carries
 * five typed arguments to the list-detail screen. The other three hand off to actions shared by
 * the summary graph. Callers get a ShowStatisticsListDetailFragment from the factory and may
 * override values through chained setters; navigation then reads getActionId and getArguments. The
 * constructor writes all five keys, so the getters, equals, hashCode and the Bundle always find
 * every entry.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import jp.garrivan.papaikuji.NavigationSummaryDirections;
import jp.garrivan.papaikuji.R;

public class StatisticsLineChartDetailFragmentDirections {
  /**
   * The private constructor leaves only the static factories for callers to use.
   */
  private StatisticsLineChartDetailFragmentDirections() {
  }

  @NonNull
  public static ShowStatisticsListDetailFragment showStatisticsListDetailFragment(int babyId,
      int actionType, @NonNull String start, @NonNull String end, boolean ignoreCurrentPeriod) {
    // A null start or end is rejected by the constructor with an IllegalArgumentException.
    return new ShowStatisticsListDetailFragment(babyId, actionType, start, end, ignoreCurrentPeriod);
  }

  @NonNull
  public static NavDirections showAddEditBabyFragment() {
    // Reuses the action declared for the summary graph, so this screen defines no separate action
    // for adding or editing a baby.
    return NavigationSummaryDirections.showAddEditBabyFragment();
  }

  @NonNull
  public static NavDirections showOffersFragment() {
    return NavigationSummaryDirections.showOffersFragment();
  }

  @NonNull
  public static NavDirections showWebViewFragment() {
    return NavigationSummaryDirections.showWebViewFragment();
  }

  @SuppressWarnings("unused")
  public static class ShowStatisticsListDetailFragment implements NavDirections {
    /**
     * The raw map is keyed by argument name and holds boxed Integer, String and Boolean values
     * that are cast back on every read, so each key must keep the type the constructor and setters
     * write.
     */
    private final HashMap arguments = new HashMap();

    private ShowStatisticsListDetailFragment(int babyId, int actionType, @NonNull String start,
        @NonNull String end, boolean ignoreCurrentPeriod) {
      this.arguments.put("babyId", babyId);
      this.arguments.put("actionType", actionType);
      // The non-null annotation is not enforced at runtime, so null is checked explicitly before
      // it can reach the Bundle.
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
      this.arguments.put("ignoreCurrentPeriod", ignoreCurrentPeriod);
    }

    @NonNull
    public ShowStatisticsListDetailFragment setBabyId(int babyId) {
      this.arguments.put("babyId", babyId);
      return this;
    }

    @NonNull
    public ShowStatisticsListDetailFragment setActionType(int actionType) {
      this.arguments.put("actionType", actionType);
      return this;
    }

    @NonNull
    public ShowStatisticsListDetailFragment setStart(@NonNull String start) {
      // Setters repeat the constructor's null rule, so the map never holds a null start or end.
      if (start == null) {
        throw new IllegalArgumentException("Argument \"start\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("start", start);
      return this;
    }

    @NonNull
    public ShowStatisticsListDetailFragment setEnd(@NonNull String end) {
      if (end == null) {
        throw new IllegalArgumentException("Argument \"end\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("end", end);
      return this;
    }

    @NonNull
    public ShowStatisticsListDetailFragment setIgnoreCurrentPeriod(boolean ignoreCurrentPeriod) {
      this.arguments.put("ignoreCurrentPeriod", ignoreCurrentPeriod);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies each present entry into a new Bundle under the same key with the typed put method.
      // The destination reads arguments by these exact keys, so a key renamed here will not reach
      // it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("babyId")) {
        int babyId = (int) arguments.get("babyId");
        __result.putInt("babyId", babyId);
      }
      if (arguments.containsKey("actionType")) {
        int actionType = (int) arguments.get("actionType");
        __result.putInt("actionType", actionType);
      }
      if (arguments.containsKey("start")) {
        String start = (String) arguments.get("start");
        __result.putString("start", start);
      }
      if (arguments.containsKey("end")) {
        String end = (String) arguments.get("end");
        __result.putString("end", end);
      }
      if (arguments.containsKey("ignoreCurrentPeriod")) {
        boolean ignoreCurrentPeriod = (boolean) arguments.get("ignoreCurrentPeriod");
        __result.putBoolean("ignoreCurrentPeriod", ignoreCurrentPeriod);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    @IdRes
    public int getActionId() {
      // This resource id names the navigation action that the framework looks up to move to the
      // list-detail screen.
      return R.id.showStatisticsListDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public int getBabyId() {
      // The cast unboxes the stored Integer, which relies on the constructor having written this
      // key.
      return (int) arguments.get("babyId");
    }

    @SuppressWarnings("unchecked")
    public int getActionType() {
      return (int) arguments.get("actionType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStart() {
      return (String) arguments.get("start");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEnd() {
      return (String) arguments.get("end");
    }

    @SuppressWarnings("unchecked")
    public boolean getIgnoreCurrentPeriod() {
      return (boolean) arguments.get("ignoreCurrentPeriod");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowStatisticsListDetailFragment that = (ShowStatisticsListDetailFragment) object;
      // Key presence is compared before the value, so both objects must carry the same set of
      // arguments to be equal.
      if (arguments.containsKey("babyId") != that.arguments.containsKey("babyId")) {
        return false;
      }
      if (getBabyId() != that.getBabyId()) {
        return false;
      }
      if (arguments.containsKey("actionType") != that.arguments.containsKey("actionType")) {
        return false;
      }
      if (getActionType() != that.getActionType()) {
        return false;
      }
      if (arguments.containsKey("start") != that.arguments.containsKey("start")) {
        return false;
      }
      // Compares start by String.equals rather than by reference, so equal date strings from
      // different sources still match.
      if (getStart() != null ? !getStart().equals(that.getStart()) : that.getStart() != null) {
        return false;
      }
      if (arguments.containsKey("end") != that.arguments.containsKey("end")) {
        return false;
      }
      if (getEnd() != null ? !getEnd().equals(that.getEnd()) : that.getEnd() != null) {
        return false;
      }
      if (arguments.containsKey("ignoreCurrentPeriod") != that.arguments.containsKey("ignoreCurrentPeriod")) {
        return false;
      }
      if (getIgnoreCurrentPeriod() != that.getIgnoreCurrentPeriod()) {
        return false;
      }
      // The action id is also compared, and it is fixed for this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the same fields that equals compares, using the multiplier 31, so equal objects hash
      // equally. For example, babyId 1 and actionType 2 give 31*(31*1+1)+2 = 994 after these two
      // steps.
      result = 31 * result + getBabyId();
      result = 31 * result + getActionType();
      result = 31 * result + (getStart() != null ? getStart().hashCode() : 0);
      result = 31 * result + (getEnd() != null ? getEnd().hashCode() : 0);
      // A boolean adds 1 for true and 0 for false.
      result = 31 * result + (getIgnoreCurrentPeriod() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reports the action id and then every argument value, which helps when inspecting
      // navigation calls in logs.
      return "ShowStatisticsListDetailFragment(actionId=" + getActionId() + "){"
          + "babyId=" + getBabyId()
          + ", actionType=" + getActionType()
          + ", start=" + getStart()
          + ", end=" + getEnd()
          + ", ignoreCurrentPeriod=" + getIgnoreCurrentPeriod()
          + "}";
    }
  }
}
