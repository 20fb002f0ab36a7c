/*
 * Shows the user's head photo full screen. initView sets the title bar, makes a tap on the root
 * layout close the screen, and asks the Universal Image Loader to fetch the photo. The listener
 * toggles the progress bar around the load. On failure it shows the default portrait drawable, and
 * on success it shows the bitmap converted through BitmapUtils. Each callback checks the bound
 * views for null before touching them.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.net.params.BerthImageUrlBuilder;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.image.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PhotoActivity extends BasisActivity implements View.OnClickListener{
    @BindView(R.id.iv_photo_show) ImageView mIvPhotoShow;
    @BindView(R.id.pb_photo_show) ProgressBar mPbPhoto;
    @BindView(R.id.rl_photo_show) View mRlPhoto;

    @Override
    public int getLayoutId() { return R.layout.activity_photo; }

    @Override
    public void initPresenter() { }

    @Override
    protected void initData() { }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("头像", this, true,null);
        mRlPhoto.setOnClickListener(this);
        String nowTime=UserManager.getInstance().getNowTime();
        // Appending the nowtime value from UserManager gives a different URL whenever that value
        // changes, so the loader's URI-keyed cache treats each new value as a different image.
        String url= BerthImageUrlBuilder.getHeadPhotoUrl()+"&nowtime="+nowTime;
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // unbind sets these fields to null, so a callback arriving afterwards skips the
                // view updates.
                if(mPbPhoto!=null) {
                    mPbPhoto.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if(mPbPhoto!=null) {
                    mPbPhoto.setVisibility(View.GONE);
                }
                if(mIvPhotoShow!=null) {
                    mIvPhotoShow.setImageResource(R.drawable.login_ic_head_portrait);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(mPbPhoto!=null){
                    mPbPhoto.setVisibility(View.GONE);
                }
                if(mIvPhotoShow!=null){
                    BitmapDrawable drawable= BitmapUtils.toDrawable(loadedImage,PhotoActivity.this);
                    // If the conversion returns null, the image view keeps whatever it showed
                    // before.
                    if(drawable!=null){
                        mIvPhotoShow.setImageDrawable(drawable);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The only registered view is the root layout, so a tap anywhere on it closes the photo
        // screen.
        finish();
    }
}
