/*
 * Lists cast target devices (ServiceInfo) and, on a tap, connects to the chosen device through
 * ByteCastSource and closes the hosting Activity. The adapter keeps the hostId, docId and
 * contentType given at construction, and every row binder reads them on click. The binder stores
 * them in AppContext's pending fields, signals playback idle, connects, and then sends them with
 * the device in a LinkDlnaEntity on the RxBus under EVENT_DLNA_STATE.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LinkDlnaEntity;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.source.api.ByteCastSource;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;

import io.galvafen.library.rx.bus.RxBus;

@SuppressLint("NonConstantResourceId")
public class DlnaDeviceAdapter extends BaseRecyclerAdapter<ServiceInfo> {
  
  public final String hostId, docId, contentType;
  
  public DlnaDeviceAdapter(String title, String hostId, String docId, String contentType) {
    this.hostId = hostId;
    this.docId = docId;
    this.contentType = contentType;
  }
  
  @Override
  public ItemBinder<ServiceInfo> createItemBinder(int position) {
    return new DlnaDeviceViewHolder();
  }
  
  public class DlnaDeviceViewHolder extends AbstractItem<ServiceInfo> {
    
    public TextView nameText;

    @Override
    public int getLayoutId() {
      return R.layout.item_my_dlna;
    }
  
    @Override
    public void initView() {
      nameText = getView().findViewById(R.id.tv_btn);
    }
  
    @Override
    public void bind(ServiceInfo bean, int position) {
      nameText.setText(bean.name);
      // The listener is set again on each bind, so a reused row acts on the bean it currently
      // shows.
      nameText.setOnClickListener(v -> onDeviceClick(bean, v));
    }
  
    private void onDeviceClick(ServiceInfo bean, View v) {
      if (ClickDebouncer.isFastClick()) { // 快速点击时忽略
        return;
      }
      if (bean == null){
        return;
      }
      // Nothing happens on a tap until the SDK reports it is initialized.
      if (AppContext.getApp().isSdkInitialized()) {
        Log.v("onConnect", "conId = " + hostId + ", docId = " + docId + ", contentType=" + contentType);
        AppContext.pendingServiceId = hostId;
        // The mapping is by position, not by name: docId goes into pendingServiceType and
        // contentType into pendingServiceName.
        AppContext.pendingServiceType = docId;
        AppContext.pendingServiceName = contentType;
        AppContext.getInstance().onPlaybackIdle();
        ByteCastSource.getInstance().connect(bean);
        RxBus.getDefault().send(new LinkDlnaEntity()
                .setHostId(hostId)
                .setDocId(docId)
                .setContentType(contentType)
                .setNeedLink(true).setServiceInfo(bean), EventConstants.EVENT_DLNA_STATE);
        // The screen is finished only when the row's context is an Activity that is not already
        // destroyed; any other context is left open.
        if (v.getContext() instanceof Activity
                && !((Activity) v.getContext()).isDestroyed()) {
          ((Activity) v.getContext()).finish();
        }
      }
    }
  }
}
