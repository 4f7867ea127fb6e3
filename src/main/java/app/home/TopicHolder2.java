/*
 * Holds a topic row's four text views: status, title, author and number, all looked up from the
 * item view at construction, together with the item view's context.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

public class TopicHolder2 extends RecyclerView.ViewHolder {

  public TextView statusText;
  public TextView titleText;
  public TextView authorText;
  public TextView numberText;

  public Context context;

  public TopicHolder2(@NonNull View itemView) {
    super(itemView);
    this.context = itemView.getContext();
    this.statusText = itemView.findViewById(R.id.topic_status_tv);
    this.titleText = itemView.findViewById(R.id.topic_title);
    this.authorText = itemView.findViewById(R.id.topic_author);
    this.numberText = itemView.findViewById(R.id.topic_number_tv);
  }

  public void bind(HomePageBean data, int position) {

  }
}
