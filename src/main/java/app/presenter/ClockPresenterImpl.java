/*
 * Loads punch-clock and share data for a clock screen through MemberRepository and hands the
 * results to the attached ClockView. loadClock fetches the clock entity on an io thread. There,
 * buildClockData parses the date strings into Calendar objects, counts them per year and month,
 * and flattens everything into a typed row list wrapped in ClockData, which the main thread then
 * shows. loadShare sends its result straight to the view. Each request keeps its Subscription in a
 * field, so a new call cancels the previous one and onDetach cancels both; every callback first
 * checks that an activity is still available.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.contract.ClockContract;

import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.entity.PunckShareEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.widget.calendarview.Calendar;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ClockPresenterImpl extends BasePresenter<ClockContract.ClockView> implements ClockContract.ClockPresenter {


    /**
     * Handle of the latest clock request; each loadClock call replaces it and onDetach clears it.
     */
    public Subscription clockSubscription;

    /**
     * Handle of the latest share request, managed the same way by loadShare and onDetach.
     */
    public Subscription shareSubscription;


    @Override
    public void attachView(ClockContract.ClockView clockView) {

        super.attachView(clockView);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // An unfinished request is cancelled so its callbacks cannot reach the view after detach;
        // the field is then nulled so a later call starts from nothing.
        if (null != clockSubscription && !clockSubscription.isUnsubscribed()) {
            clockSubscription.unsubscribe();
        }
        clockSubscription = null;

        if (null != shareSubscription && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;

    }

    @Override
    public void loadShare(String type) {

        // Only one share request stays alive: an unfinished earlier one is cancelled before its
        // handle is overwritten, so an older result cannot arrive after a newer request.
        if (null != shareSubscription && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }

        // The request runs on the io scheduler and every callback on the main thread; subscribe
        // also gets an error action, so a failure that has passed through doOnError ends there.
        shareSubscription = MemberRepository.getPunchShare(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onShareLoaded).doOnCompleted(ClockPresenterImpl::onShareComplete)
                .doOnError(this::onShareError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));

    }

    /**
     * 成功
     */
    private void onShareLoaded(PunckShareEntity shareEntity) {

        // Two guards protect the view: no alive activity, or an activity that is missing or
        // already destroyed, drops the result silently.
        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        view.showShare(shareEntity);
    }

    /**
     * Empty completion hook, used only as a doOnCompleted method reference.
     */
    public static void onShareComplete() {
    }

    /**
     * 失败
     */
    private void onShareError(Throwable throwable) {

        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        view.showShareError((Exception) throwable);
    }

    @Override
    public void loadClock() {

        if (null != clockSubscription && !clockSubscription.isUnsubscribed()) {
            clockSubscription.unsubscribe();
        }

        // flatMap sits before observeOn, so buildClockData runs on the io thread and only the
        // finished ClockData is handed to the main thread.
        clockSubscription = MemberRepository.getPunchClock().subscribeOn(Schedulers.io())
                .flatMap(this::buildClockData)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onClockDataLoaded).doOnCompleted(ClockPresenterImpl::onClockComplete)
                .doOnError(this::onClockError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));

    }


    /**
     * Example: details ["2019-05-03", "2019-05-10", "bad"] keep the two three-part entries under
     * keys "20190503" and "20190510", and countStatistics then yields {"2019": {"5": 2}}. A
     * repeated date overwrites its key, so it is counted once.
     */
    private Observable<ClockData> buildClockData(PunckClockEntity punckClockEntity) {

        List<String> clockDetails = punckClockEntity.getClockDetail();

        HashMap<String, Calendar> calendar = new HashMap<>();

        HashMap<String, HashMap<String, Integer>> clockInfo = new HashMap<>();

        Calendar detailCalendar;

        String detailDate;

        if (clockDetails != null && !clockDetails.isEmpty()) {

            for (String clockDetail : clockDetails) {

                // Only strings with exactly three dash-separated parts are parsed; any other entry
                // is skipped without an error.
                if ((clockDetail.split("-")).length == 3) {

                    detailDate = clockDetail;

                    String[] split = detailDate.split("-");

                    detailCalendar = new Calendar();

                    parseDate(detailCalendar, split);

                    calendar.put(detailDate.replace("-", ""), detailCalendar);
                }
            }

            // Statistics come only from the calendar map, so they stay empty when there are no
            // valid details.
            countStatistics(calendar, clockInfo);

        }

        String unlockTime = punckClockEntity.getUnlockTime();

        // When present, the unlock time is split and parsed the same way and stored as the
        // entity's start calendar; an empty value leaves it unset.
        if (!TextUtils.isEmpty(unlockTime)) {
            String[] split = unlockTime.split("-");
            detailCalendar = new Calendar();

            parseDate(detailCalendar, split);

            punckClockEntity.setStartCalender(detailCalendar);

        }

        ArrayList<PunckClockEntity> result = new ArrayList<>();

        // The server entity itself becomes the first row, so its calendar map and statistics
        // travel inside the list rather than as separate fields of ClockData.
        addClockItems(punckClockEntity, calendar, clockInfo, result);

        ClockData clockData = new ClockData();

        clockData.setClocks(result);
        clockData.setAbout(punckClockEntity.getAbout());
        clockData.setAboutBlack(punckClockEntity.getAboutBlack());

        return Observable.just(clockData);
    }

    /**
     * 数据加载完成
     */
    private void onClockDataLoaded(ClockData clockData) {

        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        ((ClockContract.ClockView) view).showClockData(clockData.getClocks(),
                clockData.getAbout(), clockData.getAboutBlack());


    }

    public static void onClockComplete() {

    }

    /**
     * 失败
     */
    private void onClockError(Throwable throwable) {

        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        view.showClockError((Exception) throwable);
    }


    /**
     * @param data 要填充的数据
     */
    public final void addClockItems(PunckClockEntity data, HashMap<String, Calendar> calendar, HashMap<String, HashMap<String, Integer>> clockInfo, List<PunckClockEntity> result) {

        // Rows are built in a fixed order: the entity as type 1, a type 2 title row carrying the
        // more-activity URL, then either one type 3 row per activity followed by two type 5 rows,
        // or a single type 4 row. Two activities give types [1, 2, 3, 3, 5, 5]; none gives [1, 2,
        // 4]. The passed entity is changed in place.
        PunckClockEntity punckClockEntity = data;

        punckClockEntity.setCalendarDatas(calendar);

        punckClockEntity.setStatistics(clockInfo);

        punckClockEntity.setType(1);

        result.add(punckClockEntity);


        PunckClockEntity item = new PunckClockEntity();

        item.setTitle("相关活动");

        item.setMoreActivityUrl(data.getMoreActivityUrl());

        item.setType(2);

        result.add(item);

        if (data.getActivityItems() != null && !data.getActivityItems().isEmpty()) {

            for (ActivityItemBean activityItemBean : data.getActivityItems()) {

                item = new PunckClockEntity();

                item.setType(3);

                item.setActivityItemBean(activityItemBean);

                result.add(item);

            }
            item = new PunckClockEntity();

            item.setType(5);

            result.add(item);

            item = new PunckClockEntity();

            item.setType(5);

            result.add(item);


        } else {
            item = new PunckClockEntity();

            item.setType(4);

            result.add(item);
        }


    }

    /**
     * 设置日期
     *
     * @param detailCalendar 要设置日期的
     * @param date           一组年月日
     */
    public final void parseDate(Calendar detailCalendar, String[] date) {

        // A null calendar is left alone; the array must still hold at least three entries, since
        // indexes 0 to 2 are read.
        if (detailCalendar == null)
            return;

        // Each part is parsed in its own try, so one unparsable part keeps its fallback value
        // without discarding the other two.
        int year = 2017;
        int month = 1;
        int day = 1;

        try {
            year = Integer.valueOf(date[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            month = Integer.valueOf(date[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            day = Integer.valueOf(date[2]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The year-month label uses the raw strings, so "2019-05-03" gives "2019-05" with its
        // leading zero, while the numeric month becomes 5.
        detailCalendar.setYearMonth(date[0] + "-" + date[1]);

        this.setCalendarDate(detailCalendar,
                year, month, day);


    }

    public final void setCalendarDate(Calendar detailCalendar, int year, int month, int day) {

        detailCalendar.setYear(year);

        detailCalendar.setMonth(month);

        detailCalendar.setDay(day);

        // Every parsed date starts with scheme colour 0 and an empty scheme text.
        detailCalendar.setSchemeColor(0);
        detailCalendar.setScheme("");
    }


    /**
     * Keys come from the parsed numbers turned into decimal strings, so month keys have no leading
     * zero; a year seen for the first time gets a new inner map.
     */
    public final void countStatistics(HashMap<String, Calendar> calendar, HashMap<String, HashMap<String, Integer>> clockInfo) {
        for (Map.Entry<String, Calendar> cal : calendar.entrySet()) {
            Calendar value = cal.getValue();
            int curYear = value.getYear();
            int curMonth = value.getMonth();
            String year = "" + curYear;
            String month = "" + curMonth;

            HashMap<String, Integer> monthInfo = clockInfo.get(year);

            if (monthInfo == null) {
                monthInfo = new HashMap<>();

                clockInfo.put(year, monthInfo);

            }
            Integer countInMonth = monthInfo.get(month);
            if (countInMonth == null) {
                //第一次进该月
                countInMonth = 1;
            } else {
                countInMonth++;
            }
            monthInfo.put(month, countInMonth);

        }
    }


    /**
     * Main-thread payload of loadClock: the flattened row list plus the two about texts copied
     * from the entity.
     */
    public class ClockData {
        public String about;

        public String aboutBlack;

        public List<PunckClockEntity> clocks;

        public List<PunckClockEntity> getClocks() {
            return clocks;
        }

        public String getAboutBlack() {
            return aboutBlack;
        }

        public String getAbout() {
            return about;
        }

        public void setClocks(List<PunckClockEntity> clocks) {
            this.clocks = clocks;
        }

        public void setAboutBlack(String aboutBlack) {
            this.aboutBlack = aboutBlack;
        }

        public void setAbout(String about) {
            this.about = about;
        }
    }
}
