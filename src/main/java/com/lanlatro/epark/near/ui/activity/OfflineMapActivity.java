/*
 * Manages the download of one city's Baidu offline map. initPresenter creates MKOfflineMap and
 * resolves the city name, adjusted per build flavour, to a city ID string, and initView fills the
 * size text and progress from the hot-city list and any existing update info. The start button
 * toggles between START and PAUSE through buttonType, and SDK progress callbacks update the bar
 * and texts. onPause pauses an active download and onResume restarts it while buttonType is PAUSE.
 * The delete and update buttons open PromptDialogs.
 */
package com.lanlatro.epark.near.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.LogUtil;
import com.lanlatro.epark.util.SdCardUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;

public class OfflineMapActivity extends BasisActivity implements View.OnClickListener, MKOfflineMapListener {
    private MKOfflineMap offlineMap;
    private TextView progressDetailsText;
    private ProgressBar progressBar;
    private TextView downloadSizeText;
    private TextView startButton;
    private TextView deleteButton;
    private TextView updateButton;


    // collect the update city info
    private String cityCode = null;
    /**
     * cityTotalSize is a formatted size taken from the search record or the hot-city list, and
     * updateProgress shows it as the total while the server size is 0. cityCode holds the SDK city
     * ID as a decimal string, or null when the search finds no single match.
     */
    private String cityTotalSize = null;
    /**
     * Filled in initView from getAllUpdateInfo and read only there.
     */
    private ArrayList<MKOLUpdateElement> updateElements = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        // This must be set before findCityCode, which hides it when no single city matches.
        // initView relies on offlineMap and cityCode set here.
        downloadSizeText = findViewById(R.id.download_size_tx);
        //初始化离线地图管理类
        offlineMap = new MKOfflineMap();
        offlineMap.init(this);
        // findCityCode needs offlineMap initialised, and buttonType starts at START so that the
        // first tap starts a download.
        cityCode = findCityCode(getMapCityName());
        buttonType = E_BUTTON_TYPE.START;
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("离线地图下载", this, true, null);
        ((TextView) findViewById(R.id.tx_offline_city_name)).setText(getDisplayCityName());
        progressDetailsText = findViewById(R.id.progress_details);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(this);
        updateButton = findViewById(R.id.button_update);
        updateButton.setOnClickListener(this);

