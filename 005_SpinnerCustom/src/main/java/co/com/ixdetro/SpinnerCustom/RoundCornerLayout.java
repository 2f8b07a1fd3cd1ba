package co.com.ixdetro.SpinnerCustom;

import android.content.Context;
import android.widget.FrameLayout;

/** The layout that a row view's framelayoutRound field holds. */
public class RoundCornerLayout extends FrameLayout {
  public RoundCornerLayout(Context context) {
    super(context);
  }
}
