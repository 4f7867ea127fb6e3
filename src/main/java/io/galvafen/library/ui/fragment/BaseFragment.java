/*
 * Abstract fragment base that inflates the layout from getLayoutResourceId, then, once the
 * activity exists, registers with EventHub, binds the back control and runs the subclass hooks
 * initView, initListener and initData in that order. The EventHub registration lasts from
 * onActivityCreated until onDestroy.
 */
package io.galvafen.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.galvafen.library.R;
import io.galvafen.library.core.event.EventHub;
import io.galvafen.utils.common.UIHelper;
import io.galvafen.utils.util.log.Logger;

public abstract class BaseFragment extends Fragment implements InitResources {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventHub.register(this);

        // getView() is the view returned by onCreateView, so the action_back lookup searches the
        // inflated layout.
        UIHelper.bindActionBack(getActivity(),
                getView().findViewById(R.id.action_back));

        // Views are set up before listeners, and listeners before data.
        initView();
        initListener();
        initData();
        Logger.d("onActivityCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("onCreateView");
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.unregister(this);
        Logger.i("onDestroy");
    }

    /**
     * Defaults to null; subclasses override this to supply a title.
     */
    public String getFragmentTitle() {
        return null;
    }
}
