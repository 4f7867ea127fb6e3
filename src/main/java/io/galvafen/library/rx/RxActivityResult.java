package io.galvafen.library.rx;

import android.app.Activity;
import android.content.Intent;

import io.galvafen.library.core.container.ActivityResult;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Activity results as a stream. The activities hand each result they get to
 * {@link #onActivityResult}; a caller that started an activity for a result waits for it with
 * {@link #startIntent(Activity)}.
 */
public class RxActivityResult {
    private static final PublishSubject<ActivityResult> results = PublishSubject.create();

    /**
     * The next result delivered to the activity, then completes.
     */
    public static Observable<ActivityResult> startIntent(final Activity activity) {
        return results.filter(new Func1<ActivityResult, Boolean>() {
            @Override
            public Boolean call(ActivityResult result) {
                return result.getActivity() == activity;
            }
        }).take(1);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        results.onNext(new ActivityResult(activity, requestCode, resultCode, data));
    }
}
