/*
 * Holds observable fields for the include_book_audio_info layout, so setting title, subtitle,
 * label or count notifies whatever is bound to them. Clicks are turned into calls on
 * clickCallback.
 */
package app.audio;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.IncludeBookAudioInfoBinding;

/**
 * 音频信息: cover, title and subtitle of a book's audio; label holds the cover link and count the
 * row height.
 */
public class AudioInfoViewModel extends BaseViewModel<ViewInterface<IncludeBookAudioInfoBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> label = new ObservableField<>();
    public ObservableInt count = new ObservableInt();
    public Action1<View> clickCallback;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_book_audio_info;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener getClickListener() {
        // A new listener is made on each call. It reads clickCallback at click time, so a callback
        // set later still receives clicks, and clicks are dropped while it is null.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.call(v);
                }
            }
        };
    }
}
