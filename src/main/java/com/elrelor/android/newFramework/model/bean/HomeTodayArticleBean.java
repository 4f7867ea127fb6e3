/*
 * Data holder for one banner entry on the home today-article card. It keeps a list of article
 * entries and one content bean, each with its own getter and setter, and it reports an empty
 * banner URL.
 */
package com.elrelor.android.newFramework.model.bean;

import java.util.List;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * Extends SimpleBannerInfo so it can sit in a banner. Its list holds HomeTodayArticleListBean items.
 */
public class HomeTodayArticleBean extends SimpleBannerInfo {

    private List<HomeTodayArticleListBean> mTodayAirticleList;
    private HomeTodayContentBean mTodayContentBean;

    /**
     * Returns the same empty string on every call, whatever the fields hold.
     */
    @Override
    public Object getXBannerUrl() {
        return "";
    }

    public List<HomeTodayArticleListBean> getmTodayAirticleList() {
        return mTodayAirticleList;
    }

    public void setmTodayAirticleList(List<HomeTodayArticleListBean> mTodayAirticleList) {
        this.mTodayAirticleList = mTodayAirticleList;
    }

    public HomeTodayContentBean getmTodayContentBean() {
        return mTodayContentBean;
    }

    public void setmTodayContentBean(HomeTodayContentBean mTodayContentBean) {
        this.mTodayContentBean = mTodayContentBean;
    }
}
