/*
 * Changes the password through the common API's resetPassword, passing the old and new ones. On
 * success it stores the login again with the new password encrypted, keeps the other stored
 * fields, then toasts and closes the screen.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.contract.BaseView;
import com.lanlatro.epark.util.MoneyUtil;

import rx.Subscription;

/**
 * Changes the login password; the server checks the old one. On success the new one is kept for
 * the next login and the screen closes.
 */
public class ModifyPwdPresenter extends BasePresenter<BaseView, Object> {

    public ModifyPwdPresenter(Activity activity, BaseView view, Object model) {
        super(activity, view, model);
    }

    public void modifyPwd(String phone, String oldPwd, final String newPwd) {
        Subscription s = getCommonApi().resetPassword(phone, oldPwd, newPwd)
                .compose(RxTransformers.<ResBase>applySchedulers(false, view))
                .subscribe(new NetSubscriber<ResBase>(activity, view) {
                    @Override
                    protected void onSuccess(ResBase res) {
                        UserManager user = UserManager.getInstance();
                        // setLogin gets the user's current id, token, mobile and nickname, so only
                        // the stored password changes. It is stored as MoneyUtil.encrypt of the
                        // typed password, the form LoginPresenter.login takes.
                        user.setLogin(user.getUserId(), user.getToken(), user.getMobile(),
                                MoneyUtil.encrypt(newPwd), user.getNickName());
                        ModifyPwdPresenter.this.view.showToast("密码修改成功");
                        activity.finish();
                    }
                });
        subscriptions.add(s);
    }
}
