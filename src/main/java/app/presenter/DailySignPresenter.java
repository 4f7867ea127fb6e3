/*
 * Fetches daily check-in records and a paged month calendar from the server over OkHttp, merges
 * the records with ones the caller holds locally, and hands the results to the attached view. The
 * network callbacks run off the main thread, so each outcome is packed into a
 * DaiySignPresneterBean and posted as a Message through MessageHandler. The handler forwards it to
 * the view by its what code: 1 for records, 2 for the calendar, 3 for a record error and 4 for a
 * calendar error. attachView must run before any request so that a handler exists. After onDetach,
 * pending messages and late responses are discarded.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.DaiySignPresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import io.galvafen.utils.util.Strings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.contract.DailyRecordContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡 Presenter 实现
 **/
public class DailySignPresenter extends BasePresenter<DailyRecordContract.View2> implements DailyRecordContract.Presenter {

    /**
     * Handler that delivers results on the looper of the thread that constructs it, which is the
     * thread calling attachView, because it uses the no-argument Handler constructor. It holds the
     * presenter and view only weakly, so a pending message does not keep a finished screen alive.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<DailySignPresenter> presenterRef;
        public WeakReference<DailyRecordContract.View2> viewRef;

        public MessageHandler(DailySignPresenter presenter, DailyRecordContract.View2 view) {
            presenterRef = new WeakReference<>(presenter);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Called from onDetach. Once both references are null, handleMessage returns early for any
         * message still delivered.
         */
        public void clearReferences() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            if (viewRef != null) {
                viewRef.clear();
            }
            presenterRef = null;
            viewRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped, not queued, when the presenter or view has been collected or
            // cleared.
            if (presenterRef == null || presenterRef.get() == null)
                return;
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            DailyRecordContract.View2 view = viewRef.get();
            // Only a BaseActivity or a Fragment view yields an Activity. Any other view type
            // leaves it null and the message is dropped, as is one arriving after the activity is
            // destroyed or after getActivity returns null for a detached fragment.
            Activity activity = null;
            if (view instanceof BaseActivity) {
                activity = ((Activity) view);
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            }
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            int what = msg.what;
            // Each of the four what codes carries a DaiySignPresneterBean, and codes outside 1 to
            // 4 fall through the switch untouched.
            DaiySignPresneterBean bean = (DaiySignPresneterBean) msg.obj;
            switch (what) {
                case 4: // 同步记录年历发生异常 ====

                    view.showSyncError(bean.getException());
                    break;
                case 3: // 获取每日打卡记录异常 ====
                    view.showRecordError(bean.getException());
                    break;
                case 2: // 获取打卡记录年历缩略图 ====
                    view.showCalendarThumbs(bean.getCurrentPage(), bean.getLastPage(), bean.getTotalPage(), bean.getCalendarList());
                    break;
                case 1: // 获取每日打卡记录 ====
                    view.showDailyRecords(bean.getDate(), bean.getRecordList(), bean.getCurrPosition());
                    break;
            }
        }
    }

    /**
     * Orders records by parsing their date strings as integers, so "20240301" against "20240305"
     * gives -4 and the earlier date sorts first. A non-numeric date makes Integer.parseInt throw
     * NumberFormatException in the middle of sorting.
     */
    public static class DateComparator implements Comparator<DailyRecordEntity> {
        @Override
        public int compare(DailyRecordEntity o1, DailyRecordEntity o2) {
            String date1 = o1.getDate();
            String date2 = o2.getDate();
            return Integer.parseInt(date1) - Integer.parseInt(date2);
        }
    }

    /**
     * Null before attachView and after onDetach; sendToHandler checks for null before posting.
     */
    public MessageHandler handler;
    /**
     * Weak reference to the attached view, recreated on each attachView and cleared in onDetach.
     */
    public WeakReference<DailyRecordContract.View2> presenterRef;

    @Override
    public void attachView(final DailyRecordContract.View2 view) {
        super.attachView(view);
        presenterRef = new WeakReference<>(view);
        // presenterRef.get() is the view just wrapped, so the handler holds the same view that was
        // passed in.
        handler = new MessageHandler(this, presenterRef.get());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // 清空所有 Message 消息，特别要避免任何不规范的 post 消息
            handler.removeCallbacksAndMessages(null);
            // Clearing references after removing messages means that a message posted by a
            // background callback in between is still dropped in handleMessage.
            handler.clearReferences();
            // With the field null, sendToHandler discards the results of requests still in flight.
            handler = null;
        }
        if (presenterRef != null) {
            presenterRef.clear();
        }
        presenterRef = null;
    }

    private void sendToHandler(Message msg) {
        // OkHttp callbacks call this from a background thread while onDetach may null the field on
        // another. The field is read once into a local so that the value checked is the value
        // used.
        MessageHandler h = handler;
        if (h != null) {
            h.sendMessage(msg);
        }
    }

    @Override
    public int getRecordCount() {
        /*
         * 判断当前是属于 上中下那个小时
         */
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date currTime = null, timeTop = null, timeTopStart = null, timeTopEnd = null, timeBottomStart = null, timeBottomEnd = null;
        try {
            // Formatting and re-parsing with only HH:mm:ss strips the date, leaving the time on
            // the formatter's base day. That lets it be compared directly with the fixed times
            // parsed below.
            currTime = sdf.parse(sdf.format(new Date())); // 当前时间
            timeTop = sdf.parse("05:00:00");
            timeTopStart = sdf.parse("11:59:59");
            timeBottomStart = sdf.parse("12:00:00");
            timeBottomEnd = sdf.parse("18:59:59");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        date.setTime(currTime);

        Calendar begin_top = Calendar.getInstance();
        begin_top.setTime(timeTop);

        Calendar end_top = Calendar.getInstance();
        end_top.setTime(timeTopStart);

        Calendar begin_bottom = Calendar.getInstance();
        begin_bottom.setTime(timeBottomStart);

        Calendar end_bottom = Calendar.getInstance();
        end_bottom.setTime(timeBottomEnd);

        // Both bounds are strict. 09:30:00 gives 0 and 15:00:00 gives 1, while exactly 05:00:00,
        // 11:59:59, 12:00:00 or 18:59:59 gives 2, as does any time from 19:00 to 05:00, such as
        // 21:10:00.
        if (date.after(begin_top) && date.before(end_top)) {
            return 0;
        } else if (date.after(begin_bottom) && date.before(end_bottom)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void updateDailyRecord(final int page, final String currDate) {
        // Loads one page of calendar thumbnails, with page sent unchanged in the query string.
        NetUtils.getInstance().getRequest("today/list?page=" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DaiySignPresneterBean bean = new DaiySignPresneterBean();
                Message msg = Message.obtain();
                bean.setException(e);
                msg.what = 4; // 同步年历数据异常
                msg.obj = bean;
                sendToHandler(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body. An IOException thrown here leaves
                // onResponse instead of becoming a code 4 message.
                String content = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.optString("status");
                    // Any status other than "success", including a missing one (optString gives
                    // ""), is reported as code 4 with an empty Exception.
                    if (status.equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        List<DailyCalendarThumbEntity> entityList = new ArrayList<>();
                        JSONArray dataArr = data.optJSONArray("data");
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject item = dataArr.getJSONObject(i);
                            DailyCalendarThumbEntity entity = new Gson().fromJson(item.toString(), DailyCalendarThumbEntity.class);
                            entityList.add(entity);
                        }
                        ArrayList<DailyCalendarThumbEntity> calendarList = new ArrayList<>();
                        // f6 tracks the yyyyMM month of the previous item. It starts from
                        // currDate's month, so no header is added when the page begins inside that
                        // month.
                        String f6 = currDate;
                        if (!Strings.isEmpty(currDate)) {
                            // If currDate is shorter than six characters, substring throws and the
                            // exception is caught. f6 then keeps the whole currDate, which cannot
                            // equal a six-character month, so the first entity gets a header.
                            try {
                                f6 = currDate.substring(0, 6); // 格式化当前年历 yyyyMM
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Inserts a header entry (dateType false, copying dateMonth and date)
                        // whenever the month differs from the previous item. With currDate
                        // "20240315" and items 20240310, 20240302, 20240228, the list becomes
                        // 0310, 0302, header 202402, 0228. A month split by another month gets a
                        // header each time it resumes.
                        for (DailyCalendarThumbEntity entity : entityList) {
                            if (!Strings.isEquals(f6, entity.getDate().substring(0, 6))) {
                                f6 = entity.getDate().substring(0, 6);
                                DailyCalendarThumbEntity fcTmp = new DailyCalendarThumbEntity();
                                fcTmp.setDateMonth(entity.getDateMonth());
                                fcTmp.setDate(entity.getDate());
                                fcTmp.setDateType(false);
                                calendarList.add(fcTmp);
                            }
                            entity.setDateType(true);
                            calendarList.add(entity);
                        }
                        Message msg = Message.obtain();
                        // optInt gives 0 for a missing key, so absent paging fields reach the view
                        // as 0.
                        int currentPage = data.optInt("current_page");
                        int lastPage = data.optInt("last_page");
                        int totalPage = data.optInt("total");
                        DaiySignPresneterBean bean = new DaiySignPresneterBean();
                        bean.setCalendarList(calendarList).setCurrentPage(currentPage)
                                .setLastPage(lastPage).setTotalPage(totalPage);
                        msg.what = 2;
                        msg.obj = bean;
                        sendToHandler(msg);
                    } else {
                        DaiySignPresneterBean bean = new DaiySignPresneterBean();
                        Message msg = Message.obtain();
                        bean.setException(new Exception());
                        msg.what = 4; // 同步年历数据异常
                        msg.obj = bean;
                        sendToHandler(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DaiySignPresneterBean bean = new DaiySignPresneterBean();
                    bean.setException(e);
                    Message msg = Message.obtain();
                    msg.what = 4; // 同步日历数据异常
                    msg.obj = bean;
                    sendToHandler(msg);
                }
            }
        });
    }

    /**
     * 同步每日打卡记录
     */
    @Override
    public void syncDailyRecords(final String currDate, final List<DailyRecordEntity> entityList, final boolean isServiceFirst, final boolean isCleanLocal) {
        // Snapshot of the caller's list taken before the request, so changes the caller makes
        // while the request runs do not affect the merge. A null or empty list gives an empty
        // snapshot.
        final List<DailyRecordEntity> cArr = new ArrayList<>();
        if (entityList != null && entityList.size() > 0) {
            cArr.addAll(entityList);
        }

        // currDate is both the day requested and the record to select in the result.
        NetUtils.getInstance().getRequest("today/show?date=" + currDate, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DaiySignPresneterBean bean = new DaiySignPresneterBean();
                Message msg = Message.obtain();
                bean.setException(e);
                msg.what = 3; // 同步每日数据异常
                msg.obj = bean;
                sendToHandler(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String status = jsonObject.optString("status");
                    // A non-success status becomes code 3 with an empty Exception, below.
                    if (status.equals("success")) {
                        JSONArray dataArr = jsonObject.optJSONArray("data");
                        List<DailyRecordEntity> snArr = new ArrayList<>();
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject item = dataArr.getJSONObject(i);
                            DailyRecordEntity entity = new Gson().fromJson(item.toString(), DailyRecordEntity.class);
                            snArr.add(entity);
                        }
                        // Merge keyed by date: a later put replaces the value for the same date
                        // but keeps its original position, so whichever source goes in last wins.
                        // isCleanLocal true drops local records entirely.
                        Map<String, DailyRecordEntity> dataMap = new LinkedHashMap<>();
                        if (!isServiceFirst) { // 优先本地数据
                            for (DailyRecordEntity r : snArr) {
                                dataMap.put(r.getDate(), r);
                            }
                            // 优先以本地为重
                            if (!isCleanLocal) {
                                for (DailyRecordEntity r : cArr) {
                                    dataMap.put(r.getDate(), r);
                                }
                            }
                        } else { // 优先云端数据
                            // Take local 0301(L) and 0303, and server 0301(S) and 0302. With
                            // isServiceFirst true the map holds 0301(S), 0303, 0302; with it false
                            // the map holds 0301(L), 0302, 0303.
                            if (!isCleanLocal) {
                                for (DailyRecordEntity r : cArr) {
                                    dataMap.put(r.getDate(), r);
                                }
                            }
                            for (DailyRecordEntity r : snArr) {
                                dataMap.put(r.getDate(), r);
                            }
                        }
                        Set<Map.Entry<String, DailyRecordEntity>> set = dataMap.entrySet();
                        // snArr is emptied and reused as the output list.
                        snArr.clear();
                        for (Map.Entry<String, DailyRecordEntity> entry : set) {
                            snArr.add(entry.getValue());
                        }

                        // 按从小到大排序
                        Collections.sort(snArr, new DateComparator());

                        // Finds currDate's position after sorting. Continuing the example,
                        // currDate 20240305 is absent, so index falls back to 2, the latest
                        // record; an empty result keeps -1.
                        int index = countRecords(snArr, currDate);
                        if (index == -1) {
                            if (!snArr.isEmpty()) {
                                index = snArr.size() - 1;
                            }
                        }
                        Message msg = Message.obtain();
                        DaiySignPresneterBean bean = new DaiySignPresneterBean();
                        bean.setRecordList(snArr).setDate(currDate).setRecordList(snArr)
                                .setCurrPosition(index);
                        msg.what = 1;
                        msg.obj = bean;
                        sendToHandler(msg);
                    } else {
                        DaiySignPresneterBean bean = new DaiySignPresneterBean();
                        Message msg = Message.obtain();
                        bean.setException(new Exception());
                        msg.what = 3; // 同步每日数据异常
                        msg.obj = bean;
                        sendToHandler(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DaiySignPresneterBean bean = new DaiySignPresneterBean();
                    bean.setException(e);
                    Message msg = Message.obtain();
                    msg.what = 3; // 同步每日数据异常
                    msg.obj = bean;
                    sendToHandler(msg);
                }
            }
        });
    }

    /**
     * Linear scan returning the index of the first record whose date equals currDate, or -1.
     * TextUtils.equals treats two nulls as equal, so a null currDate matches a record with a null
     * date.
     */
    @Override
    public int countRecords(List<DailyRecordEntity> entityList, String currDate) {
        int count = -1;
        for (int i = 0, n = entityList.size(); i < n; i++) {
            if (TextUtils.equals(currDate, entityList.get(i).getDate())) {
                count = i;
                break;
            }
        }
        return count;
    }

    /**
     * Same lookup over plain strings: the first index equal to tag, or -1 when the tag is absent
     * or the list is empty.
     */
    @Override
    public int countRecordTags(List<String> tagList, String tag) {
        int count = -1;
        for (int i = 0, n = tagList.size(); i < n; i++) {
            if (TextUtils.equals(tag, tagList.get(i))) {
                count = i;
                break;
            }
        }
        return count;
    }
}
