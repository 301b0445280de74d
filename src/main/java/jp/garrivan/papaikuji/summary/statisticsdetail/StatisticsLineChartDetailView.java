/*
 * Shows one baby's growth or body-temperature chart by drawing points and connecting segments onto
 * a copy of a background drawable, then placing the result in an image view. reload stores the
 * birthday and gender, shows the period in two labels and loads that baby's actions of the given
 * type and range through ActionDao. It then draws height and weight against days since birth, or
 * temperature against minutes since the period start. Plot-area margins come from resources for
 * each background image. Segments that cross the left or right edge of the plot area are cut at
 * that edge. The paints are created on first use and reused by later reloads.
 */
package jp.garrivan.papaikuji.summary.statisticsdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.source.local.dao.ActionDao;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

@SuppressWarnings({"deprecation", "UnusedDeclaration"})
public class StatisticsLineChartDetailView extends RelativeLayout {
  // Height and temperature share red, while weight is blue so the two growth curves can be told
  // apart on one image.
  private static final int COLOR_TEMPERATURE = Color.RED;
  private static final int COLOR_HEIGHT = Color.RED;
  private static final int COLOR_WEIGHT = Color.BLUE;
  // Used as the stroke width of every line paint, so it sets the thickness of points drawn with
  // drawPoint as well.
  private static final int STROKE_WIDTH = 3;
  private static final int POINT_SIZE = 5;

  private ImageView ivChart;
  private TextView tvStartPeriod;
  private TextView tvEndPeriod;
  // Context given at construction, kept so reload can build an ActionDao.
  private Context _parentContent;
  // Created on the first drawChart call and reused afterwards, so colour or width changes must go
  // in drawChart's setup.
  private Paint paintDrawChart_height = null;
  private Paint paintDrawChart_weight = null;
  // Set by reload: 0 selects the boy image and margins, and any other value selects the girl ones.
  private int gender;
  //for temperature
  private Paint temperatureChartLineStyle = null;
  private Paint temperatureChartPointStyle = null;
  // Display-format birthday set by reload; drawChart parses it as the day-zero origin of the x
  // axis.
  private String birthDay = null;


  // Each constructor ends in initial, so the child views exist whichever inflation path is used.
  public StatisticsLineChartDetailView(Context context) {
    super(context);
    initial(context, null);
  }

