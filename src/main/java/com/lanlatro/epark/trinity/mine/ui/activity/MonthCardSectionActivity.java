/*
 * Drives a three-level picker for buying a monthly card: the user picks a bound car plate, then an
 * administrative area returned for that plate, then a station inside that area, and the chosen
 * values are handed to MonthCardDetailActivity. The presenter fetches plates and area data and
 * reports back through onCarsLoaded and onSectionModelLoaded, which fill the adapters. Each
 * level's header layout toggles its own list, with at most one list open at a time. Choosing an
 * item collapses the lists, sets that level's label and clears the labels below it. The card types
 * from the section response are cached so the button handler can match a type to the chosen
 * station.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAreaAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardPlateAdapter;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardSectionAdapter;
import com.lanlatro.epark.trinity.mine.api.CardSectionApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardSectionPresenter;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.List;

/**
 * 办理月卡站点界面
 */
public class MonthCardSectionActivity extends BasisActivity<MonthCardSectionPresenter>
        implements View.OnClickListener, AdapterView.OnItemClickListener, MonthCardSectionContract.MonthCardSectionView {

    /**
     * Butter Knife fills these view fields by id in the generated binding class; they are null
     * before binding and again after unbind.
     */
    @BindView(R.id.month_card_plate_list_view)
    ListView mListViewPlate;
    @BindView(R.id.month_card_area_text)
    TextView mTextArea;
    @BindView(R.id.month_card_plate_layout)
    View mLayoutPlate;
    @BindView(R.id.month_card_plate_text)
    TextView mTextPlate;
    @BindView(R.id.month_card_section_layout)
    View mLayoutSection;
    @BindView(R.id.month_card_area_list_view)
    ListView mListViewArea;
    @BindView(R.id.month_card_section_text)
    TextView mTextSection;
    @BindView(R.id.month_card_section_list_view)
    ListView mListViewSection;
    @BindView(R.id.month_card_area_layout)
    View mLayoutArea;
    @BindView(R.id.btn_month_card)
    View mBtn;

    /**
     * One adapter per level; each keeps its own selected position, which later steps read back
     * through getSelectedItem.
     */
    private MonthCardPlateAdapter plateAdapter;
    private MonthCardAreaAdapter areaAdapter;
    private MonthCardSectionAdapter sectionAdapter;

    /**
     * Card types from the latest section response; null until onSectionModelLoaded runs, and read
     * only when the button is pressed.
     */
    private List<ResMonthCardInfo> cardTypeList;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_card_section;
    }

    @Override
    public void initPresenter() {
        this.presenter = new MonthCardSectionPresenter(this, this, new CardSectionApi());
    }

    @Override
    protected void initData() {
        // resetSelections uses plateAdapter and presenter, so the adapters from initIntentData and
        // the presenter from initPresenter must already exist when this runs.
        super.initData();
        // The first load starts from the plate list, with no area or section chosen.
        resetSelections();
    }

    @Override
    protected void initIntentData() {
        // initView and resetSelections both use these adapters, so they must be created before
        // either runs.
        plateAdapter = new MonthCardPlateAdapter();
        areaAdapter = new MonthCardAreaAdapter();
        sectionAdapter = new MonthCardSectionAdapter();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("办理月卡", this, null);
        mListViewPlate.setAdapter(plateAdapter);
        mListViewArea.setAdapter(areaAdapter);
        mListViewSection.setAdapter(sectionAdapter);

        // Every list starts hidden; collapseAllLists passes null, which equals no header layout.
        collapseAllLists();

        // One item listener and one click listener serve all lists and headers; onItemClick and
        // onClick tell them apart by view id.
        mListViewPlate.setOnItemClickListener(this);
        mListViewArea.setOnItemClickListener(this);
        mListViewSection.setOnItemClickListener(this);

        mLayoutPlate.setOnClickListener(this);
        mLayoutArea.setOnClickListener(this);
        mLayoutSection.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    /**
     * All three levels and their labels are emptied before the plate request, so no stale car,
     * area or section can survive a reload.
     */
    private void resetSelections() {
        plateAdapter.setData(null);
        areaAdapter.setData(null);
        sectionAdapter.setData(null);
        // Passing null shows the 请选择 placeholder in the text_04 colour instead of a chosen value.
        setLabelText(mTextPlate, null);
        setLabelText(mTextArea, null);
        setLabelText(mTextSection, null);

        // 获取车牌
        presenter.loadCarList();
    }

    private void loadAreasForCar() {
        // Area and station data are cleared before the request, so both lists stay empty until the
        // new response arrives and an area is picked.
        areaAdapter.setData(null);
        sectionAdapter.setData(null);
        // 获取当前车牌号
        BindCarInfo car = plateAdapter.getSelectedItem();
        if (car != null) {
            // A plate with a null number is sent as an empty string; with no selected car nothing
            // is requested and the lists stay cleared.
            String carnumber = car.getCarnumber() == null ? "" : car.getCarnumber();
            // 根据车牌获取区域
            presenter.loadCardSections(carnumber);
        }
    }

    @Override
    public void onCarsLoaded(List<BindCarInfo> datas) {
        // An empty result shows a prompt to bind a plate first; tapping the plate header then
        // reloads through resetSelections.
        plateAdapter.setData(datas);
        if (plateAdapter.isEmpty()) showMsg("请前往先绑定车牌");
    }

    @Override
    public void onSectionModelLoaded(ResCardSectionModel model) {
        // 缓存月卡类型
        cardTypeList = model.typelist;
        // 设置行政区
        areaAdapter.setData(model.data);
        // The cached type list is replaced even when the area list comes back empty; tapping the
        // area header later requests again while a car is selected.
        if (areaAdapter.isEmpty()) showMsg("暂无开通站点");
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its list when that list has data; otherwise it either reloads or
        // tells the user which earlier level is missing.
        switch (v.getId()) {
            case R.id.month_card_plate_layout:
                // 切换车牌选择列表
                if (!plateAdapter.isEmpty()) {
                    toggleListFor(v);
                } else {
                    // 如果无车牌，重新加载车牌
                    resetSelections();
                }
                break;
            case R.id.month_card_area_layout:
                // 切换区域列表
                if (!areaAdapter.isEmpty()) {
                    toggleListFor(v);
                } else {
                    // 已选择车辆则重新获取行政区
                    if (plateAdapter.getSelectedItem() != null) {
                        loadAreasForCar();
                    } else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            case R.id.month_card_section_layout:
                // 切换站点选择列表
                if (!sectionAdapter.isEmpty()) {
                    toggleListFor(v);
                } else {
                    // Checked from the lowest level up: an area chosen but with no stations means
                    // none are open, otherwise the first missing choice is reported.
                    if (areaAdapter.getSelectedItem() != null) {
                        showMsg("暂无开通站点");
                    } else if (plateAdapter.getSelectedItem() != null) {
                        showMsg("请选择行政区");
                    } else {
                        showMsg("请选择车辆");
                    }
                }
                break;
            case R.id.btn_month_card:
                // 办理月卡按钮
                BindCarInfo car = plateAdapter.getSelectedItem();
                // Selections are checked in level order, so only the first missing one is reported
                // and nothing opens.
                if (car == null) {
                    showMsg("请选择车辆");
                    break;
                }
                if (areaAdapter.getSelectedItem() == null) {
                    showMsg("请选择行政区");
                    break;
                }
                ReCardSectionInfo section = sectionAdapter.getSelectedItem();
                if (section == null) {
                    showMsg("请选择站点");
                    break;
                }

                // 获取匹配的月卡类型
                ResMonthCardInfo cardType = null;
                // The station's card type is found by comparing cardtypeid with the cached types,
                // first equal id wins; cardType stays null when typelist is null or nothing
                // matches, and it is still put into the intent.
                if (cardTypeList != null) {
                    for (ResMonthCardInfo type : cardTypeList) {
                        if (type.cardtypeid != null && type.cardtypeid.equals(section.cardtypeid)) {
                            cardType = type;
                            break;
                        }
                    }
                }

                String carnumber = car.getCarnumber();
                String sectionname = section.sectionname;
                String sectionid = section.sectionid;
                String cardtypeid = section.cardtypeid;
                // Plate, station id and card type id must all be non-empty to open the detail
                // screen, while sectionname may be null; if any is empty the handler ends with no
                // message.
                if (!TextUtils.isEmpty(carnumber) && !TextUtils.isEmpty(sectionid) && !TextUtils.isEmpty(cardtypeid)) {
                    // 传递车牌号、站点名、站点ID、站点所属月卡类型ID、站点所属月卡类型信息
                    Intent intent = new Intent(this, MonthCardDetailActivity.class);
                    intent.putExtra("carnumber", carnumber);
                    intent.putExtra("sectionname", sectionname);
                    intent.putExtra("sectionid", sectionid);
                    intent.putExtra("cardtypeid", cardtypeid);
                    intent.putExtra("monthcardinfo", cardType);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch stores the tapped position and reads the item back, so a null item leaves
        // the labels and lower levels unchanged.
        switch (parent.getId()) {
            case R.id.month_card_plate_list_view:
                plateAdapter.setSelectedPosition(position);
                BindCarInfo car = plateAdapter.getSelectedItem();
                if (car != null) {
                    updateSelectedLabel(parent, car.getCarnumber() == null ? "" : car.getCarnumber());
                    // updateSelectedLabel has already reset the area and section labels; this then
                    // clears those adapters and requests areas for the new plate.
                    loadAreasForCar();
                }
                break;
            case R.id.month_card_area_list_view:
                areaAdapter.setSelectedPosition(position);
                ReCardSectionList sectionList = areaAdapter.getSelectedItem();
                if (sectionList != null) {
                    updateSelectedLabel(parent, sectionList.canname == null ? "" : sectionList.canname);
                    // Stations come from the chosen area's own sectionlist, so no request is made
                    // at this level.
                    sectionAdapter.setData(sectionList.sectionlist);
                }
                break;
            case R.id.month_card_section_list_view:
                sectionAdapter.setSelectedPosition(position);
                ReCardSectionInfo section = sectionAdapter.getSelectedItem();
                if (section != null) {
                    updateSelectedLabel(parent, section.sectionname == null ? "" : section.sectionname);
                }
                break;
        }
    }

    /**
     * Collapses every list, then clears the labels below the changed level. Example: choosing area
     * X after a station was picked shows X and returns the station label to the placeholder, while
     * the plate label stays.
     */
    private void updateSelectedLabel(AdapterView<?> parent, String text) {
        switch (parent.getId()) {
            case R.id.month_card_plate_list_view:
                collapseAllLists();
                setLabelText(mTextPlate, text);
                setLabelText(mTextArea, null);
                setLabelText(mTextSection, null);
                break;
            case R.id.month_card_area_list_view:
                collapseAllLists();
                setLabelText(mTextArea, text);
                setLabelText(mTextSection, null);
                break;
            case R.id.month_card_section_list_view:
                collapseAllLists();
                setLabelText(mTextSection, text);
                break;
        }
    }

    private void setLabelText(TextView textView, String text) {
        // Only null yields the placeholder; an empty string, as passed for a null plate or name,
        // shows blank text in the chosen colour.
        if (text != null) {
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.text_02));
        } else {
            textView.setText("请选择");
            textView.setTextColor(getResources().getColor(R.color.text_04));
        }
    }

    /**
     * 收起所有列表
     */
    private void collapseAllLists() {
        toggleListFor(null);
    }

    /**
     * 切换指定布局对应的列表显示状态，其余列表收起
     *
     * @param v 被点击的布局，为 null 时全部收起
     */
    private void toggleListFor(View v) {
        // A list can become visible only when v is its header and it was hidden, so a second tap
        // on the same header closes it. Example: with the area list open, tapping the area header
        // gives false for all three, and every list hides. Tapping the plate header instead opens
        // plate and hides area.
        boolean shouldShow = false;

        shouldShow = mLayoutPlate.equals(v) && (mListViewPlate.getVisibility() != View.VISIBLE);
        mListViewPlate.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // Each header's selected state is set to match whether its list is now shown.
        mLayoutPlate.setSelected(shouldShow);

        shouldShow = mLayoutArea.equals(v) && (mListViewArea.getVisibility() != View.VISIBLE);
        mListViewArea.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        mLayoutArea.setSelected(shouldShow);

        shouldShow = mLayoutSection.equals(v) && (mListViewSection.getVisibility() != View.VISIBLE);
        mListViewSection.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        mLayoutSection.setSelected(shouldShow);
    }
}
