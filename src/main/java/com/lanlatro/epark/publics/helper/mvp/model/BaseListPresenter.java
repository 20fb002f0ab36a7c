package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.base.BaseRequest;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Observable;

/**
 * Description：列表接口基类
 * The request of one list: a ListPresenter asks it for each page it loads. Despite the name it is
 * a model, a {@link BaseRequest} with its {@code apiService}.
 *
 * @param <T> the rows of the list
 */
public abstract class BaseListPresenter<T> extends BaseRequest {

    /**
     * The request for one page.
     *
     * @param params    the screen's conditions (keyword, area ...); never null from ListPresenter
     * @param pageIndex the page, counted from the presenter's first page
     * @param pageSize  the rows per page
     */
    public abstract Observable<? extends ResBaseList<T>> fetchList(PtrParamInfo params, String pageIndex, String pageSize);
}
