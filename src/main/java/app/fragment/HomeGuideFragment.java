/*
 * Shows one page of the home-screen guide, choosing the picture from a page argument. newInstance
 * stores the page in the arguments, restoreState reads it into page, and initData2 then picks the
 * picture, so restoreState must run before initData2. Pages "1" and "2" only show their image. Any
 * other value shows the third image and makes taps close the host activity.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrelor.android.R;

import app.ui.list.BaseFragment;

/**
 * 首页引导页
 */
public class HomeGuideFragment extends BaseFragment {


    public RelativeLayout bgLayout;
    public ImageView guideImage;
    public String page;


    /**
     * The page goes into the arguments bundle so it is still there if the system recreates the
     * fragment.
     */
    public static HomeGuideFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString("page", page);
        HomeGuideFragment fragment = new HomeGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_guide;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        bgLayout = view.findViewById(R.id.home_guide_bg);
        guideImage = view.findViewById(R.id.home_guide_iv);

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        if (page.equals("1")) {
            guideImage.setBackgroundResource(R.drawable.home_guide_img1);

        } else if (page.equals("2")) {
            guideImage.setBackgroundResource(R.drawable.home_guide_img2);

        } else {
            guideImage.setBackgroundResource(R.drawable.home_guide_img3);
            // Both the picture and the background layout finish the activity, so a tap anywhere on
            // the last page ends the guide.
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 恢复数据
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        page = getArguments().getString("page");
    }

}
