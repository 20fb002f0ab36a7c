/*
 * Sends a new nickname through the model and, only after the server accepts it, stores it in
 * UserManager, shows a toast and closes the page; on failure the local name stays as it was.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.mine.contract.MineContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 修改昵称: 服务器保存后本地也记下新昵称, 页面关闭.
 */
public class PersonalNamePresenter extends BasePresenter<MineContract.NameChangeView, PersonalModel> {

    public PersonalNamePresenter(Activity activity, MineContract.NameChangeView view, PersonalModel model) {
        super(activity, view, model);
    }

    /**
     * nickName is final because the anonymous subscriber reads it later in onSuccess.
     */
    public void updateName(final String nickName) {
        Subscription s = model.updateNickName(nickName)
                .compose(RxTransformers.<ResBase>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        // Saved locally before finish so the new name is already in UserManager
                        // when the previous screen comes back.
                        UserManager.getInstance().setNickName(nickName);
                        PersonalNamePresenter.this.view.showToast("修改成功");
                        activity.finish();
                    }
                });
        subscriptions.add(s);
    }
}
