/*
 * Binds a one-line tip row: it doubles the shadow dimension to get the root view's top and bottom
 * margins, and it shows the bean's model name between dashes.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import app.common.ResourceUtils;

public class TipHolder extends RecyclerView.ViewHolder {

  public TextView tipText;
  public View rootView;

  public Context context;

  public TipHolder(@NonNull View itemView) {
    super(itemView);
    this.context = itemView.getContext();
    this.tipText = itemView.findViewById(R.id.tv_tip);
    //上下边距设为阴影距离的两倍
    this.rootView = itemView.findViewById(R.id.root_view);
    // The margin change applies only when the root already has layout params, meaning it has been
    // attached to a parent.
    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.bottomMargin = layoutParams.topMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit) * 2;
    }
  }

  public void bind(HomePageBean data) {
    // With the model name "Hot", the text becomes "-  Hot  -", with two spaces on each side of the
    // name.
    String text1 = "-" + "  " + data.getModelName() + "  " + "-";
    tipText.setText(text1);
  }
}
