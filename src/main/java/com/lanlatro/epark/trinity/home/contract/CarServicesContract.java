/*
 * The screen side of 车生活: banners and the service list arrive through separate calls, and
 * CarServicesPresenter calls onLoadFailed only when the list request fails.
 */
package com.lanlatro.epark.trinity.home.contract;

import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;

import java.util.List;

/**
 * 车生活: the services' banners and list.
 */
public interface CarServicesContract {

    interface CarServicesView extends BaseView {
        void showBanners(List<ResCarServicesInfo> list);

        void showServices(List<ResCarServicesInfo> data);

        void onLoadFailed();
    }
}
