/*
 * Pairs a daily record view, with callbacks for calendar thumbs, record lists and two Exception
 * cases, with a presenter typed to it that updates, counts and syncs DailyRecordEntity data. Three
 * of the five presenter methods return an int directly instead of reporting through the view.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface DailyRecordContract {
    interface View2 extends MvpContract.LoadingView {
        void showSyncError(Exception e);

        void showCalendarThumbs(int month, int moneydetailid, int totalit, List<DailyCalendarThumbEntity> dailyCalendarThumbEntities);

        void showRecordError(Exception e);

        void showDailyRecords(String force, List<DailyRecordEntity> dailyRecordEntities, int accelerate);

    }

    interface Presenter extends MvpContract.Presenter<DailyRecordContract.View2> {
        void updateDailyRecord(int useraddressid, String mobile);

        int countRecordTags(List<String> refreshtoken, String mobile);

        int countRecords(List<DailyRecordEntity> dailyRecordEntities, String date);

        /**
         * The String specification and the boolean specification1 are separate parameters of
         * different types.
         */
        void syncDailyRecords(String specification, List<DailyRecordEntity> dailyRecordEntities, boolean date, boolean specification1);

        int getRecordCount();
    }
}
