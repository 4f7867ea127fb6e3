package com.elrelor.android.newFramework.model.bean;

import java.util.List;

import banner.BannerItemBase;

/**
 * Extends BannerItemBase so it can sit in a banner. Its list holds HomeTodayArticleListBean items.
 */
public class HomeTodayArticleBean extends BannerItemBase {

    private List<HomeTodayArticleListBean> mTodayAirticleList;
    private HomeTodayContentBean mTodayContentBean;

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
