// Stand-in for CityPicker's picker (citypickerview, not served): reads the province/city/district list (JSON given
// by the caller, else assets/china_city_data.json) and shows three linked wheels in a dialog.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPickerView {

    private static final String DEFAULT_DATA = "china_city_data.json";
    private static final String[] GAT = {"香港", "澳门", "台湾"};

    private Context context;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        String json = null;
        try (InputStream in = context.getAssets().open(DEFAULT_DATA)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            json = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            json = null;
        }
        parse(json);
    }

    public void init(Context context, String json) {
        this.context = context;
        parse(json);
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        List<ProvinceBean> shown = shownProvinces();
        if (context == null || shown.isEmpty()) {
            return;
        }
        NumberPicker provinceWheel = new NumberPicker(context);
        NumberPicker cityWheel = new NumberPicker(context);
        NumberPicker districtWheel = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(provinceWheel, params);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(params));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(params));

        int provinceIndex = Math.max(0, indexOf(shown, config.getDefaultProvinceName()));
        fill(provinceWheel, shown, provinceIndex, config.isProvinceCyclic());
        fillCities(shown.get(provinceIndex), cityWheel, districtWheel, config.getDefaultCityName(), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(shown.get(newVal), cityWheel, districtWheel, null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            ProvinceBean province = shown.get(provinceWheel.getValue());
            fillDistricts(province.getCityList().get(newVal), districtWheel, null);
        });

        // The three wheels are plain NumberPickers in an AlertDialog with OK and Cancel buttons,
        // unlike the library, which shows its own wheel views in a popup window.
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ProvinceBean province = shown.get(provinceWheel.getValue());
                    CityBean city = province.getCityList().isEmpty() ? null : province.getCityList().get(cityWheel.getValue());
                    DistrictBean district = city == null || city.getCityList().isEmpty() ? null : city.getCityList().get(districtWheel.getValue());
                    if (listener != null) {
                        listener.onSelected(province, city, district);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private List<ProvinceBean> shownProvinces() {
        if (config.isShowGAT()) {
            return provinces;
        }
        List<ProvinceBean> shown = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            boolean gat = false;
            for (String name : GAT) {
                if (province.getName() != null && province.getName().startsWith(name)) {
                    gat = true;
                }
            }
            if (!gat) {
                shown.add(province);
            }
        }
        return shown;
    }

    private void fillCities(ProvinceBean province, NumberPicker cityWheel, NumberPicker districtWheel, String cityName, String districtName) {
        List<CityBean> cities = province.getCityList();
        int cityIndex = Math.max(0, indexOf(cities, cityName));
        fill(cityWheel, cities, cityIndex, config.isCityCyclic());
        if (cities.isEmpty()) {
            fill(districtWheel, Collections.emptyList(), 0, false);
        } else {
            fillDistricts(cities.get(cityIndex), districtWheel, districtName);
        }
    }

    private void fillDistricts(CityBean city, NumberPicker districtWheel, String districtName) {
        List<DistrictBean> districts = city.getCityList();
        fill(districtWheel, districts, Math.max(0, indexOf(districts, districtName)), config.isDistrictCyclic());
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(selected, names.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<?> items, String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(String.valueOf(items.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private void parse(String json) {
        provinces.clear();
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.optString("id"), p.optString("name"));
                JSONArray cityArray = p.optJSONArray("cityList");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityBean city = new CityBean(c.optString("id"), c.optString("name"));
                    JSONArray districtArray = c.optJSONArray("cityList");
                    for (int k = 0; districtArray != null && k < districtArray.length(); k++) {
                        JSONObject d = districtArray.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.optString("id"), d.optString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            provinces.clear();
        }
    }
}
