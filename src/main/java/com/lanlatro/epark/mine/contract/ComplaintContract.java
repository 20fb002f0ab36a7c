package com.lanlatro.epark.mine.contract;

import com.lanlatro.epark.publics.contract.BaseView;

/**
 * The complaint form: its presenter sends the text.
 */
public interface ComplaintContract {
    interface IView extends BaseView {
        /** The submission failed: the user may submit again. */
        void enableSubmit();
    }
}
