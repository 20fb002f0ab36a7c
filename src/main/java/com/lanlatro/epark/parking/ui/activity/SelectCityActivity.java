/*
 * Fetches the city list from CityListApi, the presenter's model, and fills a text list with the
 * city names. The city entries are kept in the same order beside that list. A tap stores the
 * city's code and name with PublicHelper before the screen ends. Leaving without a tap sets no
 * result, so the caller gets the default canceled result.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.BaseSubscriber;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.model.CityListApi;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PublicHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * City selection, started by MainActivity for SELECT_CITY_REQUEST_CODE when no city is chosen:
 * the cities of the server; the chosen one becomes the current city and the screen ends with
 * RESULT_OK.
 */
public class SelectCityActivity extends BasisActivity<MvpPresenter> {
    /**
     * Parallel to the adapter rows, so a tapped position indexes the matching city.
     */
    private final List<SelectCityEntity.CityInfo> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initPresenter() {
        // A plain MvpPresenter holds the CityListApi, which initData casts back to reach
        // fetchCities.
        presenter = new MvpPresenter<>(this, this, new CityListApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(getString(R.string.main_select_city), this, null);
        ListView list = (ListView) findViewById(R.id.lv_city);
        // Built over a fresh mutable list, since rows are added and cleared later.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectCityEntity.CityInfo city = cities.get(position);
                PublicHelper.getInstance().setCity(city.citycode, city.cityname);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((CityListApi) presenter.getModel()).fetchCities()
                .compose(ApiScheduler.<SelectCityEntity>getInstance(true, this))
                .subscribe(new BaseSubscriber<SelectCityEntity>(this, this) {
                    @Override
                    protected void onSuccess(SelectCityEntity entity) {
                        // Both lists are cleared before refilling, so a reload does not double the
                        // rows and the two stay aligned; null data leaves the list empty.
                        cities.clear();
                        adapter.clear();
                        if (entity.data != null) {
                            for (SelectCityEntity.CityInfo city : entity.data) {
                                cities.add(city);
                                adapter.add(city.cityname);
                            }
                        }
                    }
                });
    }
}
