/*
 * Contract for the screen that shows one feedback entry.
 */
package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * One feedback entry and its reply.
 */
public interface FeedbackDetailsContract {
    interface FeedbackDetailsView extends BaseView {
        /**
         * Called with the loaded entry.
         */
        void showFeedbackInfo(ResFeedbackInfo feedbackInfo);
    }
}
