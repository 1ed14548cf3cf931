/*
 * Rounds a view's corners in two ways at once: it reshapes the background drawable and clips the
 * view to a matching rounded-rectangle outline. The dp and px entry points both funnel into
 * setOutlineRoundCorners, which updates the background first and then installs the outline
 * provider. Radii are always given in the order top-left, top-right, bottom-right, bottom-left,
 * and each one fills an x,y pair in an 8-element array.
 */
package app.dialog.util;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;

public class CornerRadiusUtils {
  /** 设置View的四边角度 */
  public static void setRoundedCorners(
      View view, int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft) {
    // Only GradientDrawable and ColorDrawable backgrounds are changed. A null or any other
    // background is left as is, so only the outline clip rounds such views.
    Drawable background = view.getBackground();
    if (background instanceof GradientDrawable) {
      // 修改现有 GradientDrawable
      GradientDrawable gradient = (GradientDrawable) background;
      gradient.mutate(); // 防止与其他 Drawable 共享
      // Each radius fills both its x and y slots; for example, corners (8, 8, 0, 0) give
      // {8,8,8,8,0,0,0,0}, which rounds only the top two corners.
      gradient.setCornerRadii(
          new float[] {
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
          });
    } else if (background instanceof ColorDrawable) {
      // 将 ColorDrawable 转换为 GradientDrawable
      int color = ((ColorDrawable) background).getColor();
      // The replacement keeps only the color from the old drawable.
      GradientDrawable gradient = new GradientDrawable();
      gradient.setColor(color);
      gradient.setCornerRadii(
          new float[] {
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
          });
      view.setBackground(gradient); // 设置新背景
    }
  }

  /** View设置圆角 */
  public static void setOutlineRoundCorners(
      @NonNull View view,
      final int radiusTopLeft,
      final int radiusTopRight,
      final int radiusBottomRight,
      final int radiusBottomLeft) {
    // 设置背景为支持四边角度的GradientDrawable
    setRoundedCorners(view, radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
    // 使用Outline实现裁剪View边角
    view.setOutlineProvider(
        new ViewOutlineProvider() {
          @Override
          public void getOutline(@NonNull View view, @NonNull Outline outline) {
            // Before layout, width and height are 0, so no outline is set and nothing is clipped
            // yet.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
              // 创建圆角矩形；按顺时针方向，从圆角的左上方角度开始定义
              Path path = new Path();
              RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
              // 四个角的圆角半径（x、y）
              float[] radii =
                  new float[] {
                      radiusTopLeft, radiusTopLeft,
                      radiusTopRight, radiusTopRight,
                      radiusBottomRight, radiusBottomRight,
                      radiusBottomLeft, radiusBottomLeft
                  };
              // The clockwise rounded rect starting at the top-left matches the order of the radii
              // array, so each pair lands on the intended corner.
              path.addRoundRect(rect, radii, Path.Direction.CW);
              // 指定Outline是一个凸多边形
              outline.setConvexPath(path);
            }
          }
        });
    // 对View应用裁剪
    view.setClipToOutline(true);
  }

  /** 设置View圆角：参数是以dp为单位的圆角值 */
  public static void setRoundedCornersDp(
      @NonNull View view,
      float radiusTopLeftDp,
      float radiusTopRightDp,
      float radiusBottomRightDp,
      float radiusBottomLeftDp) {
    // Each dp value is converted to whole pixels by multiplying by the screen density; at density
    // 2.75, 8dp becomes 22px.
    setOutlineRoundCorners(
        view,
        ConvertUtils.dp2px(radiusTopLeftDp),
        SizeUtils.dp2px(radiusTopRightDp),
        SizeUtils.dp2px(radiusBottomRightDp),
        SizeUtils.dp2px(radiusBottomLeftDp));
  }

  /** 设置View圆角：参数是以px为单位的圆角值 */
  public static void setRoundedCornersPx(
      @NonNull View view,
      final int radiusTopLeftPx,
      final int radiusTopRightPx,
      final int radiusBottomRightPx,
      final int radiusBottomLeftPx) {
    // Pixel values are passed through unchanged.
    setOutlineRoundCorners(
        view, radiusTopLeftPx, radiusTopRightPx, radiusBottomRightPx, radiusBottomLeftPx);
  }
}
