/*
 * Holds the text for an annotation popup as an observable field for data binding and supplies the
 * popup's layout; attaching the view needs no extra setup.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.DialogPopupWindowAnnotationBinding;

import app.list.ThemeViewModel;

public class AnnotationViewModel extends ThemeViewModel<ViewInterface<DialogPopupWindowAnnotationBinding>> {
    public ObservableField<String> annotationText;

    /**
     * The field is first built with the built-in annotation and translation text, then set
     * straight away to the argument, so observers read the argument; a null argument leaves the
     * field holding null.
     */
    public AnnotationViewModel(String annotation) {
        (this.annotationText = new ObservableField<>(
                "注釋: \n" +
                        "1.勞苦:慰勞。 \n" +
                        "2.勝兵:勝任軍事，能夠打仗。 \n" +
                        "3.說:同「悅」。 \n" +
                        "\n" +
                        "譯文: \n" +
                        "漢王三年，漢王與項羽兩支軍隊在京索之間對峙，漢王多次派遣使者到關中去慰勞丞相。鮑生對丞相說:「君王在外面，風餐露宿，卻屢屢派人來慰勞您，這是起了懷疑的念頭。為您打算，您不如把自己子孫兄弟中能夠作戰的都派到前線軍隊中去，這樣君王一定會更信任您。」於是蕭何聽從了他的計策，漢王大為高興。 \n"
        )).set(annotation);
    }

    /**
     * Keeps the built-in annotation and translation text as the shown value.
     */
    public AnnotationViewModel() {
        this.annotationText = new ObservableField<>(
                "注釋: \n" +
                        "1.勞苦:慰勞。 \n" +
                        "2.勝兵:勝任軍事，能夠打仗。 \n" +
                        "3.說:同「悅」。 \n" +
                        "\n" +
                        "譯文: \n" +
                        "漢王三年，漢王與項羽兩支軍隊在京索之間對峙，漢王多次派遣使者到關中去慰勞丞相。鮑生對丞相說:「君王在外面，風餐露宿，卻屢屢派人來慰勞您，這是起了懷疑的念頭。為您打算，您不如把自己子孫兄弟中能夠作戰的都派到前線軍隊中去，這樣君王一定會更信任您。」於是蕭何聽從了他的計策，漢王大為高興。 \n"
        );
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_popup_window_annotation;
    }

    @Override
    public ObservableInt getColorSchemeResValue() {
        return super.getColorSchemeResValue();
    }


    @Override
    public void onViewAttached(View view) {

    }
}