  public StatisticsLineChartDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initial(context, attrs);
  }

  public StatisticsLineChartDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initial(context, attrs);
  }

  public StatisticsLineChartDetailView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initial(context, attrs);
  }

  // Inflation must come before loadControl, because the child views are only found after the
  // layout is added to this view.
  private void initial(Context context, AttributeSet attrs) {
    _parentContent = context;
    inflate(context, R.layout.content_statistics_line_chart_detail, this);

    // Load control
    loadControl();
  }

  // Draws the segment between two points, clipped horizontally to [area_left, area_right]
  private void drawLine(Canvas canvas, Paint paint, float from_x, float to_x, float from_y,
                        float to_y, float area_left, float area_right) {
    // A boundary y is found by linear interpolation along the segment, and a marker point is drawn
    // where the segment meets the edge. If both ends lie on the same outer side, no branch matches
    // and nothing is drawn.
    if (from_x >= area_left && from_x <= area_right) {
      if (to_x >= area_left && to_x <= area_right) {
        canvas.drawLine(from_x, from_y, to_x, to_y, paint);
      } else if (to_x < area_left) {
        // The end point lies left of the area, so y is interpolated from that point. For example,
        // from (30,100) to (0,40) with area_left 10 gives (10-0)*(60)/(30)+40 = 60.
        float now_y = (area_left - to_x) * (from_y - to_y)/(from_x - to_x) + to_y;
        canvas.drawPoint(area_left, now_y, paint);
        canvas.drawLine(from_x, from_y, area_left, now_y, paint);
      } else if (to_x > area_right) {
        float now_y = (area_right - from_x) * (to_y - from_y)/(to_x - from_x) + from_y;
        canvas.drawPoint(area_right, now_y, paint);
        canvas.drawLine(from_x, from_y, area_right, now_y, paint);
      }
    } else if (from_x < area_left) {
      // The start lies left of the area. For example, from (0,100) to (20,200) with area_left 10
      // gives now_y = 10*100/20+100 = 150.
      if (to_x >= area_left && to_x <= area_right) {
        float now_y = (area_left - from_x) * (to_y - from_y)/(to_x - from_x) + from_y;
        canvas.drawPoint(area_left, now_y, paint);
        canvas.drawLine(area_left, now_y, to_x, to_y, paint);
      } else if (to_x > area_right) {
        float now_y_left = (area_left - from_x) * (to_y - from_y)/(to_x - from_x) + from_y;
        canvas.drawPoint(area_left, now_y_left, paint);
        float now_y_right = (area_right - from_x) * (to_y - from_y)/(to_x - from_x) + from_y;
        canvas.drawPoint(area_right, now_y_right, paint);
        canvas.drawLine(area_left, now_y_left, area_right, now_y_right, paint);
      }
    } else if (from_x > area_right) {
      // The start lies right of the area, so the kept part runs from the end point to the right
      // edge, with y taken from the end point's side.
      if (to_x >= area_left && to_x <= area_right) {
        float now_y = to_y - (to_y - from_y)/(from_x - to_x) * (area_right - to_x);
        canvas.drawPoint(area_right, now_y, paint);
        canvas.drawLine(to_x, to_y, area_right, now_y, paint);
      } else if (to_x < area_left) {
        float now_y_left = (area_left - to_x) * (from_y-to_y)/(from_x - to_x) + from_y;
        canvas.drawPoint(area_left, now_y_left, paint);
        float now_y_right = (area_right - to_x) * (from_y-to_y)/(from_x - to_x) + from_y;
        canvas.drawPoint(area_right, now_y_right, paint);
        canvas.drawLine(area_left, now_y_left, area_right, now_y_right, paint);
      }
    }
  }

  // Plots height and weight for up to three years after birth. Any exception from resources,
  // parsing or drawing is caught and printed, and the image view then keeps its previous image.
  private void drawChart(ArrayList<Action> dataArray) {
    try {
      int id_left;
      int id_top;
      int id_right;
      int id_bottom;
      int id_image;
      if(gender == 0){
        id_left = R.integer.statistical_leftPadding_boyGraph;
        id_top = R.integer.statistical_topPadding_boyGraph;
        id_right = R.integer.statistical_rightPadding_boyGraph;
        id_bottom = R.integer.statistical_bottomPadding_boyGraph;
        id_image = R.drawable.boys_growth;
      } else {
        id_left = R.integer.statistical_leftPadding_girlGraph;
        id_top = R.integer.statistical_topPadding_girlGraph;
        id_right = R.integer.statistical_rightPadding_girlGraph;
        id_bottom = R.integer.statistical_bottomPadding_girlGraph;
        id_image = R.drawable.girls_growth;
      }
      // One TypedValue is reused, so each float is read straight after its getValue call, before
      // the next read overwrites it.
      TypedValue padding = new TypedValue();
      getResources().getValue(id_left, padding, true);
      float leftPadding = padding.getFloat();
      getResources().getValue(id_top, padding, true);
      float topPadding = padding.getFloat();
      getResources().getValue(id_right, padding, true);
      float rightPadding = padding.getFloat();
      getResources().getValue(id_bottom, padding, true);
      float bottomPadding = padding.getFloat();

      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id_image);
      // A Canvas needs a mutable bitmap, so the decoded background is copied into a new bitmap of
      // the same size. RGB_565 keeps no alpha channel.
      Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bmp);
      canvas.drawBitmap(bitmap, 0, 0, null);

      // These are the background bitmap's pixel sizes, not the screen's, so margins are in image
      // pixels.
      int screenW = canvas.getWidth();
      int screenH = canvas.getHeight();
      // The x axis spans 1095 days. For example, width 1200 with margins 50 and 55 gives
      // (1200-105)/1095 = 1 pixel per day.
      int DATE_RANGE = 365*3;
      float distance = (screenW - leftPadding - rightPadding)/DATE_RANGE;
      // The same plot height holds 120 height units or 30 weight units. A 600-pixel plot gives
      // kHeight 5 and kWeight 20, so a height of 60 sits 300 pixels above the bottom edge.
      float kHeight = (screenH - topPadding - bottomPadding)/120;
      float kWeight = (screenH - topPadding - bottomPadding)/30;
      float right_side = screenW - rightPadding, bottom_side = screenH - bottomPadding;
      if (paintDrawChart_height == null) {
        paintDrawChart_height = new Paint();
        paintDrawChart_height.setColor(COLOR_HEIGHT);
        paintDrawChart_height.setAntiAlias(true);
        paintDrawChart_height.setStrokeWidth(STROKE_WIDTH);
      }
      if (paintDrawChart_weight == null) {
        paintDrawChart_weight = new Paint();
        paintDrawChart_weight.setColor(COLOR_WEIGHT);
        paintDrawChart_weight.setAntiAlias(true);
        paintDrawChart_weight.setStrokeWidth(STROKE_WIDTH);
      }
      float height = 0;
      float weight = 0;
      float ho_x = 0, ho_y = 0, we_x = 0, we_y = 0;
      // The last action with a positive height and the last with a positive weight are tracked
      // apart, so a record holding only one value does not break the other curve.
      Action ho_preAction = null;
      Action we_preAction = null;
      Date birth = DateUtil.fromDateDisplayFormat(birthDay);
      for (int i = 0; i < dataArray.size(); i ++) {
        Action action = dataArray.get(i);
        height = NumberUtil.parseFloat(action.getHeight(), 0);
        weight = NumberUtil.parseFloat(action.getWeight(), 0);

        int days = DateUtil.getDistanceEachDay(birth, action.getTimeStartAction());
        float now_x = leftPadding + days * distance;
        we_x = now_x;
        ho_x = now_x;

        we_y = bottom_side - weight * kWeight;
        ho_y = bottom_side - height * kHeight;
        // Points are only clipped horizontally, and values beyond the plot top are still drawn.
        if (now_x >= leftPadding && now_x <= right_side) {
          if (height > 0) {
            canvas.drawPoint(ho_x, ho_y, paintDrawChart_height);
          }
          if (weight > 0) {
            canvas.drawPoint(we_x, we_y, paintDrawChart_weight);
          }
        }
        // Each positive value is joined to the previous action that had a positive value of that
        // kind, and its coordinates are computed again from that action.
        if (i > 0) {
          if (height > 0 && ho_preAction != null) {
            int days_ = DateUtil.getDistanceEachDay(birth, ho_preAction.getTimeStartAction());
            float pre_x = leftPadding + days_ * distance;
            float pre_y = bottom_side - NumberUtil.parseFloat(ho_preAction.getHeight(), 0) * kHeight;
            drawLine(canvas, paintDrawChart_height, pre_x, ho_x, pre_y, ho_y, leftPadding, right_side);
          }
          if (weight > 0 && we_preAction != null) {
            int days_ = DateUtil.getDistanceEachDay(birth, we_preAction.getTimeStartAction());
            float pre_x = leftPadding + days_ * distance;
            float pre_y = bottom_side - NumberUtil.parseFloat(we_preAction.getWeight(), 0) * kWeight;
            drawLine(canvas, paintDrawChart_weight, pre_x, we_x, pre_y, we_y, leftPadding, right_side);
          }
        }
        // The previous action is advanced only after the segment is drawn, so the segment ends at
        // the earlier record.
        if (height > 0) {
          ho_preAction = action;
        }
        if (weight > 0) {
          we_preAction = action;
        }
      }


      // The growth chart fills the parent, while the temperature chart uses content height.
      ivChart.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      ivChart.setImageDrawable(new BitmapDrawable(getResources(), bmp));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // period[0] and period[1] are parsed as yyyy/MM/dd, and both are read outside the try, so a
  // short or unparsable array is not caught here.
  private void drawChartTemplate(ArrayList<Action> dataArray, String[] period) {
    Date start = DateUtil.toDate(period[0], "yyyy/MM/dd");
    Date end = DateUtil.toDate(period[1], "yyyy/MM/dd");
    try {
      int id_left = R.integer.statistical_leftPadding_templateGraph;
      int id_top = R.integer.statistical_topPadding_templateGraph;
      int id_right = R.integer.statistical_rightPadding_templateGraph;
      int id_bottom = R.integer.statistical_bottomPadding_templateGraph;
      int id_image = R.drawable.body_template;

      TypedValue padding = new TypedValue();
      getResources().getValue(id_left, padding, true);
      float leftPadding = padding.getFloat();
      getResources().getValue(id_top, padding, true);
      float topPadding = padding.getFloat();
      getResources().getValue(id_right, padding, true);
      float rightPadding = padding.getFloat();
      getResources().getValue(id_bottom, padding, true);
      float bottomPadding = padding.getFloat();

      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id_image);
      Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bmp);
      canvas.drawBitmap(bitmap, 0, 0, null);

      int screenW = canvas.getWidth();
      int screenH = canvas.getHeight();
      // The +1 counts the end day as well. For example, the 1st to the 7th gives 6+1 days, which
      // is 10080 minutes, so a 1008-pixel plot gives 0.1 pixel per minute.
      int dateRangeInMinutes = ((DateUtil.getDistanceEachDay(start, end) + 1) * 24 * 60);
      float distance = (screenW - leftPadding - rightPadding)/dateRangeInMinutes;
      // The y axis has 60 steps and each degree takes 10 of them, so it spans 35 to 41 degrees.
      // For example, 37.5 maps to (37.5-35)*10 = 25 steps above the bottom edge.
      int degreeCount = 60;
      float kTemperature = (screenH - topPadding - bottomPadding)/degreeCount;
      float right_side = screenW - rightPadding, bottom_side = screenH - bottomPadding;
      if (temperatureChartLineStyle == null) {
        temperatureChartLineStyle = new Paint();
        temperatureChartLineStyle.setColor(COLOR_TEMPERATURE);
        temperatureChartLineStyle.setAntiAlias(true);
        temperatureChartLineStyle.setStrokeWidth(STROKE_WIDTH);
      }
      if (temperatureChartPointStyle == null) {
        temperatureChartPointStyle = new Paint();
        temperatureChartPointStyle.setColor(COLOR_TEMPERATURE);
        temperatureChartPointStyle.setAntiAlias(true);
        temperatureChartPointStyle.setStrokeWidth(POINT_SIZE);
      }
      // preAction only ever holds a reading above zero, because skipped readings continue before
      // it is assigned.
      Action preAction = null, action = null;
      for (int i = 0; i < dataArray.size(); i ++) {
        action = dataArray.get(i);
        // Readings of zero or below are treated as absent: they get no point and they do not break
        // the line between their neighbours.
        float degree = NumberUtil.parseFloat(action.getBodyTemperature(), 0);
        //Skip data when degree <= 0
        if (degree <= 0) {
          continue;
        }
        //Draw degree
        float number_in_graph = 10;
        float now_x = leftPadding + (DateUtil.getDistanceEachTime(start, action.getTimeStartAction())) * distance;
        float now_y = bottom_side - (degree - 35) * number_in_graph * kTemperature;
        if (now_x >= leftPadding && now_x <= right_side) {
          // A reading is marked with a radius-5 circle in the point paint, and only if its x falls
          // inside the plot area.
          canvas.drawCircle(now_x, now_y, 5, temperatureChartPointStyle);
        }

        // The first valid reading has no predecessor, so it only gets its point.
        if (preAction == null) {
          preAction = action;
          continue;
        }
        float preDegree = NumberUtil.parseFloat(preAction.getBodyTemperature(), 0);
        float pre_x = leftPadding + (DateUtil.getDistanceEachTime(start, preAction.getTimeStartAction())) * distance;
        float pre_y = bottom_side - (preDegree - 35) * number_in_graph * kTemperature;
        if (pre_x >= leftPadding && pre_x <= right_side && now_x >= leftPadding && now_x <= right_side) {
          canvas.drawLine(pre_x, pre_y, now_x, now_y, temperatureChartLineStyle);
        } else if (pre_x < leftPadding) {
          if (now_x >= leftPadding && now_x <= right_side) {
            float now_y_2 = (leftPadding - pre_x) * (now_y - pre_y)/(now_x - pre_x) + pre_y;
            canvas.drawPoint(leftPadding, now_y_2, temperatureChartLineStyle);
            canvas.drawLine(leftPadding, now_y_2, now_x, now_y, temperatureChartLineStyle);
          } else if (now_x > right_side) {
            float now_y_left = (leftPadding - pre_x) * (now_y - pre_y)/(now_x-pre_x) + pre_y;
            canvas.drawPoint(leftPadding, now_y_left, temperatureChartLineStyle);
            float now_y_right = (right_side - pre_x) * (now_y - pre_y)/(now_x-pre_x) + pre_y;
            canvas.drawPoint(right_side, now_y_right, temperatureChartLineStyle);
            canvas.drawLine(leftPadding, now_y_left, right_side, now_y_right, temperatureChartLineStyle);
          }
        } else if (now_x < leftPadding) {
          if (pre_x >= leftPadding && pre_x <= right_side) {
            float pre_y_2 = (leftPadding - now_x) * (pre_y - now_y)/(pre_x - now_x) + now_y;
            canvas.drawPoint(leftPadding, pre_y_2, temperatureChartLineStyle);
            canvas.drawLine(pre_x, now_y, leftPadding, pre_y_2, temperatureChartLineStyle);
          } else if (pre_x > right_side) {
            float pre_y_left = (leftPadding - now_x) * (pre_y - now_y)/(pre_x - now_x) + now_y;
            canvas.drawPoint(leftPadding, pre_y_left, temperatureChartLineStyle);
            float pre_y_right = (right_side - now_x) * (pre_y - now_y)/(pre_x - now_x) + now_y;
            canvas.drawPoint(right_side, pre_y_right, temperatureChartLineStyle);
            canvas.drawLine(right_side, pre_y_right, leftPadding, pre_y_left, temperatureChartLineStyle);
          }
        }
        // Advanced only for drawn readings, so the next segment starts from the last valid
        // temperature.
        preAction = action;
      }

      ivChart.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
      ivChart.setImageDrawable(new BitmapDrawable(getResources(), bmp));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // These ids belong to the layout inflated in initial, and the views stay null if they are looked
  // up before inflation.
  private void loadControl() {
    ivChart = findViewById(R.id.detailStatisticalType3_ivChart);
    tvStartPeriod = findViewById(R.id.detailStatisticalType3_startPeriod);
    tvEndPeriod = findViewById(R.id.detailStatisticalType3_endPeriod);
  }

  // Public entry point that shows the chart for one baby, action type and period. A null period
  // clears both labels.
  public void reload(
          int babyID,
          String birthDay,
          int gender,
          int actionType,
          String[] period) {
    this.birthDay = birthDay;
    this.gender = gender;
    //display period
    String start = null;
    String end = null;
    if (period == null) {
      tvStartPeriod.setText("");
      tvEndPeriod.setText("");
    } else {
      start = period[0];
      end = period[1];

      tvStartPeriod.setText(start);
      tvEndPeriod.setText(end);
    }

    ActionDao dao = new ActionDao(_parentContent);
    // A null period passes null bounds to the query, and the result is cast to ArrayList for the
    // drawing methods.
    ArrayList<Action> dataArray = (ArrayList<Action>) dao.findActionBabyWithBabyIdAndTypeInRange(babyID+"", actionType, start, end);

    switch (ActionConstants.ActionType.valueOf(actionType)) {
      case BODY_TEMPERATURE:
        // The temperature x axis is built from the period, so without one no temperature chart is
        // drawn.
        if (period != null) {
          drawChartTemplate(dataArray, period);
        }
        break;
      case HEIGHT_WEIGHT:
        drawChart(dataArray);
        break;
      // Other action types load data but leave the image unchanged.
      default:
        break;
    }
  }
}