        // Scans the hot-city list for the same city ID and overwrites cityTotalSize with that
        // record's size when found.
        ArrayList<MKOLSearchRecord> hotCities = offlineMap.getHotCityList();
        offlineMap.getOfflineCityList();
        if (hotCities != null) {
            for (MKOLSearchRecord r : hotCities) {
                if (!TextUtils.isEmpty(cityCode) && cityCode.equals(String.valueOf(r.cityID))) {
                    cityTotalSize = formatSize(r.size);
                }
            }
        }
        // With max 0 this shows "0K" over cityTotalSize or the fixed fallback until real update
        // info is found below.
        updateProgress(0, 0);
        updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements != null) {
            for (int i = 0; i < updateElements.size(); i++) {
                MKOLUpdateElement element = updateElements.get(i);
                // Matches by substring of the map city name. A download already at ratio 100 hides
                // the start button and shows the remove view.
                if (element.cityName.contains(getMapCityName())) {
                    updateProgress(element.size, element.serversize);
                    progressDetailsText.setText(element.ratio + "%");
                    progressBar.setProgress(element.ratio);
                    if (element.ratio == 100) {
                        startButton.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressDetailsText.setText("已完成!");

                    }
                }

            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_delete:
                showDeleteDialog();
                break;
            case R.id.button_update:
                showUpdateDialog();
                break;
            case R.id.start_btn:
                // Storage is checked before every start or pause.
                if (!SdCardUtil.isSdCardAvailable()) {
                    showToast("请检查SD卡是否可用!");
                    break;
                }
                // The label and buttonType change together, and only when startDownload or
                // pauseDownload returns true, which requires a non-null cityCode.
                if (buttonType == E_BUTTON_TYPE.START) {
                    if (startDownload()) {
                        EventTracker.onEvent(activity, "Me_offlinemap_start");
                        startButton.setText("暂停");
                        buttonType = E_BUTTON_TYPE.PAUSE;
                    }

                } else if (buttonType == E_BUTTON_TYPE.PAUSE) {
                    // pause
                    if (pauseDownload()) {
                        startButton.setText("继续");
                        buttonType = E_BUTTON_TYPE.START;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOfflineMapState(int state, int value) {
        switch (state) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                // 下载进度更新
                MKOLUpdateElement update = offlineMap.getUpdateInfo(value);
                if (update != null) {
                    LogUtil.log(update.cityName + " : " + update.ratio);
                    progressDetailsText.setText(update.ratio + "%");
                    progressBar.setProgress(update.ratio);
                    updateProgress(update.size, update.serversize);
                    if (update.ratio == 100) {
                        startButton.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressDetailsText.setText("已完成!");
                    }
                }
                break;
            case 6:
                // 有新离线地图安装
                LogUtil.log(String.format("add offlinemap num:%d", value));
                break;
            default:
                break;
        }
    }

    private enum E_BUTTON_TYPE {
        START, PAUSE, FINISH,
    }

    private E_BUTTON_TYPE buttonType;

    /**
     * Accepts only an exact single match and also records its size. Zero, several or null results
     * return null and hide the size text, which startDownload shows again.
     */
    private String findCityCode(String cityName) {
        String  cityCode = null;
        ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(cityName);
        if (records != null && records.size() == 1) {
            cityTotalSize = formatSize(records.get(0).size);
            cityCode = String.valueOf(records.get(0).cityID);
        } else {
            downloadSizeText.setVisibility(View.GONE);
        }
        return cityCode;
    }

    public boolean startDownload() {
        if (cityCode == null) {
            showToast("离线地图开发中");
            return false;
        } else {
            downloadSizeText.setVisibility(View.VISIBLE);
            // cityCode came from String.valueOf of an int ID, so parseInt restores it.
            int city = Integer.parseInt(cityCode);
            offlineMap.start(city);
            showToast("开始下载离线地图");
        }
        return true;
    }

    public boolean pauseDownload() {
        if (cityCode == null) {
            return false;
        } else {
            int city = Integer.parseInt(cityCode);
            offlineMap.pause(city);
            showToast("暂停下载离线地图");
        }
        return true;
    }

    /**
     * Removes the data only; the UI reset is done by the delete dialog's confirm handler.
     */
    public void removeOfflineMap() {
        if (cityCode != null) {
            int city = Integer.parseInt(cityCode);
            offlineMap.remove(city);
            showToast("您已删除离线地图");
        }
    }

    public void importOfflineData() {
        int num = offlineMap.importOfflineData();
        String msg = "";
        // A count of 0 means nothing was imported; otherwise the count is put into the message.
        if (num == 0) {
            msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
        } else {
            msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
        }
        showToast(msg);
    }

    @Override
    protected void onPause() {
        // Only a city whose status is DOWNLOADING is paused, and buttonType is left unchanged so
        // that onResume can restart it.
        if (cityCode != null) {
            int city = Integer.parseInt(cityCode);
            MKOLUpdateElement element = offlineMap.getUpdateInfo(city);
            // 正在下载
            if (element != null && element.status == MKOLUpdateElement.DOWNLOADING) {
                offlineMap.pause(city);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A download that onPause paused while the button offered to pause it goes on.
        if (buttonType == E_BUTTON_TYPE.PAUSE) {
            // cityCode is non-null here because buttonType becomes PAUSE only after startDownload
            // succeeded.
            offlineMap.start(Integer.parseInt(cityCode));
        }
    }


    /**
     * 格式化显示
     */
    public String formatSize(int size) {
        // For example, 512000 is below 1048576 and gives "500K", while 3145728 gives "3.0M".
        if (size < 1024 * 1024) {
            return String.format("%dK", size / 1024);
        } else {
            return String.format("%.1fM", size / (1024 * 1024.0));
        }
    }

    @Override
    protected void onDestroy() {
        // offlineMap is null if initPresenter never ran, hence the check.
        super.onDestroy();
        if (offlineMap != null) {
            offlineMap.destroy();
        }
    }

    private void showUpdateDialog() {
        // The confirm button only dismisses the dialog, and with cancel hidden it is the single
        // action; no SDK call is made.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.show();
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button cancel = dialog.findViewById(R.id.prompt_cal);
        Button submit = dialog.findViewById(R.id.prompt_sub);
        submit.setBackgroundResource(R.drawable.pub_btn_submit_selector);
        cancel.setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.prompt_text)).setText("您的地图数据已是最新!");
    }

    private void showDeleteDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.show();
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the screen back in its initial state: START mode, the start label, zero
                // progress and the remove view hidden.
                buttonType = E_BUTTON_TYPE.START;
                startButton.setText("开始");
                removeOfflineMap();
                updateProgress(0, 0);
                findViewById(R.id.remove_view).setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                progressDetailsText.setText("0%");
                progressBar.setProgress(0);
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.prompt_cal)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.prompt_text)).setText("确定删除离线地图数据？");
    }

    private void updateProgress(int current, int max) {
        String maxStr = "";
        // A max of 0 means the server size is unknown, so the fallback text or cityTotalSize is
        // used; for example, updateProgress(2097152, 0) with cityTotalSize "45.3M" gives "(
        // 2.0M/45.3M )".
        if (max == 0) {
            maxStr = "11.7M";
            if (cityTotalSize != null) {
                maxStr = cityTotalSize;
            }
        } else {
            maxStr = formatSize(max);
        }
        downloadSizeText.setText("( " + formatSize(current) + "/" + maxStr + " )");
    }


    private String getCityName() {
        return "西安";
    }

    /**
     * This name is used for the offline search and for matching update elements. It is remapped
     * only for the renqiu and mengzi flavours, and an empty name passes through unchanged.
     */
    private String getMapCityName() {
        String mapCity = getCityName();
        if (TextUtils.isEmpty(mapCity)) {
            return mapCity;
        } else if ("renqiu".equals(AppConfig.FLAVOR) && mapCity.equals("西安")) {
            return "沧州";
        } else if ("mengzi".equals(AppConfig.FLAVOR) && mapCity.equals("西安")) {
            return "红河哈尼族彝族自治州";
        }
        return mapCity;

    }

    /**
     * Only the title changes for the xiangyang flavour; the search still uses getMapCityName.
     */
    private String getDisplayCityName() {
        String displayCity = getCityName();
        if (TextUtils.isEmpty(displayCity)) {
            return displayCity;
        } else if ("xiangyang".equals(AppConfig.FLAVOR) && displayCity.equals("西安")) {
            return "襄阳";
        }

        return displayCity;
    }
}
