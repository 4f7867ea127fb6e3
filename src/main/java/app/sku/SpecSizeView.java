/*
 * Contract for a spec-size screen: it exposes its host Activity, spec name and content View,
 * accepts a result with its maps and name set, and refreshes.
 */
package app.sku;

import android.app.Activity;
import android.view.View;

import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;

import java.util.Map;
import java.util.Set;

/**
 * 规格尺寸展示界面接口
 */
public interface SpecSizeView {

    Activity getHostActivity();

    String getSpecName();

    View getContentView();

    void showSpecSizeResult(SpecSizeChangeResult result, Map<String, Integer> spec, Map<String, String> quantities, Set<String> names);

    void refresh();
}
